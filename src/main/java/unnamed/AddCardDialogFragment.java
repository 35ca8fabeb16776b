/*
 * Builds a themed add-card form for number, holder, brand and expiry, hiding the holder field
 * unless the SOLICITAR_PORTADOR preference is set and seeding month and year from the arguments.
 * The host activity, kept as listener from onAttach, must implement the listener interface. The
 * add button gets its handler only in onStart, and when the view goes away the host's add button
 * is enabled again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.lorvidor.lorvidor.CadastroCartao;

public class AddCardDialogFragment extends DialogFragment {

  public AdicionarCartaoDialogListener listener;

  public EditText numeroCartaoField;
  public EditText portadorField;
  public Spinner bandeiraSpinner;
  public DateField anoPicker;
  public DateField mesPicker;

  @Override
  public final void onAttach(Context activity) {
    super.onAttach(activity);
    try {
      // A host without the interface fails at attach time with a message naming it.
      listener = (AdicionarCartaoDialogListener) activity;
    } catch (ClassCastException e) {
      // The activity doesn't implement the interface, throw exception
      throw new ClassCastException(activity.toString()
          + " must implement AdicionarCartaoDialogListener");
    }

  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), StyleIds.WpsAlertDialogStyle);
    AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
    View view = View.inflate(themedContext, LayoutIds.dialog_adicionar_cartao, null);

    bandeiraSpinner = view.findViewById(ViewIds.spinerBandeira);
    numeroCartaoField = view.findViewById(ViewIds.editNumeroCartao);
    portadorField = view.findViewById(ViewIds.editPortador);
    boolean solicitaPortador = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(
        "SOLICITAR_PORTADOR", false);
    if (!solicitaPortador && portadorField != null) {
      portadorField.setVisibility(View.GONE);
    }

    mesPicker = (DateField) view.findViewById(ViewIds.npMes);
    anoPicker = (DateField) view.findViewById(ViewIds.npAno);


    // Requires an arguments bundle; a missing "mes" or "ano" key reads as 0.
    mesPicker.setCurrentValue(getArguments().getInt("mes"));
    anoPicker.setCurrentValue(getArguments().getInt("ano"));

    numeroCartaoField.setOnFocusChangeListener(new CardNumberFocusListener(this));


    builder.setView(view);
    // The builder gets null here; onStart sets the real handler directly on the button.
    builder.setPositiveButton(StringIds.adicionar, null);
    builder.setNegativeButton(StringIds.cancelar, new DialogButtonListener(this, 1));
    builder.setTitle(StringIds.cartao_dialog_title);
    return builder.create();

  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Only a CadastroCartao host works here; any other host throws ClassCastException.
    CadastroCartao cadastroCartao = (CadastroCartao) listener;
    cadastroCartao.btnAdd.setEnabled(true);
  }


  @Override
  public final void onStart() {
    // super.onStart shows the dialog, and only after that does getButton return the buttons.
    super.onStart();
    AlertDialog dialog = (AlertDialog) getDialog();

    if (dialog != null) {
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CardSubmitClickListener(this, dialog, 2));
    }
  }
}
