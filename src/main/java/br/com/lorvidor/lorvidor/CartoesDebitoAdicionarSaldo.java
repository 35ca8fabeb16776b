/*
 * Screen for adding credit to a prepaid card: the user picks a value from session.rechargeValues,
 * types an RPS text and continues either with a new card or with a registered one. Dialogs report
 * CPF or CNPJ data through onDataConfirmed. It puts that data on the session and, if the save box
 * is checked, stores it with the RPS. It then shows a CartaoCadastradoDialogFragment or starts
 * CartoesDebitoAdicionarSaldoCartao with request 32. The registered-card dialog comes back through
 * onDialogReady, which runs a PaymentTask with value, card and security code. onConfirm, onCancel,
 * onDismiss and enableButtons only turn buttons back on.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;

import java.io.Serializable;

import unnamed.AppUtils;
import unnamed.AppState;
import unnamed.CartoesDebitoAdicionarSaldoClickListener;
import unnamed.CnpjHolder;
import unnamed.DialogListener;
import unnamed.LayoutIds;
import unnamed.NoticeDialogListener;
import unnamed.PaymentTask;
import unnamed.PreferenceCheckListener;
import unnamed.ViewIds;

public class CartoesDebitoAdicionarSaldo extends AppState implements DialogListener, NoticeDialogListener {

    public static final int DEFAULT_TYPE = 0;

    public EditText etRps;
    public Spinner sValores;
    public Button btnRetornar, btnContinuar, btnCartaoCadastrado;
    public CheckBox cbSalvar;

    /**
     * Saved RPS plus CPF/CNPJ holder, loaded in onCreate and replaced in onDataConfirmed whenever
     * saving is on.
     */
    public CnpjHolder data;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( LayoutIds.tela_cartoes_debito_adicionar_credito );

        sValores = findViewById(ViewIds.spinnerValores);

        btnRetornar = findViewById(ViewIds.btRetornar);
        btnContinuar = findViewById(ViewIds.btContinuar);
        btnCartaoCadastrado = findViewById(ViewIds.btCartaoCadastrado);
        etRps = findViewById( ViewIds.editRPS );
        cbSalvar = findViewById( ViewIds.checkSalvar );

        // One listener type serves all three buttons: 0 for return, 1 for continue, 2 for
        // registered card.
        btnRetornar.setOnClickListener(new CartoesDebitoAdicionarSaldoClickListener(this, 0));
        btnContinuar.setOnClickListener(new CartoesDebitoAdicionarSaldoClickListener(this, 1));
        btnCartaoCadastrado.setOnClickListener(new CartoesDebitoAdicionarSaldoClickListener(this, 2));

        ArrayAdapter mAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, session.rechargeValues);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sValores.setAdapter(mAdapter);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( this );
        // The box starts from PREF_SALVAR_DADOS_CPF_CNPJ, defaulting to unchecked, and its
        // listener gets the same preferences, with DEFAULT_TYPE.
        cbSalvar.setChecked( preferences.getBoolean( "PREF_SALVAR_DADOS_CPF_CNPJ", false ) );
        cbSalvar.setOnCheckedChangeListener( new PreferenceCheckListener( this, preferences, DEFAULT_TYPE ) );

        // The field and a local copy both get the saved holder. With nothing saved the RPS field
        // keeps its layout text.
        final CnpjHolder data = this.data = AppUtils.loadCnpjHolder( this );
        if(data != null) etRps.setText(data.rps);
    }

    @Override public final void onResume( ) {
        super.onResume();
        // Continue is enabled again every time the screen returns to the foreground.
        btnContinuar.setEnabled(true);
    }

    @Override public final void onDialogReady( CartaoCadastradoDialogFragment dialog ) {
        // When requiresSecurityCode is set, an empty code shows message 3 instead of paying. The card
        // is picked by the dialog spinner's position, which must index dialog.cartoes.
        if( session.requiresSecurityCode && dialog.editCodigo.getText().toString().length() == 0 ) {
            AppUtils.showError(3, this, btnCartaoCadastrado);
        } else {
            // Arguments go in this order: selected recharge value, the card at the spinner
            // position, then the code field's Editable rather than a String.
            new PaymentTask(this, 2).execute(
                    sValores.getSelectedItem(),
                    dialog.cartoes.get(dialog.spinner.getSelectedItemPosition()),
                    dialog.editCodigo.getText()
            );
        }
    }

    @Override public final void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Only request 32 ending with result 9 closes this screen. Any other result, a cancel
        // included, leaves it open.
        if(requestCode == 32 && resultCode == 9) finish( );
    }

    @Override
    public final void onDataConfirmed(DialogFragment fragment, Serializable obj ) {
        // Both are cleared first so only the type just confirmed stays on the session. An object
        // of neither type leaves both null.
        session.cpfData = null;
        session.cnpjData = null;

        if(obj instanceof DadosCpf) session.cpfData = (DadosCpf) obj;
        else if(obj instanceof DadosCnpj) session.cnpjData = (DadosCnpj) obj;

        // When saving, the holder takes the current RPS text plus whichever of the two is set, and
        // it replaces the data field.
        if( cbSalvar.isChecked( ) ) {
            data = new CnpjHolder( etRps.getText().toString( ), session.cpfData, session.cnpjData );
            AppUtils.saveCnpjHolder( this, data );
        }

        // equals on a null tag is false, so an untagged fragment goes to the new-card branch.
        if("TAG_CARTAO_CADASTRADO".equals(fragment.getTag())) {
            (new CartaoCadastradoDialogFragment( )).show(getSupportFragmentManager(), "Adicionar Saldo");
        } else {
            Intent it = new Intent(this, CartoesDebitoAdicionarSaldoCartao.class);
            // Request code 32 matches the check in onActivityResult.
            startActivityForResult(it, 32);
        }
    }

    @Override public final void onConfirm() {
        btnCartaoCadastrado.setEnabled( true );
    }

    @Override public final void enableButtons() {
        btnContinuar.setEnabled( true );
        btnCartaoCadastrado.setEnabled( true );
    }

    @Override public final void onCancel( ) {
        btnCartaoCadastrado.setEnabled( true );
    }

    @Override public final void onDismiss( ) {
        btnCartaoCadastrado.setEnabled( true );
    }
}
