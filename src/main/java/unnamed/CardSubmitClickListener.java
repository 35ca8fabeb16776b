/*
 * Handles a click in one of three ways, chosen by the mode fixed at construction: it finishes an
 * action mode, reports a toolbar home click to the window callback, or checks and submits a card
 * form. In the form path, the card number must first match a CardBrand pattern and pass a
 * checksum. Then the expiry, brand and holder are read from the dialog fragment and handed to an
 * EncryptCardTask stored on the CadastroCartao listener, and the dialog is dismissed. A failed
 * number or holder check shows a long toast and leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;

import br.com.lorvidor.lorvidor.CadastroCartao;

import java.util.Locale;

/**
 * Mode 0 needs an ActionMode target. Mode 1 needs a ToolbarWidgetWrapper source. Any other mode
 * needs an AddCardDialogFragment source and an AppDialog target.
 */
public final class CardSubmitClickListener implements View.OnClickListener {
    public final Object source;
    public final Object target;
    // 0: forwards to a callback, 1: toolbar navigation click, 2: validates and submits the card form
    public final int mode;

    /**
     * Builds a mode-1 listener whose target is one HomeMenuItem made from the toolbar's context
     * and title, so every click passes that same item object to the window callback.
     */
    public CardSubmitClickListener(ToolbarWidgetWrapper wrapper) {
        mode = 1;
        source = wrapper;

        target = new HomeMenuItem(wrapper.mToolbar.getContext(), wrapper.mTitle);
    }

    /**
     * General constructor. The caller must pass source and target types that match the mode,
     * because onClick casts them without any check.
     */
    public CardSubmitClickListener(Object source, Object target, int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                ((ActionMode)target).finish();
                break;

            case 1: {
                ToolbarWidgetWrapper wrapper = (ToolbarWidgetWrapper)source;

                // The callback is told only when it exists and the menu has been prepared;
                // otherwise the click is silently dropped.
                if (wrapper.mWindowCallback != null && wrapper.mMenuPrepared) {
                    wrapper.mWindowCallback.onMenuItemSelected(0, (HomeMenuItem)target);
                }

                break;
            }

            default: {
                AddCardDialogFragment fragment = (AddCardDialogFragment)source;
                final CadastroCartao cadastroCartao = (CadastroCartao)fragment.listener;
                // The add button is re-enabled before any validation, so it is enabled again
                // whether the card is accepted or rejected.
                cadastroCartao.btnAdd.setEnabled(true);

                String brandName = null;
                final Editable numeroCartao = fragment.numeroCartaoField.getText();
                final String userNum = numeroCartao.toString();

                // String.matches needs the whole number to fit the brand regex. The first brand in
                // enum order that matches wins, and a number that matches none leaves brandName
                // null and is rejected below.
                for (final CardBrand brand : CardBrand.values()) {
                    if (userNum.matches(brand.pattern())) {
                        brandName = brand.toString();
                        break;
                    }
                }

                Boolean isAprovado;
                if (brandName != null) {
                    // Luhn checksum over the digits before the check digit
                    int[] cardNums = new int[userNum.length() - 1];
                    // The check digit is kept aside as a one-character string for the final
                    // comparison, and only the digits before it feed the sum.
                    String lastDigit = userNum.substring(userNum.length() - 1,
                            userNum.length());
                    String otherDigits = userNum.substring(0, userNum.length() - 1);

                    for (int i = 0, otherDigitsLength = otherDigits.length(); i < otherDigitsLength; i++) {
                        cardNums[i] = Character.getNumericValue(
                                otherDigits.codePointAt(i));
                    }

                    int sum = 0;
                    int[] cardDoubleNums = new int[userNum.length() - 1];

                    for (int i = 0; i < cardNums.length; i++) {
                        // Doubles every second digit counted from the right, starting with the one
                        // before the check digit. A doubled value above 9 becomes its digit sum,
                        // e.g. 7 → 14 → 5.
                        if ((cardNums.length - 1 - i) % 2 == 0) {
                            cardDoubleNums[i] = 2 * cardNums[i];
                        } else {
                            cardDoubleNums[i] = cardNums[i];
                        }

                        if (cardDoubleNums[i] > 9) {
                            String strDigit = Integer.toString(cardDoubleNums[i]);
                            int[] digits = new int[2];

                            for (int j = 0; j < 2; j++) {
                                digits[j] = Character.getNumericValue(
                                        strDigit.codePointAt(j));
                            }

                            cardDoubleNums[i] = digits[0] + digits[1];
                        }

                        sum += cardDoubleNums[i];
                    }

                    // Example: a sum of 67 leaves remainder 7, so the expected check digit is 10 -
                    // 7 = 3. A sum of 70 leaves remainder 0, which maps to 0 rather than 10.
                    int checkDigit = sum % 10;

                    if (checkDigit < 1) {
                        checkDigit = 0;
                    } else {
                        checkDigit = 10 - checkDigit;
                    }

                    // The comparison is between strings, so the last character must be exactly the
                    // single decimal digit computed above.
                    isAprovado = lastDigit.equals(String.valueOf(checkDigit));
                } else {
                    isAprovado = false;
                }

                if (!isAprovado) {
                    // The dialog stays open so the number can be corrected; the toast text comes
                    // from a string resource id.
                    Toast.makeText(cadastroCartao.contexto,
                            StringIds.dialog_cartao_invalido, Toast.LENGTH_LONG).show();

                    break;
                }

                // With an empty number, nothing is submitted and the dialog is not dismissed, and
                // no message is shown.
                if (numeroCartao.length() != 0) {
                    final DateField mesPicker = fragment.mesPicker;
                    final DateField anoPicker = fragment.anoPicker;

                    // The month is zero-padded and the year gets a "20" prefix, so month 3 and
                    // year 27 become "03" and "2027". The brand comes from the spinner selection,
                    // lower-cased, and not from the matched regex.
                    final String expMes = String.format(Locale.US, "%02d", mesPicker.getCurrentValue()),
                                   expAno = String.format(Locale.US, "20%02d", anoPicker.getCurrentValue()),
                                   bandeira = fragment.bandeiraSpinner.getSelectedItem().toString().toLowerCase(Locale.US);

                    String portador = null;

                    // A missing holder field counts as an empty holder, which then fails the check
                    // below whenever the preference requires a holder.
                    if (fragment.portadorField == null) {
                        portador = "";
                    } else {
                        portador = fragment.portadorField.getText().toString();
                    }

                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(cadastroCartao);

                    // The holder is required only when the SOLICITAR_PORTADOR preference is true,
                    // and it defaults to false when unset.
                    if (sharedPref.getBoolean("SOLICITAR_PORTADOR", false) && portador.length() == 0) {
                        Toast.makeText(cadastroCartao.contexto,
                                StringIds.dialog_portador_invalido, Toast.LENGTH_LONG).show();

                        break;
                    }

                    // The task is kept on cadastroCartao, and the dialog is dismissed only after the
                    // task has been started.
                    cadastroCartao.tarefa = new EncryptCardTask(cadastroCartao, numeroCartao, expMes, expAno,
                            portador, bandeira).execute();

                    AppUtils.dismissDialog((Dialog)target);
                }

                break;
            }
        }
    }
}
