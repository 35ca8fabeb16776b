/*
 * Binds a CameraWrapper's camera to this surface, with the surface callbacks driving the preview.
 * surfaceChanged restarts it with a size and rotation fitted to the surface, and surfaceDestroyed
 * stops it. Autofocus is a loop of doAutoFocus, safeAutoFocus and focusDone, posted on a
 * main-looper handler. It goes on only while the camera exists, previewing and autoFocus are true
 * and the surface lives; these shared flags are checked at every entry.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Surface showing the camera picture of the v2 scanner. Each start hands one frame to the preview
 * callback previewCallback; while autofocus is on, focus runs again one second after each run ends.
 */
public final class ScannerPreview extends SurfaceView implements SurfaceHolder.Callback {
    /** The camera, null once it is released. */
    public CameraWrapper cameraWrapper;
    /** Autofocus handler. */
    public final Handler autoFocusHandler = new Handler(Looper.getMainLooper());
    /** Previewing. */
    public boolean previewing = true;
    /** Autofocus on. */
    public boolean autoFocus = true;
    /** Surface created. */
    public boolean surfaceCreated;
    /** Receives the frames. */
    public Camera.PreviewCallback previewCallback;
    /** Largest difference of width / height between the surface and the chosen preview size. */
    public float aspectTolerance = 0.1f;
    /** Focuses when the camera previews on a live surface with autofocus on. */
    public final Runnable doAutoFocus = () -> {
        // All four conditions are checked again when the post fires, because the preview or
        // surface may have stopped during the wait. A failed check ends the loop with no further
        // post.
        if (this.cameraWrapper != null && this.previewing && this.autoFocus && this.surfaceCreated) {
            safeAutoFocus();
        }
    };
    /**
     * success is ignored, so focus runs again whether or not it locked.
     */
    private final Camera.AutoFocusCallback focusDone = (success, camera) -> this.autoFocusHandler.postDelayed(this.doAutoFocus, 1000);

    public ScannerPreview(Context context, CameraWrapper camera, Camera.PreviewCallback callback) {
        super(context);
        this.cameraWrapper = camera;
        this.previewCallback = callback;
        // Registers this view for its own surface callbacks, which are what start and stop the
        // preview.
        getHolder().addCallback(this);
        // PUSH_BUFFERS is the type older Android versions needed for a camera preview; newer
        // versions set it themselves and ignore this call.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /** Starts one focus run; on failure, tries again in a second. */
    public final void safeAutoFocus() {
        try {
            this.cameraWrapper.camera.autoFocus(this.focusDone);
        } catch (RuntimeException e) {
            // The retry goes through doAutoFocus, so a stopped preview or destroyed surface ends
            // the retries.
            this.autoFocusHandler.postDelayed(this.doAutoFocus, 1000);
        }
    }

    /** Stops the preview and its frames. */
    public final void stopCameraPreview() {
        if (this.cameraWrapper == null) {
            return;
        }
        // Cleared first, so a pending doAutoFocus post finds previewing false and does nothing.
        this.previewing = false;
        try {
            // Focus is cancelled and the one-shot callback removed before stopPreview, so no
            // pending frame is handed to previewCallback after the stop.
            this.cameraWrapper.camera.cancelAutoFocus();
            this.cameraWrapper.camera.setOneShotPreviewCallback(null);
            this.cameraWrapper.camera.stopPreview();
        } catch (RuntimeException e) {
            // Already released.
        }
    }

    public final void showCameraPreview() {
        if (this.cameraWrapper == null) {
            return;
        }
        Camera camera = this.cameraWrapper.camera;
        try {
            // Set before the focus post below, so that a doAutoFocus posted from here finds it
            // true.
            this.previewing = true;
            // The size is chosen while the preview is stopped, before startPreview.
            choosePreviewSize(camera);
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.setOneShotPreviewCallback(this.previewCallback);
            camera.startPreview();
            if (this.autoFocus) {
                // Without a surface, the first focus is delayed one second. doAutoFocus then needs
                // surfaceCreated to be true, or the loop does not start.
                if (this.surfaceCreated) {
                    safeAutoFocus();
                } else {
                    this.autoFocusHandler.postDelayed(this.doAutoFocus, 1000);
                }
            }
        } catch (IOException | RuntimeException e) {
            // The camera went away meanwhile: nothing is shown.
        }
    }

    /** Degrees the camera picture turns to stand upright on the display (the formula of Camera.setDisplayOrientation). */
    public final int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraWrapper.cameraId, info);
        // getRotation gives 0 to 3 quarter turns, so degrees is 0, 90, 180 or 270.
        int degrees = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's picture is mirrored, so the sum is turned back. For example,
            // orientation 270 with degrees 90 gives (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For example, orientation 90 with degrees 90 gives (90 - 90 + 360) % 360 = 0; at degrees
        // 0 it gives 90.
        return (info.orientation - degrees + 360) % 360;
    }

    /** The size nearest the surface's height among those within aspectTolerance of its shape (else among all). */
    private void choosePreviewSize(Camera camera) {
        // Comparing the long side with the short side makes the ratio the same whether the surface
        // is portrait or landscape.
        int longSide = Math.max(getWidth(), getHeight());
        int shortSide = Math.min(getWidth(), getHeight());
        // A zero side means the surface is not laid out yet. The camera keeps its current size,
        // and a division by zero is avoided.
        if (shortSide == 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        boolean bestFits = false;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // For example, a 1080x1920 surface has ratio 1.778. A 1280x720 size (1.778) fits,
            // while 640x480 (1.333) misses the 0.1 tolerance.
            boolean fits = Math.abs((double) size.width / size.height - (double) longSide / shortSide) <= this.aspectTolerance;
            // A fitting size beats any non-fitting one. Between two sizes of the same kind, the
            // one whose height is nearer the short side wins, and a tie keeps the earlier size.
            if (best == null || (fits && !bestFits)
                    || (fits == bestFits && Math.abs(size.height - shortSide) < Math.abs(best.height - shortSide))) {
                best = size;
                bestFits = fits;
            }
        }
        // best stays null only when the camera lists no sizes, and then the parameters are left
        // untouched.
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the flag is set here. The preview starts in surfaceChanged, which follows creation
        // at least once.
        this.surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stop and then start, so a resize or rotation restarts the preview with a new size and
        // orientation.
        stopCameraPreview();
        showCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first, so focus posts still queued see the surface as gone.
        this.surfaceCreated = false;
        stopCameraPreview();
    }
}
