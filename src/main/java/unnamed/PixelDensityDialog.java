/*
 * The three densities sit in the dialog's positive, neutral and negative slots. Each slot gets a
 * ScannerOptionClickListener holding this fragment and its own density, so the chosen value goes
 * out through that listener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Scan density chooser of the v2 scanner: shows the current density; each button applies its own
 * density, the stride of the scan passes (1 is the most thorough).
 */
public final class PixelDensityDialog extends DialogFragment {
    public static int initToken;

    /**
     * Read only to build the message, so it must be set before the dialog is created. A later
     * change is not shown.
     */
    public int pixelDensity;
    public ActivityCallback listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder needs the hosting activity, so requireActivity throws if the fragment is not
        // attached.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(StringIds.select_density)
                .setMessage(String.valueOf(this.pixelDensity))
                .setPositiveButton("1", new ScannerOptionClickListener(this, 1))
                .setNeutralButton("2", new ScannerOptionClickListener(this, 2))
                .setNegativeButton("3", new ScannerOptionClickListener(this, 3))
                .create();
    }
}
