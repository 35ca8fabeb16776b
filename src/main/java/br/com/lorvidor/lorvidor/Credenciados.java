/*
 * List screen of stored credenciados. onCreate builds a CredenciadosAdapter with row actions
 * enabled and binds the add and back buttons. onResume refills the adapter from the
 * VAR_CREDENCIADOS store each time the screen comes to the front, so entries added on another
 * screen appear on return.
 */
package br.com.lorvidor.lorvidor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.objetos.Credenciado;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ConfigHolder;
import unnamed.CredenciadosAdapter;
import unnamed.CredenciadosClickListener;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class Credenciados extends AppConfig
{
	public static final int NONE=0;
	public CredenciadosAdapter credenciadosAdapter;
	public Button addButton;
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
	  super.onCreate(savedInstanceState);
      
	  this.setContentView(LayoutIds.tela_credenciado);

	  addButton = findViewById(ViewIds.btadicionar);
	  addButton.setOnClickListener(new CredenciadosClickListener(this, 0));
	  findViewById(ViewIds.btvoltar).setOnClickListener(new CredenciadosClickListener(this, 1));
      
	  ListView list = this.findViewById(ViewIds.listCredenciados);
      
	  // The same list is passed to the constructor and set on items, so both refer to one backing
	  // list.
	  ArrayList elements = new ArrayList();
	  ConfigHolder config = new ConfigHolder(this);
	  CredenciadosAdapter adapter = new CredenciadosAdapter(this, LayoutIds.buttonlistlayout_credenciado, elements);

	  // showActions turns on the per-row actions; the activity, config and inflater fields are set
	  // by hand after construction.
	  adapter.showActions = true;
	  adapter.activity = this;
	  adapter.items = elements;
	  adapter.config = config;
	  adapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  credenciadosAdapter = adapter;
	  
	  list.setAdapter(adapter);
  }
  
  @Override
  public final void onResume() {
  	super.onResume();

		// Re-enabled on every resume, so the button is usable again after returning from another
		// screen.
		addButton.setEnabled(true);
		
		// Cleared before reloading so entries are not duplicated across resumes.
		credenciadosAdapter.clear();
      
		@SuppressWarnings("unchecked")
		ArrayList<Credenciado> credenciados = (ArrayList<Credenciado>) AppUtils.loadObject(this, new TypeToken<ArrayList<Credenciado>>() { }, "VAR_CREDENCIADOS");
		// With nothing stored, the list stays empty.
		if(credenciados != null) {
			for(Credenciado credenciado : credenciados)
				credenciadosAdapter.add(credenciado);
		}
  }
}
