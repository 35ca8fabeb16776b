/*
 * The v1 scanner's autofocus completion callback. It ignores whether focus succeeded and always
 * reposts autoFocusTask on the activity's handler, which keeps a repeating focus loop going.
 */
package unnamed;

import android.hardware.Camera;

import br.com.lorvidor.rd.android.scanner.ZBarScannerActivity;

/** Schedules the scanner's next focus run one second after each one ends. */
public final class RefocusCallback implements Camera.AutoFocusCallback {
    public final ZBarScannerActivity activity;
    public final int kind;

    public RefocusCallback(ZBarScannerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        this.activity.handler.postDelayed(this.activity.autoFocusTask, 1000);
    }
}
