/*
 * HandlerThread that carries the scanner view, so work run on its looper can hand the opened
 * camera back to that view.
 */
package unnamed;

import android.os.HandlerThread;

import me.dm7.barcodescanner.core.BarcodeScannerView;

/** Thread the camera is opened on, so that its preview frames are decoded off the UI thread. */
public final class CameraHandlerThread extends HandlerThread {
    public BarcodeScannerView scannerView;

    public CameraHandlerThread(String name) {
        super(name);
    }
}
