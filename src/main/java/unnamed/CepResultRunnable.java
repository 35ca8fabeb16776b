/*
 * Applies a finished CEP look-up to the CNPJ form. It touches views, so it has to run on the UI
 * thread.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.enums.UnidadeFederativa;
import br.com.lorvidor.lorvidor.objetos.ConsultaCep;

/**
 * Fills the CNPJ form's address from a CEP look-up: street, district, complement, state and
 * municipality. A CEP that does not exist marks the CEP field instead.
 */
public final class CepResultRunnable implements Runnable {
    public final CnpjFormViews binding;
    public final View scrollView;
    public final ConsultaCep cep;
    public final CnpjDialogFragment fragment;

    public CepResultRunnable(CnpjFormViews binding, View scrollView, ConsultaCep cep, CnpjDialogFragment fragment) {
        this.binding = binding;
        this.scrollView = scrollView;
        this.cep = cep;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // On an error nothing else is filled in, so any address typed earlier stays as it was.
        if (cep.getErro()) {
            binding.cepField.setError(fragment.getString(StringIds.cep_invalido));
            return;
        }
        binding.enderecoField.setText(cep.getLogradouro());
        binding.bairroField.setText(cep.getBairro());
        binding.complementoField.setText(cep.getComplemento());
        // valueOf throws IllegalArgumentException when the look-up's state code is not a
        // UnidadeFederativa constant.
        UnidadeFederativa uf = UnidadeFederativa.valueOf(cep.getUf());
        binding.ufSpinner.setSelection(fragment.adapterUf.getPosition(uf));
        // Loaded now rather than by the spinner's listener, so that the municipality can be chosen.
        fragment.loadMunicipios(uf);
        int position = fragment.adapterMunicipio.getPosition(new Municipio(cep.getLocalidade(), cep.getIbge()));
        // The municipality is matched as an equal Municipio of name and IBGE code. A negative
        // position, meaning no match, falls back to the first entry.
        binding.municipioSpinner.setSelection(Math.max(position, 0));
        // The IBGE code is stored as tag_cep_ibge on the scroll view rather than in a form field.
        scrollView.setTag(ViewIds.tag_cep_ibge, cep.getIbge());
    }
}
