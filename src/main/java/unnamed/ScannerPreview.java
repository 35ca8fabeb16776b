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
 * callback l; while autofocus is on, focus runs again one second after each run ends.
 */
public final class ScannerPreview extends SurfaceView implements SurfaceHolder.Callback {
    /** The camera, null once it is released. */
    public CameraWrapper f;
    /** Autofocus handler. */
    public final Handler g = new Handler(Looper.getMainLooper());
    /** Previewing. */
    public boolean h = true;
    /** Autofocus on. */
    public boolean i = true;
    /** Surface created. */
    public boolean j;
    /** Receives the frames. */
    public Camera.PreviewCallback l;
    /** Largest difference of width / height between the surface and the chosen preview size. */
    public float aspectTolerance = 0.1f;
    /** Focuses when the camera previews on a live surface with autofocus on. */
    public final Runnable n = () -> {
        if (this.f != null && this.h && this.i && this.j) {
            b();
        }
    };
    private final Camera.AutoFocusCallback focusDone = (success, camera) -> this.g.postDelayed(this.n, 1000);

    public ScannerPreview(Context context, CameraWrapper camera, Camera.PreviewCallback callback) {
        super(context);
        this.f = camera;
        this.l = callback;
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /** Starts one focus run; on failure, tries again in a second. */
    public final void b() {
        try {
            this.f.camera.autoFocus(this.focusDone);
        } catch (RuntimeException e) {
            this.g.postDelayed(this.n, 1000);
        }
    }

    /** Stops the preview and its frames. */
    public final void f() {
        if (this.f == null) {
            return;
        }
        this.h = false;
        try {
            this.f.camera.cancelAutoFocus();
            this.f.camera.setOneShotPreviewCallback(null);
            this.f.camera.stopPreview();
        } catch (RuntimeException e) {
            // Already released.
        }
    }

    public final void showCameraPreview() {
        if (this.f == null) {
            return;
        }
        Camera camera = this.f.camera;
        try {
            this.h = true;
            choosePreviewSize(camera);
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.setOneShotPreviewCallback(this.l);
            camera.startPreview();
            if (this.i) {
                if (this.j) {
                    b();
                } else {
                    this.g.postDelayed(this.n, 1000);
                }
            }
        } catch (IOException | RuntimeException e) {
            // The camera went away meanwhile: nothing is shown.
        }
    }

    /** Degrees the camera picture turns to stand upright on the display (the formula of Camera.setDisplayOrientation). */
    public final int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.f.cameraId, info);
        int degrees = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** The size nearest the surface's height among those within aspectTolerance of its shape (else among all). */
    private void choosePreviewSize(Camera camera) {
        int longSide = Math.max(getWidth(), getHeight());
        int shortSide = Math.min(getWidth(), getHeight());
        if (shortSide == 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        boolean bestFits = false;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            boolean fits = Math.abs((double) size.width / size.height - (double) longSide / shortSide) <= this.aspectTolerance;
            if (best == null || (fits && !bestFits)
                    || (fits == bestFits && Math.abs(size.height - shortSide) < Math.abs(best.height - shortSide))) {
                best = size;
                bestFits = fits;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.j = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        f();
        showCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.j = false;
        f();
    }
}
