/*
 * A validation predicate for the CNPJ form. It returns true only when the municipality spinner has
 * a selection and that selection is not the Municipio.EMPTY placeholder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The CNPJ form has a municipality chosen (not the placeholder). The text passed in is not read.
 */
public final class MunicipioCheck implements Function1<String, Boolean> {
    public final CnpjDialogFragment fragment;
    public final CnpjFormViews binding;

    public MunicipioCheck(CnpjDialogFragment fragment, CnpjFormViews binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Boolean invoke(String text) {
        Object municipio = binding.municipioSpinner.getSelectedItem();
        // EMPTY is on the left, so Municipio.equals decides. An item that is not a Municipio
        // compares unequal and therefore counts as chosen.
        return municipio != null && !Municipio.EMPTY.equals(municipio);
    }
}
