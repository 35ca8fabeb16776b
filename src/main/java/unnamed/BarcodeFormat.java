/*
 * The constructor is private, so the only formats that exist are UNKNOWN and the sixteen built
 * into ALL_FORMATS.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** A symbology the v2 scanner can look for, by its ZBar id. */
public final class BarcodeFormat {
    /**
     * UNKNOWN has id 0 and is not in ALL_FORMATS.
     */
    public static final BarcodeFormat UNKNOWN = new BarcodeFormat(0);
    /**
     * PARTIAL, EAN-8, UPC-E, ISBN-10, UPC-A, EAN-13, ISBN-13, Interleaved 2 of 5, DataBar, DataBar
     * Expanded, Codabar, Code 39, PDF417, QR Code, Code 93, Code 128.
     */
    public static final ArrayList<BarcodeFormat> ALL_FORMATS = new ArrayList<>(Arrays.asList(
            new BarcodeFormat(1), new BarcodeFormat(8), new BarcodeFormat(9), new BarcodeFormat(10),
            new BarcodeFormat(12), new BarcodeFormat(13), new BarcodeFormat(14), new BarcodeFormat(25),
            new BarcodeFormat(34), new BarcodeFormat(35), new BarcodeFormat(38), new BarcodeFormat(39),
            new BarcodeFormat(57), new BarcodeFormat(64), new BarcodeFormat(93), new BarcodeFormat(128)));

    /** The ZBar symbology id. */
    public final int value;

    /**
     * equals is not overridden, so two formats match only when they are the same constant.
     */
    private BarcodeFormat(int value) {
        this.value = value;
    }
}
