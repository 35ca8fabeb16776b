/*
 * Works out which camera to use, opens it, wraps it, and posts the wrapper to the main looper,
 * where the thread's scanner view sets up its preview.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Opens the camera on the camera thread (id -1: the first rear camera) and hands it to the scanner
 * view on the UI thread; null when it could not be opened.
 */
public final class CameraOpenRunnable implements Runnable {
    public final CameraHandlerThread thread;
    public final int cameraId;

    public CameraOpenRunnable(CameraHandlerThread thread, int cameraId) {
        this.thread = thread;
        this.cameraId = cameraId;
    }

    @Override
    public void run() {
        int id = this.cameraId;
        Camera camera = null;
        try {
            if (id == -1) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                // The loop stops at the first camera that faces back; for example, cameras [front,
                // back, back] give id 1.
                for (int i = 0; i < Camera.getNumberOfCameras() && id == -1; i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        id = i;
                    }
                }
            }
            // If no rear camera exists, id stays -1, nothing is opened, and the camera stays null.
            if (id != -1) {
                camera = Camera.open(id);
            }
        } catch (RuntimeException e) {
            // In use or missing: the view gets no camera.
        }
        // When opening failed, the wrapper is null, so setupCameraPreview is still called, with
        // null.
        final CameraWrapper wrapper = CameraWrapper.getWrapper(camera, id);
        // View work runs on the UI thread through this post; scannerView must be set on the thread
        // before this runnable runs.
        new Handler(Looper.getMainLooper()).post(() -> this.thread.scannerView.setupCameraPreview(wrapper));
    }
}
