/*
 * Check on the CNPJ form that passes only when the state spinner holds a selection other than
 * UnidadeFederativa.EMPTY.
 */
package unnamed;

import br.com.lorvidor.lorvidor.enums.UnidadeFederativa;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0: the CNPJ form has a state chosen (not the EMPTY entry). The text passed in is not read.
 */
public final class BindingCheck implements Function1<String, Boolean> {
    public final CnpjFormViews binding;
    public final int kind;

    public BindingCheck(CnpjFormViews binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(String text) {
        Object uf = binding.ufSpinner.getSelectedItem();
        // Comparing references is enough because EMPTY is an enum constant; a null selection
        // fails.
        return uf != null && uf != UnidadeFederativa.EMPTY;
    }
}
