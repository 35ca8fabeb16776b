// Stand-in for the native ZBar library's Java API (ZBar is not served): decodes Y800 frames with ZXing core.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scans a frame for the enabled symbologies (all of them at first). Passes along the x axis read the
 * rows of the frame; passes along the y axis read its columns, so codes turned a quarter are found.
 */
public class ImageScanner {
    /** ZBar symbology id to the ZXing format that reads it; the ISBN ids (10, 14) read as EAN-13. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(8, BarcodeFormat.EAN_8);
        FORMATS.put(9, BarcodeFormat.UPC_E);
        FORMATS.put(12, BarcodeFormat.UPC_A);
        FORMATS.put(13, BarcodeFormat.EAN_13);
        FORMATS.put(10, BarcodeFormat.EAN_13);
        FORMATS.put(14, BarcodeFormat.EAN_13);
        FORMATS.put(25, BarcodeFormat.ITF);
        FORMATS.put(34, BarcodeFormat.RSS_14);
        FORMATS.put(35, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(38, BarcodeFormat.CODABAR);
        FORMATS.put(39, BarcodeFormat.CODE_39);
        FORMATS.put(57, BarcodeFormat.PDF_417);
        FORMATS.put(64, BarcodeFormat.QR_CODE);
        FORMATS.put(93, BarcodeFormat.CODE_93);
        FORMATS.put(128, BarcodeFormat.CODE_128);
    }

    /**
     * Every mapped id starts enabled here, ISBN-10 and ISBN-13 included, while ZBar leaves those
     * two off by default.
     */
    private final Set<Integer> enabled = new HashSet<>(FORMATS.keySet());
    private int xDensity = 1;
    private int yDensity = 1;
    private List<Symbol> results = Collections.emptyList();

    public ImageScanner() {
    }

    public void setConfig(int symbology, int config, int value) {
        if (config == Config.X_DENSITY) {
            // Any positive density scans the whole frame in this stub, while ZBar itself reads
            // only every Nth line for a density of N.
            xDensity = value;
        } else if (config == Config.Y_DENSITY) {
            yDensity = value;
        } else if (config == Config.ENABLE) {
            for (int id : symbology == Symbol.NONE ? FORMATS.keySet() : Collections.singleton(symbology)) {
                if (value == 0) {
                    enabled.remove(id);
                } else if (FORMATS.containsKey(id)) {
                    enabled.add(id);
                }
            }
        }
    }

    /** Returns the number of symbols found (0 or 1); they stay available from {@link #getResults}. */
    public int scanImage(Image image) {
        results = Collections.emptyList();
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (int id : enabled) {
            formats.add(FORMATS.get(id));
        }
        if (formats.isEmpty() || image.data == null) {
            return 0;
        }
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (xDensity == 1 || yDensity == 1) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        reader.setHints(hints);

        int width = image.width;
        int height = image.height;
        Result result = xDensity > 0 ? decode(reader, image.data, width, height) : null;
        boolean turned = false;
        // The column pass runs only when the row pass finds nothing, so at most one symbol comes
        // back, while ZBar runs every enabled pass and can report several symbols from one frame.
        if (result == null && yDensity > 0) {
            // A quarter turn clockwise: the pixel at (x, y) moves to (height - 1 - y, x).
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + (height - 1 - y)] = image.data[y * width + x];
                }
            }
            result = decode(reader, rotated, height, width);
            turned = true;
        }
        if (result == null) {
            return 0;
        }
        results = Collections.singletonList(
                new Symbol(idOf(result.getBarcodeFormat()), result.getText(), bounds(result, turned, height)));
        return 1;
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }

    private static Result decode(MultiFormatReader reader, byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private int idOf(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            // EAN-13 results get id 13 when it is enabled, else 10 or 14, whatever their digits,
            // while ZBar gives the ISBN ids only to codes with a book prefix.
            if (entry.getValue() == format && enabled.contains(entry.getKey())) {
                return entry.getKey();
            }
        }
        return Symbol.NONE;
    }

    /** The box around the located points, in the coordinates of the frame as given. */
    private static int[] bounds(Result result, boolean turned, int height) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return null;
        }
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            int x = (int) point.getX();
            int y = (int) point.getY();
            if (turned) {
                int turnedX = x;
                x = y;
                y = height - 1 - turnedX;
            }
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        return minX > maxX ? null : new int[]{minX, minY, maxX - minX, maxY - minY};
    }
}
