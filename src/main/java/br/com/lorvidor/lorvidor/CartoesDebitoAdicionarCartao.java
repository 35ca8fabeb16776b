/*
 * Form for adding a prepaid card, with a number field, a garage spinner and a garage filter field
 * with autocomplete. It also has return, scan and add buttons, told apart by passing 0, 1 and 2 to
 * one listener type. At creation the list stored under "CARTOESPREPAGO" is loaded into cartoes, or
 * an empty list when nothing is stored. The number can be typed or scanned: once camera permission
 * is granted a ScanRunnable is posted on the scan button, and an activity result carrying
 * SCAN_RESULT is written into the number field through setCardNumber. onStateChanged re-enables
 * the add button.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import unnamed.AddCardClickListener;
import unnamed.AppUtils;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.CardNumberReceiver;
import unnamed.GarageValidator;
import unnamed.LayoutIds;
import unnamed.ScanRunnable;
import unnamed.ViewIds;

public class CartoesDebitoAdicionarCartao extends AppConfig implements CardNumberReceiver {

    public static final int DEFAULT_TYPE = 0;

    public EditText eNumero;
    public Spinner sGaragens;
    public Button btnRetornar, btnEscanear, btnAdicionar;
    public ArrayAdapter mAdapter;
    public AutoCompleteTextView etfGaragem;

    public ArrayList<CartaoDebito> cartoes;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( LayoutIds.tela_cartoes_debito_adicionar_cartao );

        eNumero = findViewById( ViewIds.numeroCartao );
        sGaragens = findViewById(ViewIds.spinnerGaragens);

        btnRetornar = findViewById(ViewIds.btRetornar);
        btnEscanear = findViewById(ViewIds.btEscanear);
        btnAdicionar = findViewById(ViewIds.btAdicionar);
        etfGaragem = findViewById(ViewIds.filtroGaragens);

        btnRetornar.setOnClickListener(new AddCardClickListener(this, 0));
        btnEscanear.setOnClickListener(new AddCardClickListener(this, 1));
        btnAdicionar.setOnClickListener(new AddCardClickListener(this, 2));
        // Text in the filter field is checked by a GarageValidator built on this activity.
        etfGaragem.setValidator(new GarageValidator( this ));

        // One adapter over AppState.session.garages backs both the spinner and the autocomplete
        // field, so both offer the same garages.
        mAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, AppState.session.garages);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sGaragens.setAdapter(mAdapter);
        etfGaragem.setAdapter(mAdapter);

        // Loads the same key the list screen reads and writes, so both screens work on one stored
        // list.
        cartoes = (ArrayList<CartaoDebito>) AppUtils.loadObject( this, new TypeToken<ArrayList<CartaoDebito>>( ){}, "CARTOESPREPAGO");
        if(cartoes == null) cartoes = new ArrayList<>();
    }

    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // The scan button comes back on for every result, cancels included, before the outcome is
        // checked.
        btnEscanear.setEnabled(true);
        // A successful scan hands its code over as the card number.
        if( resultCode == RESULT_OK && data != null ) setCardNumber(data.getStringExtra("SCAN_RESULT"));
    }

    @Override
    public final void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {

        //If permission is granted, start scanning
        if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            // View.post queues the runnable on the UI thread after this callback returns. An empty
            // grantResults, as when the request is interrupted, or a denial leaves the screen
            // unchanged.
            btnEscanear.post(new ScanRunnable(this));
        }
    }

    @Override
    public final void setCardNumber( String number ) {
        // Replaces any text already in the number field.
        eNumero.setText(number);
    }

    @Override
    public final void onStateChanged() {
        btnAdicionar.setEnabled(true);
    }
}
