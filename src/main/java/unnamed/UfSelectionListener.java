/*
 * Selection listener for the fragment's spinner: it passes the UnidadeFederativa at the selected
 * position in adapterUf to the fragment's loadMunicipios.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import br.com.lorvidor.lorvidor.enums.UnidadeFederativa;
import kotlin.jvm.internal.Intrinsics;

public final class UfSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CnpjDialogFragment fragment;

    public UfSelectionListener(CnpjDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        CnpjDialogFragment dialog = this.fragment;
        ArrayAdapter arrayAdapter = dialog.adapterUf;
        // adapterUf must be assigned before any selection. If it is null, this throws Kotlin's
        // uninitialized-property exception naming adapterUf.
        if (arrayAdapter != null) {
            dialog.loadMunicipios((UnidadeFederativa) arrayAdapter.getItem(position));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
            throw null;
        }

    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
