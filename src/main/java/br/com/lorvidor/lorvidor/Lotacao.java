/*
 * Shows the list from the EXTRA_ESTATISTICAS extra in a non-clickable grid through
 * MultiTypeArrayAdapter, with a back button handled by ActivityClickListener code 5.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import java.util.List;

import unnamed.ActivityClickListener;
import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.MultiTypeArrayAdapter;
import unnamed.ViewIds;

public class Lotacao extends AppConfig
{

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);

      this.setContentView(LayoutIds.tela_lotacao);
      
      GridView gridview = findViewById(ViewIds.listLotacao);
      gridview.setClickable(false);
        
      Button button = findViewById(ViewIds.btvoltar);
      button.setOnClickListener(new ActivityClickListener(this, 5));
      
		Intent intent = getIntent();
      List values = (List)intent.getSerializableExtra("EXTRA_ESTATISTICAS");
      // Without the extra the grid gets no adapter and stays empty, but the back button is already
      // wired.
      if(values == null)
    	  return;
      
      MultiTypeArrayAdapter adapter = new MultiTypeArrayAdapter(this, values, 0);
      
      gridview.setAdapter(adapter);
  }
}
