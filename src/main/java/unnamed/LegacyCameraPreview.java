/*
 * Camera preview that triggers a one-shot autofocus and hands the result to refocusCallback.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;

import br.com.lorvidor.rd.android.scanner.CameraPreview;

/** Preview that asks for a focus run, which refocusCallback repeats every second. */
public final class LegacyCameraPreview extends CameraPreview {
    public RefocusCallback refocusCallback;

    public LegacyCameraPreview(Context context) {
        super(context);
    }

    @Override
    public void setCamera(Camera camera) {
        this.camera = camera;
        requestLayout();
    }

    @Override
    public void startFocus(Camera camera) {
        // This class never sets refocusCallback, so it must be assigned before focusing starts.
        camera.autoFocus(this.refocusCallback);
    }
}
