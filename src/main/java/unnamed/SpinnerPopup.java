/*
 * Serves two separate jobs chosen by the constructor. Mode 0 is a spinner's dropdown shown as a
 * single-choice AlertDialog: the ListPopup methods store the adapter and prompt, show builds and
 * opens the dialog, and a tap selects the item, reports the click and dismisses. Mode 1 is built
 * from a CredenciadoAdicionar screen and reuses the fields for a garage, a matricula and a name;
 * its only behaviour is onClick, which builds and shows a registration dialog. The offset and
 * background setters ignore their input, and the matching getters return 0 or null.
 */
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

public final class SpinnerPopup implements ListPopup, DialogInterface.OnClickListener {
    /**
     * Mode 0: the ListAdapter from setAdapter; mode 1: the matricula string.
     */
    public Object adapter;
    /**
     * The AppCompatSpinner in mode 0, the CredenciadoAdicionar activity in mode 1.
     */
    public final KeyEvent.Callback anchorView;
    /**
     * Mode 0: the open AlertDialog, or null when none is open; mode 1: the Garagem.
     */
    public Object popup;
    public final int mode;
    /**
     * Dialog title in mode 0, also returned as the hint text; the name in mode 1.
     */
    public CharSequence title;

    public SpinnerPopup(AppCompatSpinner appCompatSpinner) {
        this.mode = 0;
        this.anchorView = appCompatSpinner;
    }

    /**
     * Mode 1 stores its data in the popup fields, so the ListPopup methods, which cast those
     * fields to dialog and adapter types, apply to mode 0 only.
     */
    public SpinnerPopup(CredenciadoAdicionar credenciadoAdicionar, Garagem garagem, String matricula, String nome) {
        this.mode = 1;
        this.anchorView = credenciadoAdicionar;
        this.popup = garagem;
        this.adapter = matricula;
        this.title = nome;
    }

    @Override
    public boolean isShowing() {
        Object dialog = this.popup;
        if (dialog != null) {
            return ((AlertDialog) dialog).isShowing();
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
        Object dialog = this.popup;
        if (dialog != null) {
            ((AlertDialog) dialog).dismiss();
            // Clearing the field makes isShowing return false afterwards and turns a repeated
            // dismiss into a no-op.
            this.popup = null;
        }
    }

    @Override
    public void setPromptText(CharSequence prompt) {
        this.title = prompt;
    }

    @Override
    public void setVerticalOffset(int offset) {
    }

    @Override
    public void setHorizontalOffset(int offset) {
    }

    @Override
    public void setHorizontalOriginalOffset(int offset) {
    }

    @Override
    public void show(int textDirection, int textAlignment) {
        // Without an adapter there is nothing to list, so no dialog is built.
        if (this.adapter == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(((AppCompatSpinner) this.anchorView).getPopupContext());
        CharSequence title = this.title;
        if (title != null) {
            builder.setTitle(title);
        }
        // The row checked on open is the spinner's current selection, and this object receives the
        // tap.
        builder.setSingleChoiceItems((ListAdapter) this.adapter, ((AppCompatSpinner) this.anchorView).getSelectedItemPosition(), this);
        // create() rather than show() runs the dialog's setup, so getListView already returns the
        // list and its text direction and alignment are set before the dialog appears.
        AlertDialog dialog = builder.create();
        this.popup = dialog;
        View listView = dialog.getListView();
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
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
    public void onClick(DialogInterface dialogInterface, int position) {
        int mode = this.mode;
        KeyEvent.Callback anchor = this.anchorView;
        switch (mode) {
            case 0:
                AppCompatSpinner spinner = (AppCompatSpinner) anchor;
                spinner.setSelection(position);
                // performItemClick is called only when the spinner has an item-click listener; the
                // selection itself is already set above.
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(null, position, ((ListAdapter) this.adapter).getItemId(position));
                }
                // The dialog closes after every pick, including a tap on the row that was already
                // selected.
                dismiss();
                return;
            default:
                // Mode 1: builds a registration dialog from dialog_cadastrar_senha and finds its
                // six fields by id.
                CredenciadoAdicionar activity = (CredenciadoAdicionar) anchor;
                activity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.WpsAlertDialogStyle);
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_cadastrar_senha, null);
                EditText cpfField = view.findViewById(R.id.cpf);
                EditText passwordField = view.findViewById(R.id.senha);
                EditText confirmField = view.findViewById(R.id.senha2);
                EditText emailField = view.findViewById(R.id.email);
                EditText plateField = view.findViewById(R.id.placa);
                EditText phoneField = view.findViewById(R.id.telefone);
                ((App) activity.getApplication()).getClass();
                plateField.setVisibility(View.VISIBLE);
                // The plate formatter is not kept; only the CPF formatter is passed on to the show
                // listener.
                new DocumentFormatter("LLL-DADD", plateField);
                Intrinsics.checkNotNullExpressionValue(cpfField, "editText");
                DocumentFormatter cpfFormatter = new DocumentFormatter("DDD.DDD.DDD-DD", cpfField);
                PhoneMaskTextWatcher phoneWatcher = new PhoneMaskTextWatcher();
                phoneWatcher.mFormatted = "";
                phoneField.addTextChangedListener(phoneWatcher);
                builder.setView(view);
                builder.setTitle("Cadastro");
                // Both buttons get null listeners; the show listener receives the dialog, the CPF
                // formatter and all six fields once the dialog is shown.
                builder.setPositiveButton(R.string.confirmar, null);
                builder.setNegativeButton(R.string.cancelar, null);
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogShowListener(this, dialog, cpfFormatter, cpfField, emailField, plateField, phoneField, passwordField, confirmField));
                dialog.show();
                return;
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
    }
}
