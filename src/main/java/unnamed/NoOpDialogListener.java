/*
 * Dialog click listener whose onClick ignores the dialog and the button index and does nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
