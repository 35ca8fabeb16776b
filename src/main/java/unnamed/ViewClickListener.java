package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.enums.UnidadeFederativa;
import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;
import br.com.lorvidor.lorvidor.objetos.DadosEndereco;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * One click listener shared by three dialogs, chosen by kind. 0 is the postal code (CEP) lookup in
 * the CNPJ form, 1 is the CNPJ form's confirm button, and any other value is the CPF/email
 * confirm. The binding, fragment and target fields are cast to match the kind, so a mismatched
 * kind throws ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object binding;
    public final androidx.fragment.app.f fragment;
    public final Object target;

    public ViewClickListener(Object binding, androidx.fragment.app.f fragment, Object target, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.fragment = fragment;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CnpjFormViews cnpjFormViews = (CnpjFormViews) this.binding;
                CnpjDialogFragment cnpjDialogFragment = (CnpjDialogFragment) this.fragment;
                View anchorView = (View) this.target;
                int defaultFlag = CnpjDialogFragment.DEFAULT_FLAG;
                KotlinSupport.checkNotNullParameter(cnpjFormViews, "$binding");
                KotlinSupport.checkNotNullParameter(cnpjDialogFragment, "this$0");
                EditText cepInput = cnpjFormViews.cepField;
                Editable cepText = cepInput.getText();
                KotlinSupport.checkNotNullExpressionValue(cepText, "getText(...)");
                // Strips everything but ASCII digits and writes the result back, so the field
                // shows exactly what will be sent. For example, "40.000-000" becomes "40000000".
                Pattern nonDigits = Pattern.compile("[^0-9]");
                KotlinSupport.checkNotNullExpressionValue(nonDigits, "compile(...)");
                String digitsOnly = nonDigits.matcher(cepText).replaceAll("");
                KotlinSupport.checkNotNullExpressionValue(digitsOnly, "replaceAll(...)");
                cepInput.setText(digitsOnly);
                Editable cleanedCep = cnpjFormViews.cepField.getText();
                KotlinSupport.checkNotNullExpressionValue(cleanedCep, "getText(...)");
                Pattern eightDigits = Pattern.compile("[0-9]{8}");
                KotlinSupport.checkNotNullExpressionValue(eightDigits, "compile(...)");
                // Exactly eight digits are needed. Anything else, including an empty field, only
                // sets the cep_invalido error and sends no request.
                if (eightDigits.matcher(cleanedCep).matches()) {
                    cnpjFormViews.cepField.setError(null);
                    String cep = cnpjFormViews.cepField.getText().toString();
                    KotlinSupport.checkNotNull(anchorView);
                    KotlinSupport.checkNotNullParameter(cep, "cep");
                    // The icon and progress swap happens before the request is queued, so the user
                    // sees feedback at once.
                    cnpjFormViews.cepIcon.setVisibility(8);
                    cnpjFormViews.cepProgress.setVisibility(0);
                    cnpjFormViews.cepProgress.setIndeterminate(true);
                    HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                    // cep holds only eight digits here, so it goes into the path without escaping.
                    httpRequestBuilder.url("https://viacep.com.br/ws/" + cep + "/json/");
                    HttpRequest request = httpRequestBuilder.build();
                    HttpClient httpClient = (HttpClient) cnpjDialogFragment.httpClient.getValue();
                    Referent call = new Referent(httpClient, request, false);
                    CepCallback cepCallback = new CepCallback(cnpjDialogFragment, cnpjFormViews, anchorView);
                    // A call may be enqueued only once. A second enqueue of the same call throws
                    // "Already Executed".
                    if (call.executed.compareAndSet(false, true)) {
                        NetPlatform platform = NetPlatform.instance;
                        call.executor = NetPlatform.instance.callbackExecutor();
                        call.client.getClass();
                        CallDispatcher dispatcher = call.metadata.dispatcher;
                        PendingCall pendingCall = new PendingCall(call, cepCallback);
                        dispatcher.getClass();
                        // Adding to the ready queue and sharing the counter happen under the
                        // dispatcher lock, so no other enqueue can interleave.
                        synchronized (dispatcher) {
                            dispatcher.readyAsyncCalls.add(pendingCall);
                            if (!call.canceled) {
                                String key = ((RequestData) call.requestState.request).key;
                                // look for a running call, then a queued one, with the same key
                                PendingCall existingCall;
                                Iterator it = dispatcher.runningAsyncCalls.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        Iterator it2 = dispatcher.readyAsyncCalls.iterator();
                                        while (true) {
                                            if (!it2.hasNext()) {
                                                existingCall = null;
                                                break;
                                            } else {
                                                existingCall = (PendingCall) it2.next();
                                                if (KotlinSupport.areEqual(((RequestData) existingCall.call.requestState.request).key, key)) {
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    } else {
                                        existingCall = (PendingCall) it.next();
                                        if (KotlinSupport.areEqual(((RequestData) existingCall.call.requestState.request).key, key)) {
                                            break;
                                        }
                                    }
                                }
                                // A running or queued call with the same key passes its
                                // callsPerHost object on, so all calls with one key share one
                                // count.
                                if (existingCall != null) {
                                    pendingCall.callsPerHost = existingCall.callsPerHost;
                                }
                            }
                        }
                        // Runs outside the lock. It moves ready calls to running as limits allow.
                        dispatcher.promoteAndExecute();
                        return;
                    }
                    throw new IllegalStateException("Already Executed".toString());
                }
                // Reached only when the cleaned text is not exactly eight digits.
                cnpjFormViews.cepField.setError(cnpjDialogFragment.getString(StringIds.cep_invalido));
                return;
            case 1:
                CnpjFormViews formViews = (CnpjFormViews) this.binding;
                CnpjDialogFragment dialogFragment = (CnpjDialogFragment) this.fragment;
                DialogInterface dialog = (DialogInterface) this.target;
                int submitFlag = CnpjDialogFragment.DEFAULT_FLAG;
                KotlinSupport.checkNotNullParameter(formViews, "$binding");
                KotlinSupport.checkNotNullParameter(dialogFragment, "this$0");
                ValueProvider[] checks = new ValueProvider[10];
                EditText razaoSocialInput = formViews.razaoSocialField;
                KotlinSupport.checkNotNullExpressionValue(razaoSocialInput, "razaoSocial");
                checks[0] = new FieldValidator(razaoSocialInput, FieldCheck.RAZAO_SOCIAL, dialogFragment, StringIds.campo_obrigatorio);
                EditText inscricaoMunicipalInput = formViews.inscricaoMunicipalField;
                KotlinSupport.checkNotNullExpressionValue(inscricaoMunicipalInput, "inscricaoMunicipal");
                checks[1] = new FieldValidator(inscricaoMunicipalInput, FieldCheck.INSCRICAO_MUNICIPAL, dialogFragment, StringIds.campo_obrigatorio);
                EditText inscricaoEstadualInput = formViews.inscricaoEstadualField;
                KotlinSupport.checkNotNullExpressionValue(inscricaoEstadualInput, "inscricaoEstadual");
                checks[2] = new FieldValidator(inscricaoEstadualInput, FieldCheck.INSCRICAO_ESTADUAL, dialogFragment, StringIds.campo_obrigatorio);
                EditText enderecoInput = formViews.enderecoField;
                KotlinSupport.checkNotNullExpressionValue(enderecoInput, "endereco");
                checks[3] = new FieldValidator(enderecoInput, FieldCheck.ENDERECO, dialogFragment, StringIds.campo_obrigatorio);
                EditText numeroInput = formViews.numeroField;
                KotlinSupport.checkNotNullExpressionValue(numeroInput, "numero");
                checks[4] = new FieldValidator(numeroInput, FieldCheck.NUMERO, dialogFragment, StringIds.campo_obrigatorio);
                EditText bairroInput = formViews.bairroField;
                KotlinSupport.checkNotNullExpressionValue(bairroInput, "bairro");
                checks[5] = new FieldValidator(bairroInput, FieldCheck.BAIRRO, dialogFragment, StringIds.campo_obrigatorio);
                EditText cepEntry = formViews.cepField;
                KotlinSupport.checkNotNullExpressionValue(cepEntry, "cep");
                checks[6] = new FieldValidator(cepEntry, FieldCheck.CEP, dialogFragment, StringIds.campo_obrigatorio);
                // getSelectedView can be null or another view type, for example with an empty
                // adapter. In that case a constant check stands in for the field validator.
                AdapterView ufSpinner = formViews.ufSpinner;
                View selectedUf = ufSpinner.getSelectedView();
                TextView ufView;
                if (selectedUf instanceof TextView) {
                    ufView = (TextView) selectedUf;
                } else {
                    ufView = null;
                }
                ValueProvider ufCheck;
                if (ufView != null) {
                    ufCheck = new FieldValidator(ufView, new BindingCheck(formViews, 0), dialogFragment, StringIds.campo_obrigatorio);
                } else {
                    ufCheck = ConstantCheck.UF_FALLBACK;
                }
                checks[7] = ufCheck;
                EditText emailEntry = formViews.emailField;
                KotlinSupport.checkNotNullExpressionValue(emailEntry, "email");
                checks[8] = new FieldValidator(emailEntry, FieldCheck.EMAIL, dialogFragment, StringIds.campo_obrigatorio);
                AdapterView municipioSpinner = formViews.municipioSpinner;
                View selectedMunicipio = municipioSpinner.getSelectedView();
                TextView municipioView;
                if (selectedMunicipio instanceof TextView) {
                    municipioView = (TextView) selectedMunicipio;
                } else {
                    municipioView = null;
                }
                ValueProvider municipioCheck;
                if (municipioView != null) {
                    municipioCheck = new FieldValidator(municipioView, new MunicipioCheck(dialogFragment, formViews), dialogFragment, StringIds.campo_obrigatorio);
                } else {
                    municipioCheck = ConstantCheck.MUNICIPIO_FALLBACK;
                }
                checks[9] = municipioCheck;
                // every check runs so that each field shows its own error
                Iterator checkIterator = ApiClient2.listOf(checks).iterator();
                boolean valid = true;
                while (checkIterator.hasNext()) {
                    // get() must return a non-null Boolean, because the unboxing here throws on
                    // null.
                    valid &= (Boolean) ((ValueProvider) checkIterator.next()).get();
                }
                if (valid) {
                    NoticeDialogListener cnpjListener = dialogFragment.listener;
                    // An unset listener throws UninitializedPropertyAccessException naming
                    // mListener. The following throw null is never reached.
                    if (cnpjListener == null) {
                        KotlinSupport.throwUninitializedPropertyAccessException("mListener");
                        throw null;
                    }
                    String razaoSocial = razaoSocialInput.getText().toString();
                    String endereco = enderecoInput.getText().toString();
                    String numero = numeroInput.getText().toString();
                    String complementoText = formViews.complementoField.getText().toString();
                    // Blank optional fields are passed on as null, not as empty strings.
                    String complemento = !StringUtils.isBlank(complementoText) ? complementoText : null;
                    String bairro = bairroInput.getText().toString();
                    ArrayAdapter adapterMunicipio = dialogFragment.adapterMunicipio;
                    if (adapterMunicipio == null) {
                        KotlinSupport.throwUninitializedPropertyAccessException("adapterMunicipio");
                        throw null;
                    }
                    // A spinner with no selection gives position -1, and getItem then throws. A
                    // null item fails checkNotNull.
                    Object municipioItem = adapterMunicipio.getItem(municipioSpinner.getSelectedItemPosition());
                    KotlinSupport.checkNotNull(municipioItem);
                    MunicipioItem municipio = (MunicipioItem) municipioItem;
                    ArrayAdapter adapterUf = dialogFragment.adapterUf;
                    if (adapterUf == null) {
                        KotlinSupport.throwUninitializedPropertyAccessException("adapterUf");
                        throw null;
                    }
                    Object ufItem = adapterUf.getItem(ufSpinner.getSelectedItemPosition());
                    KotlinSupport.checkNotNull(ufItem);
                    UnidadeFederativa unidadeFederativa = (UnidadeFederativa) ufItem;
                    String cepValue = cepEntry.getText().toString();
                    // The municipality is read a second time for its codigo. Both reads use the
                    // same position, so name and code come from the same item.
                    ArrayAdapter adapterMunicipio2 = dialogFragment.adapterMunicipio;
                    if (adapterMunicipio2 == null) {
                        KotlinSupport.throwUninitializedPropertyAccessException("adapterMunicipio");
                        throw null;
                    }
                    Object municipioItem2 = adapterMunicipio2.getItem(municipioSpinner.getSelectedItemPosition());
                    KotlinSupport.checkNotNull(municipioItem2);
                    MunicipioItem municipio2 = (MunicipioItem) municipioItem2;
                    DadosEndereco dadosEndereco = new DadosEndereco(endereco, numero, complemento, bairro, municipio.nome, unidadeFederativa, cepValue, municipio2.codigo);
                    String inscricaoMunicipalText = inscricaoMunicipalInput.getText().toString();
                    String inscricaoMunicipal = !StringUtils.isBlank(inscricaoMunicipalText) ? inscricaoMunicipalText : null;
                    String inscricaoEstadualText = inscricaoEstadualInput.getText().toString();
                    String inscricaoEstadual = !StringUtils.isBlank(inscricaoEstadualText) ? inscricaoEstadualText : null;
                    String emailString = emailEntry.getText().toString();
                    String emailCnpj = !StringUtils.isBlank(emailString) ? emailString : null;
                    cnpjListener.onDataConfirmed(dialogFragment, new DadosCnpj(razaoSocial, dadosEndereco, inscricaoMunicipal, inscricaoEstadual, emailCnpj));
                    // Dismissed only after the listener returns. When any check fails, dismiss is
                    // never called and the field errors stay visible.
                    dialog.dismiss();
                }
                return;
            default:
                // CPF/email dialog. Only the email is validated. The CPF is just trimmed.
                CpfFormViews cpfFormViews = (CpfFormViews) this.binding;
                ContinueDialogFragment continueDialogFragment = (ContinueDialogFragment) this.fragment;
                DialogInterface dialogInterface = (DialogInterface) this.target;
                int cpfFlag = ContinueDialogFragment.flag;
                KotlinSupport.checkNotNullParameter(cpfFormViews, "$binding");
                KotlinSupport.checkNotNullParameter(continueDialogFragment, "this$0");
                TextInputLayout textInputLayout = (TextInputLayout) cpfFormViews.emailLayout;
                // Clears the previous error before revalidating.
                textInputLayout.setError(null);
                EditText emailInput = (EditText) cpfFormViews.emailField;
                Editable emailEditable = emailInput.getText();
                KotlinSupport.checkNotNullExpressionValue(emailEditable, "getText(...)");
                // Trimmed values are written back, so what is validated and sent has no
                // surrounding whitespace.
                emailInput.setText(StringUtils.trim(emailEditable));
                EditText cpfInput = (EditText) cpfFormViews.cpfField;
                Editable cpfEditable = cpfInput.getText();
                KotlinSupport.checkNotNullExpressionValue(cpfEditable, "getText(...)");
                cpfInput.setText(StringUtils.trim(cpfEditable));
                String email = emailInput.getText().toString();
                boolean isBlank = StringUtils.isBlank(email);
                String emailValue = null;
                // A blank email is accepted. A non-blank one must pass isEmail.
                if (isBlank || ApiClient2.isEmail(email)) {
                    NoticeDialogListener noticeDialogListener = continueDialogFragment.listener;
                    if (noticeDialogListener != null) {
                        String cpfText = ((EditText) cpfFormViews.cpfField).getText().toString();
                        boolean cpfBlank = StringUtils.isBlank(cpfText);
                        String cpfValue = cpfBlank ? null : cpfText;
                        String emailText = emailInput.getText().toString();
                        if (!StringUtils.isBlank(emailText)) {
                            emailValue = emailText;
                        }
                        noticeDialogListener.onDataConfirmed(continueDialogFragment, new DadosCpf(cpfValue, emailValue));
                        dialogInterface.dismiss();
                        return;
                    }
                    KotlinSupport.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                // Invalid email: the error is shown and dismiss is not called.
                textInputLayout.setError(continueDialogFragment.getString(StringIds.dialog_email_invalido));
                return;
        }
    }
}
