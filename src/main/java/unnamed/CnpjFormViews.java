/*
 * An immutable bundle of the CNPJ form's thirteen views, passed to the code that fills and reads
 * the form, such as CepResultRunnable. Every view is set once in the constructor and never
 * replaced. Nothing here checks them for null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;

/**
 * The views of the CNPJ form (layout dialog_cnpj), found once by CnpjDialogFragment.
 */
public final class CnpjFormViews {
    public final EditText bairroField;
    public final ImageButton cepIcon;
    public final EditText cepField;
    /**
     * Its entries depend on the chosen state: CepResultRunnable reloads them for the state before
     * picking one by position.
     */
    public final Spinner municipioSpinner;
    public final EditText complementoField;
    public final EditText emailField;
    public final EditText enderecoField;
    public final EditText inscricaoEstadualField;
    public final EditText inscricaoMunicipalField;
    public final EditText numeroField;
    public final ProgressBar cepProgress;
    public final EditText razaoSocialField;
    /**
     * Selected by position in the fragment's adapterUf, which maps a UnidadeFederativa to its
     * index.
     */
    public final Spinner ufSpinner;

    /**
     * Each argument goes to the field of the same name. Because many arguments share a type, two
     * swapped EditText or Spinner arguments would still compile but bind the wrong view.
     */
    public CnpjFormViews(EditText bairroField, ImageButton cepIcon, EditText cepField, Spinner municipioSpinner,
            EditText complementoField, EditText emailField, EditText enderecoField, EditText inscricaoEstadualField,
            EditText inscricaoMunicipalField, EditText numeroField, ProgressBar cepProgress, EditText razaoSocialField,
            Spinner ufSpinner) {
        this.bairroField = bairroField;
        this.cepIcon = cepIcon;
        this.cepField = cepField;
        this.municipioSpinner = municipioSpinner;
        this.complementoField = complementoField;
        this.emailField = emailField;
        this.enderecoField = enderecoField;
        this.inscricaoEstadualField = inscricaoEstadualField;
        this.inscricaoMunicipalField = inscricaoMunicipalField;
        this.numeroField = numeroField;
        this.cepProgress = cepProgress;
        this.razaoSocialField = razaoSocialField;
        this.ufSpinner = ufSpinner;
    }
}
