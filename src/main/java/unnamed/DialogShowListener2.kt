package unnamed

import android.content.DialogInterface

class DialogShowListener2(
    @JvmField val listener: Any?,
    @JvmField val fragment: androidx.fragment.app.f?,
    @JvmField val primary: Int
) : DialogInterface.OnShowListener {

    /**
     * Runs on each show and replaces any click listener already set on f.o.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        // 0 pairs the page-selection binding with tag 1; any other value expects the confirm
        // binding with tag 2, otherwise the casts throw.
        when (primary) {
            0 -> {
                val binding = listener as LnrSelectPags
                val dialogFragment = fragment as SelectPagesDialogFragment
                (dialogInterface as AlertDialog).f.o.setOnClickListener(
                    DialogButtonClickListener(binding, dialogFragment, dialogInterface, 1)
                )
            }
            else -> {
                val binding = listener as ConfirmDialogBinding
                val dialogFragment = fragment as ConfirmDialogFragment
                (dialogInterface as AlertDialog).f.o.setOnClickListener(
                    DialogButtonClickListener(binding, dialogFragment, dialogInterface, 2)
                )
            }
        }
    }
}
