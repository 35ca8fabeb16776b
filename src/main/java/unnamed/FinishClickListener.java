/*
 * Dialog button listener that finishes the given activity when clicked. Type 0 only finishes it,
 * and any other type first sets result code 9 so the activity that started it receives that
 * result.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity activity;

    public FinishClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.setResult(9);
                this.activity.finish();
                return;
        }
    }
}
