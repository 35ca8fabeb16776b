package unnamed

import android.content.DialogInterface

class PayerFormShowListener(
    @JvmField val listener: Any?,
    @JvmField val fragment: androidx.fragment.app.DialogFragment?,
    @JvmField val primary: Int
) : DialogInterface.OnShowListener {

    /**
     * Runs on each show and replaces any click listener already set on the positive button.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        // 0 pairs the CNPJ form with ViewClickListener kind 1; any other value expects the CPF
        // form and kind 2, otherwise the casts throw.
        when (primary) {
            0 -> {
                val binding = listener as CnpjFormViews
                val dialogFragment = fragment as CnpjDialogFragment
                (dialogInterface as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    ViewClickListener(binding, dialogFragment, dialogInterface, 1)
                )
            }
            else -> {
                val binding = listener as CpfFormViews
                val dialogFragment = fragment as CpfDialogFragment
                (dialogInterface as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    ViewClickListener(binding, dialogFragment, dialogInterface, 2)
                )
            }
        }
    }
}
