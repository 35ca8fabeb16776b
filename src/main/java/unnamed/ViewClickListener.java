/*
 * Click handler shared by two form dialogs: kind picks the action, and binding, fragment and
 * target carry that action's views, its owning DialogFragment and one extra object. Kind 0 strips
 * non-digits from the CEP field and, when exactly eight digits remain, shows a progress indicator
 * and enqueues an OkHttp lookup whose response goes to CepCallback. Kind 1 runs ten field checks
 * on the CNPJ form and, only if every one passes, builds DadosEndereco and DadosCnpj, passes them
 * to the fragment's listener and dismisses the dialog. Any other kind trims the CPF form's name
 * and email, checks the email and reports DadosCpf the same way.
 */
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

import java.util.Iterator;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and fixes what the untyped fields must hold. Kind 0 needs
     * CnpjFormViews, CnpjDialogFragment and a View, kind 1 needs CnpjFormViews, CnpjDialogFragment
     * and a DialogInterface, and any other kind needs CpfFormViews, CpfDialogFragment and a
     * DialogInterface. A mismatch fails with ClassCastException on click.
     */
    public final int kind;
    public final Object binding;
    public final androidx.fragment.app.DialogFragment fragment;
    public final Object target;

    public ViewClickListener(Object binding, androidx.fragment.app.DialogFragment fragment, Object target, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.fragment = fragment;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0 the target is a View, which is later handed to CepCallback.
                CnpjFormViews cnpjFormViews = (CnpjFormViews) this.binding;
                CnpjDialogFragment cnpjDialogFragment = (CnpjDialogFragment) this.fragment;
                View anchorView = (View) this.target;
                // These throw if binding or fragment is null; they only check and change nothing.
                Intrinsics.checkNotNullParameter(cnpjFormViews, "$binding");
                Intrinsics.checkNotNullParameter(cnpjDialogFragment, "this$0");
                EditText cepInput = cnpjFormViews.cepField;
                Editable cepText = cepInput.getText();
                Intrinsics.checkNotNullExpressionValue(cepText, "getText(...)");
                // Removes every character that is not an ASCII digit, so "12.345-678" becomes
                // "12345678". The result is written back, so the field shows the cleaned value
                // even when it is then rejected.
                Pattern nonDigits = Pattern.compile("[^0-9]");
                Intrinsics.checkNotNullExpressionValue(nonDigits, "compile(...)");
                String digitsOnly = nonDigits.matcher(cepText).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(digitsOnly, "replaceAll(...)");
                cepInput.setText(digitsOnly);
                Editable cleanedCep = cnpjFormViews.cepField.getText();
                Intrinsics.checkNotNullExpressionValue(cleanedCep, "getText(...)");
                Pattern eightDigits = Pattern.compile("[0-9]{8}");
                Intrinsics.checkNotNullExpressionValue(eightDigits, "compile(...)");
                // matches() needs the whole text to fit, so seven or nine digits fail and fall
                // through to the error below.
                if (eightDigits.matcher(cleanedCep).matches()) {
                    cnpjFormViews.cepField.setError(null);
                    String cep = cnpjFormViews.cepField.getText().toString();
                    // anchorView must be non-null on this path, or checkNotNull throws before the
                    // request is built.
                    Intrinsics.checkNotNull(anchorView);
                    Intrinsics.checkNotNullParameter(cep, "cep");
                    // Hides the icon and shows an indeterminate progress bar before the request is
                    // sent.
                    cnpjFormViews.cepIcon.setVisibility(View.GONE);
                    cnpjFormViews.cepProgress.setVisibility(View.VISIBLE);
                    cnpjFormViews.cepProgress.setIndeterminate(true);
                    // The path holds only the eight validated digits, so no other characters reach
                    // the URL. enqueue runs the call off the calling thread and hands the outcome
                    // to CepCallback together with the fragment, the views and the anchor.
                    Request request = new Request.Builder().url("https://viacep.com.br/ws/" + cep + "/json/").build();
                    ((OkHttpClient) cnpjDialogFragment.httpClient.getValue()).newCall(request)
                            .enqueue(new CepCallback(cnpjDialogFragment, cnpjFormViews, anchorView));
                    return;
                }
                // Sets the error on the field and sends no request.
                cnpjFormViews.cepField.setError(cnpjDialogFragment.getString(StringIds.cep_invalido));
                return;
            case 1:
                CnpjFormViews formViews = (CnpjFormViews) this.binding;
                CnpjDialogFragment dialogFragment = (CnpjDialogFragment) this.fragment;
                // For kind 1 the target is the dialog itself, which is dismissed after a
                // successful confirm.
                DialogInterface dialog = (DialogInterface) this.target;
                Intrinsics.checkNotNullParameter(formViews, "$binding");
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // There is one slot per checked input. Each entry must return a Boolean when
                // invoked, because the loop below casts every result.
                Function0[] checks = new Function0[10];
                EditText razaoSocialInput = formViews.razaoSocialField;
                Intrinsics.checkNotNullExpressionValue(razaoSocialInput, "razaoSocial");
                checks[0] = new FieldValidator(razaoSocialInput, StringValidator.NON_BLANK_TEXT, dialogFragment, StringIds.campo_obrigatorio);
                EditText inscricaoMunicipalInput = formViews.inscricaoMunicipalField;
                Intrinsics.checkNotNullExpressionValue(inscricaoMunicipalInput, "inscricaoMunicipal");
                checks[1] = new FieldValidator(inscricaoMunicipalInput, StringValidator.NUMERIC_TEXT, dialogFragment, StringIds.campo_obrigatorio);
                EditText inscricaoEstadualInput = formViews.inscricaoEstadualField;
                Intrinsics.checkNotNullExpressionValue(inscricaoEstadualInput, "inscricaoEstadual");
                checks[2] = new FieldValidator(inscricaoEstadualInput, StringValidator.NUMERIC_CODE, dialogFragment, StringIds.campo_obrigatorio);
                EditText enderecoInput = formViews.enderecoField;
                Intrinsics.checkNotNullExpressionValue(enderecoInput, "endereco");
                checks[3] = new FieldValidator(enderecoInput, StringValidator.FILLED_FIELD, dialogFragment, StringIds.campo_obrigatorio);
                EditText numeroInput = formViews.numeroField;
                Intrinsics.checkNotNullExpressionValue(numeroInput, "numero");
                checks[4] = new FieldValidator(numeroInput, StringValidator.FILLED_LABEL, dialogFragment, StringIds.campo_obrigatorio);
                EditText bairroInput = formViews.bairroField;
                Intrinsics.checkNotNullExpressionValue(bairroInput, "bairro");
                checks[5] = new FieldValidator(bairroInput, StringValidator.FILLED_TITLE, dialogFragment, StringIds.campo_obrigatorio);
                EditText cepEntry = formViews.cepField;
                Intrinsics.checkNotNullExpressionValue(cepEntry, "cep");
                checks[6] = new FieldValidator(cepEntry, StringValidator.EIGHT_DIGIT_CODE, dialogFragment, StringIds.campo_obrigatorio);
                AdapterView ufSpinner = formViews.ufSpinner;
                View selectedUf = ufSpinner.getSelectedView();
                TextView ufView;
                // getSelectedView may be null, for example when nothing is selected, or may not be
                // a TextView. In that case the slot uses ProviderFactory.booleanFactory instead of
                // a FieldValidator.
                if (selectedUf instanceof TextView) {
                    ufView = (TextView) selectedUf;
                } else {
                    ufView = null;
                }
                Function0 ufCheck;
                if (ufView != null) {
                    ufCheck = new FieldValidator(ufView, new BindingCheck(formViews, 0), dialogFragment, StringIds.campo_obrigatorio);
                } else {
                    ufCheck = ProviderFactory.booleanFactory;
                }
                checks[7] = ufCheck;
                EditText emailEntry = formViews.emailField;
                Intrinsics.checkNotNullExpressionValue(emailEntry, "email");
                checks[8] = new FieldValidator(emailEntry, StringValidator.NOT_EMPTY_TEXT, dialogFragment, StringIds.campo_obrigatorio);
                AdapterView municipioSpinner = formViews.municipioSpinner;
                View selectedMunicipio = municipioSpinner.getSelectedView();
                TextView municipioView;
                // Same fallback as the UF spinner, but it uses ProviderFactory.defaultFactory, and
                // the municipio rule also receives the fragment.
                if (selectedMunicipio instanceof TextView) {
                    municipioView = (TextView) selectedMunicipio;
                } else {
                    municipioView = null;
                }
                Function0 municipioCheck;
                if (municipioView != null) {
                    municipioCheck = new FieldValidator(municipioView, new MunicipioCheck(dialogFragment, formViews), dialogFragment, StringIds.campo_obrigatorio);
                } else {
                    municipioCheck = ProviderFactory.defaultFactory;
                }
                checks[9] = municipioCheck;
                // every check runs so that each field shows its own error
                Iterator checkIterator = AppUtils.listOf(checks).iterator();
                boolean valid = true;
                while (checkIterator.hasNext()) {
                    // The cast unboxes each result, so a null or non-Boolean return throws. valid
                    // ends true only if all ten checks returned true.
                    valid &= (Boolean) ((Function0) checkIterator.next()).invoke();
                }
                // On any failure nothing is sent and dismiss is not called.
                if (valid) {
                    NoticeDialogListener cnpjListener = dialogFragment.listener;
                    if (cnpjListener == null) {
                        // Kotlin's uninitialized-property helper always throws, so the throw null
                        // after it is never reached. The same pattern guards the two adapters
                        // below.
                        Intrinsics.throwUninitializedPropertyAccessException("mListener");
                        throw null;
                    }
                    String razaoSocial = razaoSocialInput.getText().toString();
                    String endereco = enderecoInput.getText().toString();
                    String numero = numeroInput.getText().toString();
                    String complementoText = formViews.complementoField.getText().toString();
                    // Optional texts become null when blank: "   " gives null, while " A " is kept
                    // as it is, untrimmed.
                    String complemento = !StringsKt.isBlank(complementoText) ? complementoText : null;
                    String bairro = bairroInput.getText().toString();
                    ArrayAdapter adapterMunicipio = dialogFragment.adapterMunicipio;
                    if (adapterMunicipio == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                        throw null;
                    }
                    // Reads the Municipio at the spinner's selected position; checkNotNull throws
                    // if the adapter returns null.
                    Object municipioItem = adapterMunicipio.getItem(municipioSpinner.getSelectedItemPosition());
                    Intrinsics.checkNotNull(municipioItem);
                    Municipio municipio = (Municipio) municipioItem;
                    ArrayAdapter adapterUf = dialogFragment.adapterUf;
                    if (adapterUf == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterUf");
                        throw null;
                    }
                    // The UF item is cast to UnidadeFederativa, so adapterUf must hold those enum
                    // values.
                    Object ufItem = adapterUf.getItem(ufSpinner.getSelectedItemPosition());
                    Intrinsics.checkNotNull(ufItem);
                    UnidadeFederativa unidadeFederativa = (UnidadeFederativa) ufItem;
                    String cepValue = cepEntry.getText().toString();
                    // Reads the same selected Municipio again to supply its codigo, so nome and
                    // codigo come from one entry.
                    ArrayAdapter codigoAdapter = dialogFragment.adapterMunicipio;
                    if (codigoAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterMunicipio");
                        throw null;
                    }
                    Object codigoItem = codigoAdapter.getItem(municipioSpinner.getSelectedItemPosition());
                    Intrinsics.checkNotNull(codigoItem);
                    Municipio codigoMunicipio = (Municipio) codigoItem;
                    // The address bundles the street fields with the municipio nome, the UF enum
                    // and the municipio codigo; complemento may be null.
                    DadosEndereco dadosEndereco = new DadosEndereco(endereco, numero, complemento, bairro, municipio.nome, unidadeFederativa, cepValue, codigoMunicipio.codigo);
                    String inscricaoMunicipalText = inscricaoMunicipalInput.getText().toString();
                    String inscricaoMunicipal = !StringsKt.isBlank(inscricaoMunicipalText) ? inscricaoMunicipalText : null;
                    String inscricaoEstadualText = inscricaoEstadualInput.getText().toString();
                    String inscricaoEstadual = !StringsKt.isBlank(inscricaoEstadualText) ? inscricaoEstadualText : null;
                    String emailString = emailEntry.getText().toString();
                    String emailCnpj = !StringsKt.isBlank(emailString) ? emailString : null;
                    // The listener is called before dismiss, so an exception in onDataConfirmed
                    // leaves the dialog open.
                    cnpjListener.onDataConfirmed(dialogFragment, new DadosCnpj(razaoSocial, dadosEndereco, inscricaoMunicipal, inscricaoEstadual, emailCnpj));
                    dialog.dismiss();
                }
                return;
            default:
                // CPF/email dialog. Only the email is validated. The name is just trimmed.
                CpfFormViews cpfFormViews = (CpfFormViews) this.binding;
                CpfDialogFragment cpfDialogFragment = (CpfDialogFragment) this.fragment;
                // Here the target is the dialog to dismiss, not a View.
                DialogInterface dialogInterface = (DialogInterface) this.target;
                Intrinsics.checkNotNullParameter(cpfFormViews, "$binding");
                Intrinsics.checkNotNullParameter(cpfDialogFragment, "this$0");
                EditText emailInput = cpfFormViews.emailField;
                // Clears any earlier error, so an email that is now valid shows none.
                emailInput.setError(null);
                Editable emailEditable = emailInput.getText();
                Intrinsics.checkNotNullExpressionValue(emailEditable, "getText(...)");
                // Trims both fields and writes them back, so every read below sees trimmed text: "
                // x " becomes "x".
                emailInput.setText(StringsKt.trim(emailEditable));
                EditText nameInput = cpfFormViews.nameField;
                Editable nameEditable = nameInput.getText();
                Intrinsics.checkNotNullExpressionValue(nameEditable, "getText(...)");
                nameInput.setText(StringsKt.trim(nameEditable));
                String email = emailInput.getText().toString();
                // isBlank is true for empty or whitespace-only text.
                boolean isBlank = StringsKt.isBlank(email);
                String emailValue = null;
                // A blank email is accepted. A non-blank one must pass isValidEmail.
                if (isBlank || AppUtils.isValidEmail(email)) {
                    NoticeDialogListener noticeDialogListener = cpfDialogFragment.listener;
                    if (noticeDialogListener != null) {
                        String nameText = cpfFormViews.nameField.getText().toString();
                        boolean nameBlank = StringsKt.isBlank(nameText);
                        // A blank name and a blank email are both sent as null.
                        String nameValue = nameBlank ? null : nameText;
                        String emailText = emailInput.getText().toString();
                        if (!StringsKt.isBlank(emailText)) {
                            emailValue = emailText;
                        }
                        noticeDialogListener.onDataConfirmed(cpfDialogFragment, new DadosCpf(nameValue, emailValue));
                        dialogInterface.dismiss();
                        return;
                    }
                    // Reached only when the listener is null, and this helper always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                // An invalid non-blank email only sets the field error; no data is sent and
                // dismiss is not called.
                emailInput.setError(cpfDialogFragment.getString(StringIds.dialog_email_invalido));
                return;
        }
    }
}
