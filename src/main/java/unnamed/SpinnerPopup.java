package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import br.com.lorvidor.lorvidor.CredenciadoAdicionar;
import br.com.lorvidor.lorvidor.objetos.Garagem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Popup for a spinner, with two modes fixed at construction. Mode 0 shows the spinner's adapter as
 * a single-choice dialog. Mode 1 uses a click to open a registration form on the activity.
 */
public final class SpinnerPopup implements ListPopup, DialogInterface.OnClickListener {
    public Object adapter;
    public final KeyEvent.Callback anchorView;
    public Object popup;
    public final int mode;
    public CharSequence title;

    public SpinnerPopup(AppCompatSpinner appCompatSpinner) {
        this.mode = 0;
        this.anchorView = appCompatSpinner;
    }

    /**
     * Mode 1: anchorView is the activity, so onClick takes the registration path instead of
     * changing a selection.
     */
    public SpinnerPopup(CredenciadoAdicionar credenciadoAdicionar, Garagem garagem, String str, String str2) {
        this.mode = 1;
        this.anchorView = credenciadoAdicionar;
        this.popup = garagem;
        this.adapter = str;
        this.title = str2;
    }

    @Override
    public boolean isShowing() {
        // Returns false both before the first show and after dismiss has cleared the dialog.
        Object obj = this.popup;
        if (obj != null) {
            return ((AlertDialog) obj).isShowing();
        }
        return false;
    }

    @Override
    public int getVerticalOffset() {
        return 0;
    }

    @Override
    public Drawable getBackground() {
        return null;
    }

    @Override
    public void dismiss() {
        Object obj = this.popup;
        if (obj != null) {
            ((AlertDialog) obj).dismiss();
            // Clearing the reference makes isShowing report false and turns a second dismiss into
            // a no-op.
            this.popup = null;
        }
    }

    @Override
    public void setPromptText(CharSequence charSequence) {
        // The same text serves as the dialog title and as the hint text.
        this.title = charSequence;
    }

    /**
     * Offsets have no effect on this dialog-based popup, and the offset getters always return 0.
     */
    @Override
    public void setVerticalOffset(int i) {
    }

    @Override
    public void setHorizontalOffset(int i) {
    }

    @Override
    public void setHorizontalOriginalOffset(int i) {
    }

    @Override
    public void show(int i, int i2) {
        // With no adapter there is nothing to list, so no dialog is created.
        if (this.adapter == null) {
            return;
        }
        AlertDialog.Builder appAlertDialogBuilder = new AlertDialog.Builder(((AppCompatSpinner) this.anchorView).getPopupContext());
        CharSequence charSequence = this.title;
        if (charSequence != null) {
            appAlertDialogBuilder.setTitle(charSequence);
        }
        // The spinner's current position is pre-checked, and clicks come back to onClick on this
        // object.
        appAlertDialogBuilder.setSingleChoiceItems((ListAdapter) this.adapter, ((AppCompatSpinner) this.anchorView).getSelectedItemPosition(), this);
        AlertDialog create = appAlertDialogBuilder.create();
        this.popup = create;
        // The list view exists only after create(), so text direction and alignment are applied
        // between create and show.
        View listView = create.getListView();
        listView.setTextDirection(i);
        listView.setTextAlignment(i2);
        ((AlertDialog) this.popup).show();
    }

    @Override
    public int getHorizontalOffset() {
        return 0;
    }

    @Override
    public CharSequence getHintText() {
        return this.title;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        this.adapter = listAdapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        KeyEvent.Callback obj = this.anchorView;
        // Mode 0 sets the selection first. It fires the item click only when a listener is
        // registered, then closes the dialog.
        switch (i2) {
            case 0:
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) obj;
                appCompatSpinner.setSelection(i);
                if (appCompatSpinner.getOnItemClickListener() != null) {
                    appCompatSpinner.performItemClick(null, i, ((ListAdapter) this.adapter).getItemId(i));
                }
                dismiss();
                return;
            default:
                // Any other mode builds the registration dialog on the activity.
                CredenciadoAdicionar credenciadoAdicionar = (CredenciadoAdicionar) obj;
                credenciadoAdicionar.getClass();
                AlertDialog.Builder appAlertDialogBuilder = new AlertDialog.Builder(credenciadoAdicionar, R.style.WpsAlertDialogStyle);
                View inflate = credenciadoAdicionar.getLayoutInflater().inflate(R.layout.dialog_cadastrar_senha, null);
                EditText editText = (EditText) inflate.findViewById(R.id.cpf);
                EditText editText2 = (EditText) inflate.findViewById(R.id.senha);
                EditText editText3 = (EditText) inflate.findViewById(R.id.senha2);
                EditText editText4 = (EditText) inflate.findViewById(R.id.email);
                EditText editText5 = (EditText) inflate.findViewById(R.id.placa);
                EditText editText6 = (EditText) inflate.findViewById(R.id.telefone);
                ((App) credenciadoAdicionar.getApplication()).getClass();
                editText5.setVisibility(View.VISIBLE);
                // The plate field gets a formatter, but no reference to it is kept.
                new DocumentFormatter("LLL-DADD", editText5);
                Intrinsics.checkNotNullExpressionValue(editText, "editText");
                DocumentFormatter documentFormatter = new DocumentFormatter("DDD.DDD.DDD-DD", editText);
                PhoneMaskTextWatcher phoneMaskTextWatcher = new PhoneMaskTextWatcher();
                // The watcher starts from an empty previous value.
                phoneMaskTextWatcher.mFormatted = "";
                editText6.addTextChangedListener(phoneMaskTextWatcher);
                appAlertDialogBuilder.setView(inflate);
                appAlertDialogBuilder.setTitle("Cadastro");
                // Neither button gets a listener here. The show listener is given the dialog and
                // every field.
                appAlertDialogBuilder.setPositiveButton(R.string.confirmar, (DialogInterface.OnClickListener) null);
                appAlertDialogBuilder.setNegativeButton(R.string.cancelar, (DialogInterface.OnClickListener) null);
                AlertDialog create = appAlertDialogBuilder.create();
                // The listener is set before show() so that it fires for this showing.
                create.setOnShowListener(new DialogShowListener(this, create, documentFormatter, editText, editText4, editText5, editText6, editText2, editText3));
                create.show();
                return;
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
    }
}
