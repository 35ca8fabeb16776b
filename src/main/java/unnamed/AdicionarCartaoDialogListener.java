package unnamed;

/**
 * Host of AddCardDialogFragment: the saved-cards screen, whose list the dialog's card joins.
 */
public interface AdicionarCartaoDialogListener {
}
