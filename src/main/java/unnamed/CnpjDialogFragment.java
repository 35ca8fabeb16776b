/*
 * Shows a dialog form for company and address data, built from a themed layout whose thirteen
 * required views are gathered into one CnpjFormViews holder shared by the listeners. Optional
 * prefill data travels as a serialized DadosCnpj in the fragment arguments: setCnpjArguments
 * writes it and onCreateDialog reads it back. loadMunicipios fills the municipio list from a local
 * database and tracks the loaded UF in selectedUf. It needs onCreateDialog to have created
 * adapterMunicipio first. The host activity must implement NoticeDialogListener, which onAttach
 * enforces.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import br.com.lorvidor.lorvidor.enums.UnidadeFederativa;
import br.com.lorvidor.lorvidor.objetos.DadosCnpj;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

public final class CnpjDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The initializer from the provider runs only on the first read of the lazy value, not when
     * the fragment is constructed.
     */
    public final Lazy httpClient;
    /**
     * Created in onCreateDialog; before that, every access throws an uninitialized-property
     * exception. It holds Municipio.EMPTY as a placeholder whenever no UF is loaded.
     */
    public ArrayAdapter<Municipio> adapterMunicipio;
    public UfSpinnerAdapter adapterUf;
    /**
     * UF whose municipios the adapter currently holds. It starts as EMPTY, matching the lone
     * placeholder added in onCreateDialog, so a first loadMunicipios(EMPTY) returns at once.
     */
    public UnidadeFederativa selectedUf = UnidadeFederativa.EMPTY;
    /**
     * Set in onAttach to the host activity, cast to the listener type.
     */
    public NoticeDialogListener listener;

    public CnpjDialogFragment() {
        ProviderFactory providers = ProviderFactory.httpClientFactory;
        this.httpClient = LazyKt.lazy(providers);
    }

    /**
     * Stores only the holder's dadosCnpj, under the key onCreateDialog reads; a null holder leaves
     * any existing arguments as they are. Call this before the fragment's state is saved, since
     * setArguments is refused after that.
     */
    public final void setCnpjArguments(CnpjHolder store) {
        if (store != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_OBJECT_CNPJ", store.dadosCnpj);
            setArguments(bundle);
        }
    }

    /**
     * Refills adapterMunicipio for a UF. A repeat call with the UF already loaded returns at once,
     * so the current list and selection survive. Null or EMPTY resets the list to the lone
     * placeholder. Any other UF clears the list and adds one Municipio per row, ordered by
     * nome_ascii.
     */
    public final void loadMunicipios(UnidadeFederativa uf) {
        if (uf == this.selectedUf) return;

        if (uf == null || uf == UnidadeFederativa.EMPTY) {
            ArrayAdapter<Municipio> adapter = this.adapterMunicipio;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                throw null;
            }
            adapter.clear();
            ArrayAdapter<Municipio> adapter2 = this.adapterMunicipio;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                throw null;
            }
            // Putting the placeholder back keeps one selectable entry in the city spinner.
            adapter2.add(Municipio.EMPTY);
            this.selectedUf = UnidadeFederativa.EMPTY;
            return;
        }

        // requireContext throws if the fragment is not attached, so this branch needs an attached
        // fragment.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        DatabaseHelper helper = new DatabaseHelper(context);
        // The enum constant's name is bound as the sigla parameter, so only rows whose sigla
        // equals that name match; for example, a constant named XY matches rows with sigla 'XY'.
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT m.nome, m.codigo_ibge FROM Municipio m JOIN UnidadeFederativa u ON m.uf_id = u.id WHERE u.sigla = ? ORDER BY m.nome_ascii", new String[]{uf.name()});
        try {
            ArrayAdapter<Municipio> adapter3 = this.adapterMunicipio;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                throw null;
            }
            // The clear happens inside the try, so a query that finds no rows leaves the list
            // empty, without even the placeholder.
            adapter3.clear();
            while (cursor.moveToNext()) {
                ArrayAdapter<Municipio> adapter4 = this.adapterMunicipio;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                    throw null;
                }
                // Column 0 is nome and column 1 is codigo_ibge, in SELECT order. A NULL in either
                // makes the not-null check throw, and the catch below then closes the cursor and
                // helper before rethrowing.
                String nome = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(nome, "getString(...)");
                String codigoIbge = cursor.getString(1);
                Intrinsics.checkNotNullExpressionValue(codigoIbge, "getString(...)");
                adapter4.add(new Municipio(nome, codigoIbge));
            }
            // Recorded only after every row is added, so a failure mid-loop leaves selectedUf
            // unchanged and a later call with the same UF queries again.
            this.selectedUf = uf;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
                helper.close();
            }
        }
        CloseableKt.closeFinally(cursor, null);
        // Each call opens its own helper, so each call closes it.
        helper.close();
    }

    /**
     * Casts the host to NoticeDialogListener; a host that does not implement it fails attachment
     * with a ClassCastException naming the activity. This runs before onCreateDialog, so listener
     * is already set when the dialog is built.
     */
    @Override // androidx.fragment.app.DialogFragment
    public final void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        try {
            this.listener = (NoticeDialogListener) activity;
        } catch (ClassCastException unused) {
            throw new ClassCastException(activity + " must implement NoticeDialogListener");
        }
    }

    /**
     * Looks up the required views one by one, wires the cep listeners and both spinners, prefills
     * from the arguments when present, then sets the buttons and the show listener. The first
     * missing view stops the nested checks and falls through to the exception at the end.
     */
    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate;
        FragmentActivity activity = getActivity();
        // Throws if the fragment has no activity, since the themed context wraps it.
        Intrinsics.checkNotNull(activity);
        int theme = StyleIds.WpsAlertDialogStyle;
        // Wrapping the activity in the dialog style makes both the builder and the inflated layout
        // use that theme.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, theme);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        // Inflated without a parent. The inflate must be a ScrollView, since it is cast to one below.
        inflate = View.inflate(themedContext, LayoutIds.dialog_cnpj, null);
        // Holds the id of the view being looked up, reported if it is missing
        int viewId = ViewIds.bairro;
        EditText bairroField = (EditText) AppUtils.findChildView(viewId, inflate);
        if (bairroField != null) {
            viewId = ViewIds.buttonCepSearch;
            ImageButton cepButton = (ImageButton) AppUtils.findChildView(viewId, inflate);
            if (cepButton != null) {
                viewId = ViewIds.cep;
                EditText cepField = (EditText) AppUtils.findChildView(viewId, inflate);
                if (cepField != null) {
                    viewId = ViewIds.cidade;
                    Spinner municipioSpinner = (Spinner) AppUtils.findChildView(viewId, inflate);
                    if (municipioSpinner != null) {
                        viewId = ViewIds.complemento;
                        EditText complementoField = (EditText) AppUtils.findChildView(viewId, inflate);
                        if (complementoField != null) {
                            viewId = ViewIds.email;
                            EditText emailField = (EditText) AppUtils.findChildView(viewId, inflate);
                            if (emailField != null) {
                                viewId = ViewIds.endereco;
                                EditText enderecoField = (EditText) AppUtils.findChildView(viewId, inflate);
                                if (enderecoField != null) {
                                    viewId = ViewIds.inscricaoEstadual;
                                    EditText inscricaoEstadualField = (EditText) AppUtils.findChildView(viewId, inflate);
                                    if (inscricaoEstadualField != null) {
                                        viewId = ViewIds.inscricaoMunicipal;
                                        EditText inscricaoMunicipalField = (EditText) AppUtils.findChildView(viewId, inflate);
                                        if (inscricaoMunicipalField != null) {
                                            viewId = ViewIds.numero;
                                            EditText numeroField = (EditText) AppUtils.findChildView(viewId, inflate);
                                            if (numeroField != null) {
                                                viewId = ViewIds.progressBar;
                                                ProgressBar cepProgress = (ProgressBar) AppUtils.findChildView(viewId, inflate);
                                                if (cepProgress != null) {
                                                    viewId = ViewIds.razaoSocial;
                                                    EditText razaoSocialField = (EditText) AppUtils.findChildView(viewId, inflate);
                                                    if (razaoSocialField != null) {
                                                        viewId = ViewIds.uf;
                                                        Spinner ufSpinner = (Spinner) AppUtils.findChildView(viewId, inflate);
                                                        if (ufSpinner != null) {
                                                            ScrollView scrollView = (ScrollView) inflate;
                                                            // One holder is passed to every listener, so they
                                                            // all act on the same view instances.
                                                            CnpjFormViews cnpjFormViews = new CnpjFormViews(bairroField, cepButton, cepField, municipioSpinner, complementoField, emailField, enderecoField, inscricaoEstadualField, inscricaoMunicipalField, numeroField, cepProgress, razaoSocialField, ufSpinner);
                                                            // The cep field reacts to focus changes and editor
                                                            // actions. The search button's listener also gets
                                                            // the scroll view, whose tag carries the ibge value
                                                            // set below.
                                                            EditTextFocusListener editTextFocusListener = new EditTextFocusListener(cnpjFormViews, 0);
                                                            cepField.setOnFocusChangeListener(editTextFocusListener);
                                                            EditorActionListener editorActionListener = new EditorActionListener(cnpjFormViews);
                                                            cepField.setOnEditorActionListener(editorActionListener);
                                                            ViewClickListener viewClickListener = new ViewClickListener(cnpjFormViews, this, scrollView, 0);
                                                            cepButton.setOnClickListener(viewClickListener);
                                                            Context context = requireContext();
                                                            UnidadeFederativa[] values = UnidadeFederativa.values();
                                                            // The adapter has one entry per UnidadeFederativa
                                                            // constant, EMPTY included, so the initial selection
                                                            // below can point at the EMPTY entry.
                                                            UfSpinnerAdapter ufSpinnerAdapter = new UfSpinnerAdapter(context, values);
                                                            this.adapterUf = ufSpinnerAdapter;
                                                            ufSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                            UfSpinnerAdapter ufSpinnerAdapter2 = this.adapterUf;
                                                            if (ufSpinnerAdapter2 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
                                                                throw null;
                                                            }
                                                            ufSpinner.setAdapter(ufSpinnerAdapter2);
                                                            UfSpinnerAdapter ufSpinnerAdapter3 = this.adapterUf;
                                                            if (ufSpinnerAdapter3 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
                                                                throw null;
                                                            }
                                                            // Starts on the EMPTY entry, matching selectedUf's
                                                            // initial value.
                                                            ufSpinner.setSelection(ufSpinnerAdapter3.getPosition(UnidadeFederativa.EMPTY));
                                                            // The same system layout serves as both item view
                                                            // and drop-down view.
                                                            ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item);
                                                            this.adapterMunicipio = arrayAdapter;
                                                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                            ArrayAdapter arrayAdapter2 = this.adapterMunicipio;
                                                            if (arrayAdapter2 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                                                                throw null;
                                                            }
                                                            // This placeholder keeps the city spinner from being
                                                            // empty before a UF is chosen.
                                                            arrayAdapter2.add(Municipio.EMPTY);
                                                            ArrayAdapter arrayAdapter3 = this.adapterMunicipio;
                                                            if (arrayAdapter3 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                                                                throw null;
                                                            }
                                                            municipioSpinner.setAdapter(arrayAdapter3);
                                                            UfSelectionListener ufSelectionListener = new UfSelectionListener(this);
                                                            ufSpinner.setOnItemSelectedListener(ufSelectionListener);
                                                            Bundle arguments = getArguments();
                                                            // Missing arguments, or anything under the key that
                                                            // is not a DadosCnpj, leave the form blank.
                                                            Serializable objectData = arguments != null ? arguments.getSerializable("DATA_OBJECT_CNPJ") : null;
                                                            DadosCnpj cnpj = objectData instanceof DadosCnpj ? (DadosCnpj) objectData : null;
                                                            if (cnpj != null) {
                                                                String razaoSocial = cnpj.getRazaoSocial();
                                                                razaoSocialField.setText(razaoSocial);
                                                                String inscricaoMunicipal = cnpj.getInscricaoMunicipal();
                                                                // Nullable fields fall back to an empty string
                                                                // before they are shown.
                                                                if (inscricaoMunicipal == null) {
                                                                    inscricaoMunicipal = "";
                                                                }
                                                                inscricaoMunicipalField.setText(inscricaoMunicipal);
                                                                String inscricaoEstadual = cnpj.getInscricaoEstadual();
                                                                if (inscricaoEstadual == null) {
                                                                    inscricaoEstadual = "";
                                                                }
                                                                inscricaoEstadualField.setText(inscricaoEstadual);
                                                                String endereco = cnpj.getDadosEndereco().getEndereco();
                                                                enderecoField.setText(endereco);
                                                                String numero = cnpj.getDadosEndereco().getNumero();
                                                                numeroField.setText(numero);
                                                                String complemento = cnpj.getDadosEndereco().getComplemento();
                                                                if (complemento == null) {
                                                                    complemento = "";
                                                                }
                                                                complementoField.setText(complemento);
                                                                String bairro = cnpj.getDadosEndereco().getBairro();
                                                                bairroField.setText(bairro);
                                                                String cep = cnpj.getDadosEndereco().getCep();
                                                                cepField.setText(cep);
                                                                UnidadeFederativa uf = cnpj.getDadosEndereco().getUf();
                                                                UfSpinnerAdapter ufSpinnerAdapter4 = this.adapterUf;
                                                                if (ufSpinnerAdapter4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
                                                                    throw null;
                                                                }
                                                                // The UF spinner moves first, then loadMunicipios
                                                                // fills the city list right away instead of waiting
                                                                // for a selection callback, so getPosition below can
                                                                // find the saved city. Because selectedUf now equals
                                                                // uf, a later load for the same UF returns early and
                                                                // keeps the chosen city.
                                                                int ufPosition = ufSpinnerAdapter4.getPosition(uf);
                                                                ufSpinner.setSelection(ufPosition);
                                                                loadMunicipios(uf);
                                                                // Built from the saved cidade and ibge.
                                                                // ArrayAdapter.getPosition compares with equals, so
                                                                // this matches a loaded entry only if Municipio
                                                                // equality covers these values.
                                                                Municipio municipio = new Municipio(cnpj.getDadosEndereco().getCidade(), cnpj.getDadosEndereco().getIbge());
                                                                ArrayAdapter arrayAdapter4 = this.adapterMunicipio;
                                                                if (arrayAdapter4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                                                                    throw null;
                                                                }
                                                                int municipioPosition = arrayAdapter4.getPosition(municipio);
                                                                // Not found gives -1, which falls back to position
                                                                // 0: the placeholder when the UF was null or EMPTY,
                                                                // otherwise the first city in nome_ascii order.
                                                                if (municipioPosition < 0) {
                                                                    municipioPosition = 0;
                                                                }
                                                                municipioSpinner.setSelection(municipioPosition);
                                                                String email = cnpj.getEmail();
                                                                if (email == null) {
                                                                    email = "";
                                                                }
                                                                emailField.setText(email);
                                                                String ibge = cnpj.getDadosEndereco().getIbge();
                                                                // Stored as a view tag on the scroll view, so code
                                                                // holding that view, such as the search button's
                                                                // listener, can read the saved ibge value.
                                                                scrollView.setTag(ViewIds.tag_cep_ibge, ibge);
                                                            }
                                                            builder.setView(scrollView);
                                                            // With a null listener, the AlertDialog default is
                                                            // to dismiss on click. The show listener set below
                                                            // receives the form views and this fragment once the
                                                            // dialog appears.
                                                            builder.setPositiveButton(android.R.string.ok, null);
                                                            CancelClickListener cancelClickListener = new CancelClickListener(this, 0);
                                                            builder.setNegativeButton(android.R.string.cancel, cancelClickListener);
                                                            Dialog dialog = builder.create();
                                                            // Touches outside the dialog do not close it, so a
                                                            // stray tap cannot discard entered data.
                                                            dialog.setCanceledOnTouchOutside(false);
                                                            PayerFormShowListener dialogShowListener = new PayerFormShowListener(cnpjFormViews, this, 0);
                                                            dialog.setOnShowListener(dialogShowListener);
                                                            return dialog;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. viewId still holds that view's id, and
        // getResourceName turns it into the package:type/entry name used in the message, for
        // example one ending in id/cep.
        Resources resources = inflate.getResources();
        String name = resources.getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
