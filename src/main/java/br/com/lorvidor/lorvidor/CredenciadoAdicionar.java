/*
 * Form for adding a credenciado. It binds a plate field, a spinner of the garages held in
 * AppState.session, and back and add buttons handled by CredenciadoClickListener. It also loads
 * the saved credenciado list, so the add action has a list to extend.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class CredenciadoAdicionar extends AppConfig
{
	
	public static final int NONE = 0;
	public EditText plateEdit;
	public Button addButton;
	public Button backButton;
	public Spinner garageSpinner;
	public ArrayAdapter garageAdapter;
	/**
	 * Raw list of stored entries read under the VAR_CREDENCIADOS key; it is never null after
	 * onCreate.
	 */
	public ArrayList credenciados;
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.tela_credenciado_adicionar);
      
      this.plateEdit = this.findViewById(ViewIds.numeroMatricula);
      this.backButton = this.findViewById(ViewIds.btRetornar);
      this.addButton = this.findViewById(ViewIds.btAdicionar);
      this.garageSpinner = this.findViewById(ViewIds.garagem);
      
      this.backButton.setOnClickListener(new CredenciadoClickListener(this, 1));
      this.addButton.setOnClickListener(new CredenciadoClickListener(this, 0));
      
      // The spinner shows session.garages directly, so each entry appears through its toString.
      this.garageAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, AppState.session.garages);
      this.garageSpinner.setAdapter(garageAdapter);
      
      // The type token gives the loader the ArrayList<Credenciado> type; when nothing is stored or
      // loading returns null, an empty list is used.
      credenciados = (ArrayList)AppUtils.loadObject(this, new CredenciadoAdicionarTypeToken(), "VAR_CREDENCIADOS");
      if(credenciados == null)
    	  credenciados = new ArrayList();
  }

}
