/*
 * Bridges camera preview frames to the ZBar scanner. setupScanner builds a configured
 * ImageScanner, and onPreviewFrame scans each frame with whichever scanner is current, so
 * setupScanner must run before the first frame arrives. A frame with no symbol re-arms a one-shot
 * callback for the next frame. A hit is posted to the main looper, where resultHandler is taken
 * and cleared, so only one result is delivered.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

/**
 * Scanner view of the v2 scanner: each preview frame is scanned for the chosen formats; the first
 * symbol stops the preview and goes, once, to resultHandler on the UI thread.
 */
public final class ZBarScannerView extends BarcodeScannerView {

    /** Receives a decoded symbol. */
    public interface ResultHandler {
        void handleResult(Symbol result);
    }

    public int pixelDensity;
    /** Null means all formats. */
    public List<BarcodeFormat> formats;
    public ResultHandler resultHandler;
    /** Replaced whole from the UI thread while frames are scanned on the camera thread. */
    private volatile ImageScanner scanner;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public final void setupScanner() {
        ImageScanner created = new ImageScanner();
        created.setConfig(Symbol.NONE, Config.X_DENSITY, this.pixelDensity);
        created.setConfig(Symbol.NONE, Config.Y_DENSITY, this.pixelDensity);
        // Every symbology is disabled first, so only the listed formats end up enabled.
        created.setConfig(Symbol.NONE, Config.ENABLE, 0);
        for (BarcodeFormat format : this.formats == null ? BarcodeFormat.ALL_FORMATS : this.formats) {
            created.setConfig(format.value, Config.ENABLE, 1);
        }
        this.scanner = created;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (this.resultHandler == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Y800 is an 8-bit greyscale format, so ZBar reads the frame's leading luminance bytes.
        Image image = new Image(size.width, size.height, "Y800");
        image.setData(data);
        // The scanner is read once into a local, so a concurrent setupScanner can't swap scanners
        // between scanImage and getResults.
        ImageScanner current = this.scanner;
        if (current.scanImage(image) == 0) {
            // With no symbol found this asks for one more frame; the callback is one-shot, so
            // without this call scanning would stop.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // When a frame holds several symbols, only the first is used.
        final Symbol symbol = current.getResults().iterator().next();
        new Handler(Looper.getMainLooper()).post(() -> {
            // Taking and clearing the handler on the UI thread means a second posted hit finds
            // null and delivers nothing.
            ResultHandler handler = this.resultHandler;
            this.resultHandler = null;
            stopCameraPreview();
            if (handler != null) {
                handler.handleResult(symbol);
            }
        });
    }
}
