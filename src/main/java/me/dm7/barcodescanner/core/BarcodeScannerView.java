package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.CameraHandlerThread;
import unnamed.CameraWrapper;
import unnamed.ScannerPreview;

public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {
    public CameraWrapper f;
    public ScannerPreview g;
    public ViewFinderView h;
    public CameraHandlerThread i;
    public Boolean j;
    public boolean k;
    public boolean l;
    public float m;

    // Turns autofocus on or off on the running preview
    public final void a(boolean enabled) {
        // k is set before the null checks, so the requested state is kept even when g is null.
        this.k = enabled;
        ScannerPreview preview = this.g;
        if (preview != null) {
            CameraWrapper camera = preview.cameraWrapper;
            // Nothing changes unless g.cameraWrapper is set, g.previewing is true and the value differs from g.autoFocus.
            // Repeating the same value does nothing.
            if (camera != null && preview.previewing && enabled != preview.autoFocus) {
                preview.autoFocus = enabled;
                if (enabled) {
                    if (preview.surfaceCreated) {
                        preview.safeAutoFocus();
                    } else {
                        // When g.surfaceCreated is false, g.doAutoFocus is posted on g.autoFocusHandler after 1000 ms instead of calling
                        // safeAutoFocus() at once.
                        preview.autoFocusHandler.postDelayed(preview.doAutoFocus, 1000L);
                    }
                } else {
                    ((Camera) camera.g).cancelAutoFocus();
                }
            }
        }
    }

    // Switches the torch on or off when the camera supports flash modes
    public final void b(boolean enabled) {
        // j is set first, so the request is recorded even when f or its Camera is null.
        this.j = enabled;
        CameraWrapper wrapper = this.f;
        if (wrapper != null) {
            Camera camera = (Camera) wrapper.g;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                // A null flash mode from Camera.Parameters means flash modes are unsupported, so
                // nothing is changed.
                if (parameters.getFlashMode() != null) {
                    List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                    // A supported list that holds only "off" counts as no usable flash.
                    if (supportedFlashModes != null && !supportedFlashModes.isEmpty() && (supportedFlashModes.size() != 1 || !supportedFlashModes.get(0).equals("off"))) {
                        Camera.Parameters newParameters = ((Camera) this.f.g).getParameters();
                        if (enabled) {
                            // Returning early when the mode already matches avoids a needless
                            // setParameters call.
                            if (newParameters.getFlashMode().equals("torch")) {
                                return;
                            }

                            newParameters.setFlashMode("torch");
                        } else {
                            if (newParameters.getFlashMode().equals("off")) {
                                return;
                            }

                            newParameters.setFlashMode("off");
                        }

                        ((Camera) this.f.g).setParameters(newParameters);
                    }
                }
            }
        }
    }

    public BarcodeScannerView(Context context) {
        super(context);
    }

    /**
     * Shows the opened camera (nothing when it could not be opened) under the viewfinder, with the
     * flash and autofocus states asked for so far.
     */
    public final void setupCameraPreview(CameraWrapper wrapper) {
        this.f = wrapper;
        if (wrapper == null) {
            return;
        }
        removeAllViews();
        this.g = new ScannerPreview(getContext(), wrapper, this);
        this.g.aspectTolerance = this.m;
        addView(this.g);
        addView(this.h);
        if (this.j != null) {
            b(this.j);
        }
        a(this.k);
    }

    public final void stopCameraPreview() {
        if (this.g != null) {
            this.g.stopCameraPreview();
        }
    }

    public final void resumeCameraPreview() {
        if (this.g != null) {
            this.g.showCameraPreview();
        }
    }

    // Stops the preview, releases the camera and ends the camera thread
    public final void c() {
        // g must be non-null whenever f is. g.stopCameraPreview() runs and g's cameraWrapper and previewCallback are cleared before the
        // Camera is released.
        if (this.f != null) {
            this.g.stopCameraPreview();
            ScannerPreview preview = this.g;
            preview.cameraWrapper = null;
            preview.previewCallback = null;
            ((Camera) this.f.g).release();
            this.f = null;
        }

        // Both fields are nulled after use, so a second call to c() does nothing.
        HandlerThread cameraThread = this.i;
        if (cameraThread != null) {
            cameraThread.quit();
            this.i = null;
        }
    }
}
