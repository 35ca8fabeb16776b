/*
 * Wires the payer dialog's positive button once the dialog is shown, because an AlertDialog's
 * buttons exist only from then on. One class serves both payer forms: form picks the casts of
 * views and fragment and the kind handed to ViewClickListener, which also gets the dialog itself.
 * A listener set straight on the button replaces the dialog's own handler, so pressing the button
 * no longer closes the dialog by itself.
 */
package unnamed

import android.content.DialogInterface

class PayerFormShowListener(
    @JvmField val views: Any?,
    @JvmField val fragment: androidx.fragment.app.DialogFragment?,
    @JvmField val form: Int
) : DialogInterface.OnShowListener {

    /**
     * Runs on each show and replaces any click listener already set on the positive button.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        // 0 pairs the CNPJ form with ViewClickListener kind 1; any other value expects the CPF
        // form and kind 2, otherwise the casts throw.
        when (form) {
            0 -> {
                val binding = views as CnpjFormViews
                val dialogFragment = fragment as CnpjDialogFragment
                (dialogInterface as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    ViewClickListener(binding, dialogFragment, dialogInterface, 1)
                )
            }
            else -> {
                val binding = views as CpfFormViews
                val dialogFragment = fragment as CpfDialogFragment
                (dialogInterface as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    ViewClickListener(binding, dialogFragment, dialogInterface, 2)
                )
            }
        }
    }
}
