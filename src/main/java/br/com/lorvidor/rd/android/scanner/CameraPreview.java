/*
 * Base FrameLayout that runs a Camera preview through the SurfaceHolder callbacks. When the
 * surface is created, the camera is attached to it. When the surface changes, the preview is
 * stopped, a preview size is chosen, the scanner activity is registered for frames, and the
 * preview and focusing are restarted. When the surface is destroyed, the preview stops. Each
 * callback does nothing while the camera field is null. Subclasses supply setCamera and
 * startFocus.
 */
package br.com.lorvidor.rd.android.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MultiComparator;

public abstract class CameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    public ZBarScannerActivity scannerActivity;
    public SurfaceHolder surfaceHolder;
    public Camera camera;

    public CameraPreview(Context context) { super(context); }
    public abstract void setCamera(Camera camera);

    /** Starts focusing once the preview runs. */
    public abstract void startFocus(Camera camera);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.camera == null) {
            return;
        }
        try {
            this.camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // The preview stays dark; surfaceChanged still starts the frames.
        }
    }

    /**
     * Restarts the preview at the smallest supported size at least as tall as the surface (else the
     * tallest), sending every frame to the scanner activity.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.camera == null) {
            return;
        }
        // The preview is stopped before the parameters change, because the preview size is applied
        // while it is not running.
        this.camera.stopPreview();
        Camera.Parameters parameters = this.camera.getParameters();
        List<Camera.Size> sizes = new ArrayList<>(parameters.getSupportedPreviewSizes());
        // With no supported sizes reported, setParameters is skipped and the preview restarts at
        // its current size.
        if (!sizes.isEmpty()) {
            Collections.sort(sizes, new MultiComparator());
            // The first size in comparator order whose height reaches the surface height is
            // chosen; if none does, the last one is kept. Sorted heights 480, 720, 1080 with a
            // surface 700 tall give 720; with a surface 1200 tall they give 1080.
            Camera.Size chosen = sizes.get(sizes.size() - 1);
            for (Camera.Size size : sizes) {
                if (size.height >= height) {
                    chosen = size;
                    break;
                }
            }
            parameters.setPreviewSize(chosen.width, chosen.height);
            this.camera.setParameters(parameters);
        }
        // The frame callback is set again on every restart, so each surface change keeps frames
        // flowing to the scanner activity.
        this.camera.setPreviewCallback(this.scannerActivity);
        this.camera.startPreview();
        startFocus(this.camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.camera != null) {
            this.camera.stopPreview();
        }
    }
}
