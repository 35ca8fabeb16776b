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
import android.widget.TextView;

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

/**
 * Dialog form for CNPJ data and its address. The chosen UF decides which municipalities the city
 * spinner lists.
 */
public final class CnpjDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public final Lazy httpClient;
    public ArrayAdapter<Municipio> adapterMunicipio;
    public UfSpinnerAdapter adapterUf;
    /**
     * Starts as EMPTY, so a first loadMunicipios with EMPTY returns at once and keeps the
     * placeholder row.
     */
    public UnidadeFederativa selectedUf = UnidadeFederativa.EMPTY;
    public NoticeDialogListener listener;

    public CnpjDialogFragment() {
        ProviderFactory providers = ProviderFactory.httpClientFactory;
        this.httpClient = LazyKt.lazy(providers);
    }

    /**
     * A null store leaves the arguments as they were. The key must match the one read in
     * onCreateDialog.
     */
    public final void setCnpjArguments(CnpjHolder store) {
        if (store != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_OBJECT_CNPJ", store.dadosCnpj);
            setArguments(bundle);
        }
    }

    /**
     * Fills the city adapter for uf. Within this class the adapter is assigned only in
     * onCreateDialog, so an earlier call ends in the uninitialized error.
     */
    public final void loadMunicipios(UnidadeFederativa uf) {
        // The same UF as last loaded needs nothing, so repeated calls don't query again.
        if (uf == this.selectedUf) return;

        // Both null and EMPTY reset the list to the single placeholder row.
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
            adapter2.add(Municipio.EMPTY);
            this.selectedUf = UnidadeFederativa.EMPTY;
            return;
        }

        Context applicationContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext(...)");
        // uf.name() is bound as the sigla parameter. Columns 0 and 1 feed Municipio in name, code
        // order.
        DatabaseHelper helper = new DatabaseHelper(applicationContext);
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT m.nome, m.codigo_ibge FROM Municipio m JOIN UnidadeFederativa u ON m.uf_id = u.id WHERE u.sigla = ? ORDER BY m.nome_ascii", new String[]{uf.name()});
        try {
            ArrayAdapter<Municipio> adapter3 = this.adapterMunicipio;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                throw null;
            }
            // The old list is cleared only after the query has run, so a query that throws keeps
            // the previous cities.
            adapter3.clear();
            while (cursor.moveToNext()) {
                ArrayAdapter<Municipio> adapter4 = this.adapterMunicipio;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                    throw null;
                }
                String string = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = cursor.getString(1);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                adapter4.add(new Municipio(string, string2));
            }
            // Set only after every row is added, so a failure partway through leaves selectedUf on
            // the old UF and the next call queries again.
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

    @Override // androidx.fragment.app.DialogFragment
    public final void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        try {
            // The host activity must implement NoticeDialogListener. Otherwise attaching fails
            // with a message naming the activity.
            this.listener = (NoticeDialogListener) activity;
        } catch (ClassCastException unused) {
            throw new ClassCastException(activity + " must implement NoticeDialogListener");
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate;
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        int theme = StyleIds.WpsAlertDialogStyle;
        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, theme);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        // Inflated without a parent. The root must be a ScrollView, since it is cast to one below.
        inflate = View.inflate(themedContext, LayoutIds.dialog_cnpj, null);
        // Holds the id of the view being looked up, reported if it is missing
        int viewId = ViewIds.bairro;
        // Each lookup runs only if the previous view was found. The first missing one leaves its
        // id in viewId for the error at the end.
        EditText editText = (EditText) AppUtils.findChildView(viewId, inflate);
        if (editText != null) {
            viewId = ViewIds.buttonCepSearch;
            ImageButton imageButton = (ImageButton) AppUtils.findChildView(viewId, inflate);
            if (imageButton != null) {
                viewId = ViewIds.cep;
                EditText editText2 = (EditText) AppUtils.findChildView(viewId, inflate);
                if (editText2 != null) {
                    viewId = ViewIds.cidade;
                    Spinner spinner = (Spinner) AppUtils.findChildView(viewId, inflate);
                    if (spinner != null) {
                        viewId = ViewIds.complemento;
                        EditText editText3 = (EditText) AppUtils.findChildView(viewId, inflate);
                        if (editText3 != null) {
                            viewId = ViewIds.email;
                            EditText editText4 = (EditText) AppUtils.findChildView(viewId, inflate);
                            if (editText4 != null) {
                                viewId = ViewIds.endereco;
                                EditText editText5 = (EditText) AppUtils.findChildView(viewId, inflate);
                                if (editText5 != null) {
                                    viewId = ViewIds.inscricaoEstadual;
                                    EditText editText6 = (EditText) AppUtils.findChildView(viewId, inflate);
                                    if (editText6 != null) {
                                        viewId = ViewIds.inscricaoMunicipal;
                                        EditText editText7 = (EditText) AppUtils.findChildView(viewId, inflate);
                                        if (editText7 != null) {
                                            viewId = ViewIds.numero;
                                            EditText editText8 = (EditText) AppUtils.findChildView(viewId, inflate);
                                            if (editText8 != null) {
                                                viewId = ViewIds.progressBar;
                                                ProgressBar progressBar2 = (ProgressBar) AppUtils.findChildView(viewId, inflate);
                                                if (progressBar2 != null) {
                                                    viewId = ViewIds.razaoSocial;
                                                    EditText editText9 = (EditText) AppUtils.findChildView(viewId, inflate);
                                                    if (editText9 != null) {
                                                        viewId = ViewIds.uf;
                                                        Spinner spinner2 = (Spinner) AppUtils.findChildView(viewId, inflate);
                                                        if (spinner2 != null) {
                                                            // textView and textView2 are the bairro and
                                                            // complemento fields, held under a wider type.
                                                            ScrollView scrollView = (ScrollView) inflate;
                                                            TextView textView = editText;
                                                            TextView textView2 = editText3;
                                                            CnpjFormViews cnpjFormViews = new CnpjFormViews(editText, imageButton, editText2, spinner, editText3, editText4, editText5, editText6, editText7, editText8, progressBar2, editText9, spinner2);
                                                            // The CEP field reacts both to losing focus and to
                                                            // its keyboard action. The search button also
                                                            // receives the scroll view.
                                                            EditTextFocusListener editTextFocusListener = new EditTextFocusListener(cnpjFormViews, 0);
                                                            editText2.setOnFocusChangeListener(editTextFocusListener);
                                                            EditorActionListener editorActionListener = new EditorActionListener(cnpjFormViews);
                                                            editText2.setOnEditorActionListener(editorActionListener);
                                                            ViewClickListener viewClickListener = new ViewClickListener(cnpjFormViews, this, scrollView, 0);
                                                            imageButton.setOnClickListener(viewClickListener);
                                                            Context requireContext = requireContext();
                                                            UnidadeFederativa[] values = UnidadeFederativa.values();
                                                            UfSpinnerAdapter ufSpinnerAdapter = new UfSpinnerAdapter(requireContext, values);
                                                            this.adapterUf = ufSpinnerAdapter;
                                                            ufSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                            UfSpinnerAdapter ufSpinnerAdapter2 = this.adapterUf;
                                                            if (ufSpinnerAdapter2 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
                                                                throw null;
                                                            }
                                                            spinner2.setAdapter(ufSpinnerAdapter2);
                                                            UfSpinnerAdapter ufSpinnerAdapter3 = this.adapterUf;
                                                            if (ufSpinnerAdapter3 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
                                                                throw null;
                                                            }
                                                            // The UF spinner starts on the EMPTY entry before
                                                            // its selection listener is attached.
                                                            spinner2.setSelection(ufSpinnerAdapter3.getPosition(UnidadeFederativa.EMPTY));
                                                            Context requireContext2 = requireContext();
                                                            ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext2, android.R.layout.simple_spinner_dropdown_item);
                                                            this.adapterMunicipio = arrayAdapter;
                                                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                            ArrayAdapter arrayAdapter2 = this.adapterMunicipio;
                                                            if (arrayAdapter2 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                                                                throw null;
                                                            }
                                                            // The city list starts with one placeholder row,
                                                            // matching the EMPTY UF.
                                                            arrayAdapter2.add(Municipio.EMPTY);
                                                            ArrayAdapter arrayAdapter3 = this.adapterMunicipio;
                                                            if (arrayAdapter3 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                                                                throw null;
                                                            }
                                                            spinner.setAdapter(arrayAdapter3);
                                                            UfSelectionListener ufSelectionListener = new UfSelectionListener(this);
                                                            spinner2.setOnItemSelectedListener(ufSelectionListener);
                                                            Bundle arguments = getArguments();
                                                            // No arguments, or anything other than a DadosCnpj
                                                            // under the key, leaves the form empty.
                                                            Serializable objectData = arguments != null ? arguments.getSerializable("DATA_OBJECT_CNPJ") : null;
                                                            DadosCnpj cnpj = objectData instanceof DadosCnpj ? (DadosCnpj) objectData : null;
                                                            if (cnpj != null) {
                                                                String razaoSocial2 = cnpj.getRazaoSocial();
                                                                editText9.setText(razaoSocial2);
                                                                String inscricaoMunicipal2 = cnpj.getInscricaoMunicipal();
                                                                // Null optional values are shown as an empty string,
                                                                // here and in the other fields below that check for
                                                                // null.
                                                                if (inscricaoMunicipal2 == null) {
                                                                    inscricaoMunicipal2 = "";
                                                                }
                                                                editText7.setText(inscricaoMunicipal2);
                                                                String inscricaoEstadual = cnpj.getInscricaoEstadual();
                                                                if (inscricaoEstadual == null) {
                                                                    inscricaoEstadual = "";
                                                                }
                                                                editText6.setText(inscricaoEstadual);
                                                                String endereco = cnpj.getDadosEndereco().getEndereco();
                                                                editText5.setText(endereco);
                                                                String numero = cnpj.getDadosEndereco().getNumero();
                                                                editText8.setText(numero);
                                                                String complemento2 = cnpj.getDadosEndereco().getComplemento();
                                                                if (complemento2 == null) {
                                                                    complemento2 = "";
                                                                }
                                                                textView2.setText(complemento2);
                                                                String bairro = cnpj.getDadosEndereco().getBairro();
                                                                textView.setText(bairro);
                                                                String cep = cnpj.getDadosEndereco().getCep();
                                                                editText2.setText(cep);
                                                                UnidadeFederativa uf2 = cnpj.getDadosEndereco().getUf();
                                                                UfSpinnerAdapter ufSpinnerAdapter4 = this.adapterUf;
                                                                if (ufSpinnerAdapter4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
                                                                    throw null;
                                                                }
                                                                int position = ufSpinnerAdapter4.getPosition(uf2);
                                                                spinner2.setSelection(position);
                                                                UnidadeFederativa uf3 = cnpj.getDadosEndereco().getUf();
                                                                // Called directly rather than waiting for the
                                                                // selection listener, so the cities are loaded
                                                                // before the position lookup below. Later calls with
                                                                // the same UF return at once.
                                                                loadMunicipios(uf3);
                                                                // Finding it relies on Municipio equality with the
                                                                // adapter's rows.
                                                                Municipio municipio = new Municipio(cnpj.getDadosEndereco().getCidade(), cnpj.getDadosEndereco().getIbge());
                                                                ArrayAdapter arrayAdapter4 = this.adapterMunicipio;
                                                                if (arrayAdapter4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                                                                    throw null;
                                                                }
                                                                int position2 = arrayAdapter4.getPosition(municipio);
                                                                // When it isn't found, index 0 is the first city in
                                                                // query order, or the placeholder when the UF is
                                                                // null or EMPTY.
                                                                if (position2 < 0) {
                                                                    position2 = 0;
                                                                }
                                                                spinner.setSelection(position2);
                                                                String email = cnpj.getEmail();
                                                                if (email == null) {
                                                                    email = "";
                                                                }
                                                                editText4.setText(email);
                                                                String ibge = cnpj.getDadosEndereco().getIbge();
                                                                scrollView.setTag(ViewIds.tag_cep_ibge, ibge);
                                                            }
                                                            builder.setView(scrollView);
                                                            builder.setPositiveButton(android.R.string.ok, null);
                                                            CancelClickListener cancelClickListener = new CancelClickListener(this, 0);
                                                            builder.setNegativeButton(android.R.string.cancel, cancelClickListener);
                                                            Dialog create = builder.create();
                                                            // Tapping outside doesn't close the dialog, so a
                                                            // stray touch can't discard the entered data.
                                                            create.setCanceledOnTouchOutside(false);
                                                            DialogShowListener2 dialogShowListener2 = new DialogShowListener2(cnpjFormViews, this, 0);
                                                            // The show listener gets both the views and this
                                                            // fragment, and runs each time the dialog is shown.
                                                            create.setOnShowListener(dialogShowListener2);
                                                            return create;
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
        // Reached only when a view lookup returned null. For example, a missing cep field reports
        // the cep resource name.
        Resources resources = inflate.getResources();
        String name = resources.getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
