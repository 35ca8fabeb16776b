/*
 * An ArrayAdapter of saved credenciados whose getView binds one row and wires its three buttons to
 * closures over that row's credenciado. Adding balance fetches the garage's recharge values with
 * ObterValoresRecargaTask. The statement runs RegistrationTask mode 0 after a password dialog.
 * Both report to CredenciadosCallback, in modes 0 and 1. The constructor does not set the public
 * fields activity, items and inflater, so they must be filled in before any row is drawn.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.Credenciados;
import br.com.lorvidor.lorvidor.objetos.Credenciado;
import br.com.lorvidor.lorvidor.utils.asyncjson.ObterValoresRecargaTask;

import java.util.List;

/**
 * Rows of the credenciados list (buttonlistlayout_credenciado): name, registration number and
 * garage, and, when showActions is set, the buttons to add balance, see the statement (after
 * asking the password) and remove the credenciado from the saved list.
 */
public final class CredenciadosAdapter extends ArrayAdapter<Credenciado> {
    public boolean showActions;
    public Credenciados activity;
    /**
     * Must be the same list given to the constructor, so that a removal through the adapter also
     * changes what is saved.
     */
    public List<Credenciado> items;
    public ConfigHolder config;
    public LayoutInflater inflater;
    private final int layout;

    public CredenciadosAdapter(Credenciados activity, int layout, List<Credenciado> items) {
        super(activity, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every text, visibility and listener below is set
        // again, so nothing from its previous credenciado remains.
        View row = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        Credenciado credenciado = getItem(position);
        ((TextView) row.findViewById(ViewIds.nome_credenciado)).setText(credenciado.getNome());
        ((TextView) row.findViewById(ViewIds.matricula)).setText(credenciado.getMatricula());
        ((TextView) row.findViewById(ViewIds.nome_garagem)).setText(credenciado.getGaragem().getNome());
        // GONE rather than INVISIBLE, so hidden actions take up no room.
        row.findViewById(ViewIds.acoes).setVisibility(showActions ? View.VISIBLE : View.GONE);
        row.findViewById(ViewIds.botao_adicionar).setOnClickListener(v -> new ObterValoresRecargaTask(activity,
                new CredenciadosCallback(activity, credenciado, 0), credenciado.getGaragem().getKey()).execute());
        row.findViewById(ViewIds.botao_consultar).setOnClickListener(v -> askPassword(credenciado));
        row.findViewById(ViewIds.botao_deletar).setOnClickListener(v -> {
            // Removes by item, not by position, and ArrayAdapter.remove also refreshes the list
            // view before the list is saved under VAR_CREDENCIADOS.
            remove(credenciado);
            AppUtils.saveObject(activity, items, "VAR_CREDENCIADOS");
        });
        return row;
    }

    /** The statement needs the password: it is asked each time and not kept. */
    private void askPassword(Credenciado credenciado) {
        // Inflated without a parent, because the dialog supplies the container.
        View view = inflater.inflate(LayoutIds.dialog_senha, null);
        EditText senha = view.findViewById(ViewIds.senha);
        new AlertDialog.Builder(activity, StyleIds.WpsAlertDialogStyle)
                .setTitle("Digite sua Senha")
                .setView(view)
                .setNegativeButton(StringIds.cancelar, null)
                .setPositiveButton(StringIds.confirmar, (dialog, which) -> {
                    // An empty password only shows a toast; the dialog still closes, as any
                    // AlertDialog button dismisses it.
                    if (senha.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Digite sua senha!", Toast.LENGTH_LONG).show();
                    } else {
                        // Runs RegistrationTask mode 0 with the credenciado's registration number
                        // and garage key; its result goes to CredenciadosCallback mode 1, which
                        // opens the statement.
                        new RegistrationTask(new CredenciadosCallback(activity, credenciado, 1), senha.getText().toString(),
                                activity, credenciado.getMatricula(), credenciado.getGaragem().getKey(), 0).execute();
                    }
                })
                .show();
    }
}
