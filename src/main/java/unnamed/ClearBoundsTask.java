/*
 * Runs on the Timer's thread, so it only posts TaskRunnable job 6 to the activity's UI thread,
 * where views may be changed.
 */
package unnamed;

import java.util.TimerTask;

import br.com.lorvidor.rd.android.scanner.ZBarScannerActivity;

/** Timer task that clears the scanner's symbol outline on the UI thread. */
public final class ClearBoundsTask extends TimerTask {
    public final ZBarScannerActivity activity;

    public ClearBoundsTask(ZBarScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new TaskRunnable(this, 6));
    }
}
