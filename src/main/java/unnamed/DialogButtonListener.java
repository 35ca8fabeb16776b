/*
 * Cancels whichever dialog reports the click, using the dialog passed to onClick rather than the
 * fragment it keeps.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A button of AddCardDialogFragment's dialog. Mode 1 (cancel) closes the dialog without adding a
 * card.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final AddCardDialogFragment fragment;
    public final int mode;

    public DialogButtonListener(AddCardDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel runs the dialog's cancel listener, if one is set, and then dismisses the dialog.
        dialog.cancel();
    }
}
