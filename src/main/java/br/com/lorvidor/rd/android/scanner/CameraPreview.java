package br.com.lorvidor.rd.android.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

/**
 * Base for the camera previews. Subclasses get surface callbacks and a camera, which is set to
 * null once the camera is released.
 */
public abstract class CameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    public CameraPreview(Context context) { super(context); }
    public abstract void setCamera(Camera camera);
}
