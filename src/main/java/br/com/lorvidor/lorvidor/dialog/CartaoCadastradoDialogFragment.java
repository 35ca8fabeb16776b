/*
 * Shows a dialog where the user picks one of the saved cards from a spinner and types a code, or a
 * yes/no prompt when no card is saved. onAttach binds the host activity as the DialogListener
 * before onCreateDialog runs. onCreateDialog reads the stored list under "CARTOES" and turns each
 * Cartao into a CardItem with a formatted number and a brand icon for the spinner. Button clicks
 * go through ClickDispatcher with this fragment and a number, while cancel and dismiss are
 * forwarded to the same listener.
 */
package br.com.lorvidor.lorvidor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.lorvidor.lorvidor.objetos.Cartao;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BrandIcons;
import unnamed.ClickDispatcher;
import unnamed.CardItem;
import unnamed.DialogListener;
import unnamed.DismissDispatcher;
import unnamed.LayoutIds;
import unnamed.MultiTypeArrayAdapter;
import unnamed.NoOpDialogListener;
import unnamed.StringIds;
import unnamed.StyleIds;
import unnamed.ViewIds;

public class CartaoCadastradoDialogFragment extends DialogFragment {

    /**
     * These two views are assigned only on the path that has saved cards; while the no-cards
     * prompt is shown they stay null.
     */
    public Spinner spinner;
    public EditText editCodigo;
    public DialogListener listener;
    /**
     * Filled in the same order as cartoes, one item per card, so both lists share indexes.
     */
    public ArrayList<CardItem> opcoesCartao;
    public ArrayList<Cartao> cartoes;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement DialogListener; a failed cast is rethrown naming the
            // activity, so attaching fails at once instead of at the first callback.
            this.listener = (DialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AdicionarCartaoDialogListener");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder and the inflated layout share this themed context so the custom view follows
        // the dialog style.
        final var themedContext = new ContextThemeWrapper(this.getActivity(), StyleIds.WpsAlertDialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);

        View view = View.inflate(themedContext, LayoutIds.dialog_cartao_cadastrado, null);

        // CartaoListTypeToken keeps the element type, so the entries come back as Cartao objects
        // and not untyped maps.
        cartoes = (ArrayList<Cartao>) AppUtils.loadObject(this.getActivity(), new CartaoListTypeToken(),
                "CARTOES");

        // Null and empty lists are handled alike: the inflated view is dropped and a separate
        // two-button prompt is returned, so the spinner path below never sees an empty list.
        if (cartoes == null || cartoes.size() == 0) {
            final var dialog = new AlertDialog.Builder(requireContext(), StyleIds.WpsAlertDialogStyle).create();
            dialog.setTitle(StringIds.dialog_nenhum_cartao_cadastrado);
            dialog.setMessage(requireContext().getString(StringIds.dialog_msg_nenhum_cartao_cadastrado));

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Sim", new ClickDispatcher(this, 0));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Não", new NoOpDialogListener());
            dialog.setOnDismissListener(new DismissDispatcher(this, 0));

            return dialog;
        }

        opcoesCartao = new ArrayList<>();

        // Each card's number goes through formatCardNumber, and its brand passes through brandKey
        // before the icon lookup.
        for (Cartao cartao : cartoes) {
            CardItem card = new CardItem();
            card.maskedNumber = AppUtils.formatCardNumber(cartao.getCartao());
            card.brandIcon = BrandIcons.getDrawable(requireContext(), AppUtils.brandKey(cartao.getBandeira()));

            opcoesCartao.add(card);
        }

        MultiTypeArrayAdapter adapter = new MultiTypeArrayAdapter(getActivity(), opcoesCartao, 2);

        spinner = view.findViewById(ViewIds.spinnerCartao);
        editCodigo = view.findViewById(ViewIds.editCodigo);

        spinner.setAdapter(adapter);

        builder.setView(view);
        builder.setPositiveButton(StringIds.confirmar, new ClickDispatcher(this, 2));
        builder.setNegativeButton(StringIds.cancelar, new ClickDispatcher(this, 1));
        builder.setTitle(StringIds.cartao_cadastrado_dialog_title);

        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            // Impede capturas de tela enquanto os dados do cartão estão visíveis
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Only a real cancel (back or a touch outside) tells the host; a confirm or a rotation
        // doesn't.
        super.onCancel(dialog);
        listener.onCancel();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, whichever button or prompt closed the dialog, so the host
        // hears of it even when onCancel was not called.
        listener.onDismiss();
    }
}
