/*
 * Focus listener whose behaviour is picked by type; only type 0 acts, and other values return at
 * once. Type 0 strips every non-digit character from the cepField of the CnpjFormViews target, on
 * both gaining and losing focus, since hasFocus is never read.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int type;

    public EditTextFocusListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;
        switch (type) {
            default:
                return;
            case 0:
                CnpjFormViews cnpjFormViews = (CnpjFormViews) target;
                // The target must be a CnpjFormViews: any other object fails the cast, and null
                // fails this Kotlin null check.
                Intrinsics.checkNotNullParameter(cnpjFormViews, "$binding");
                EditText editText = cnpjFormViews.cepField;
                Editable text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                // Keep digits only
                Pattern nonDigits = Pattern.compile("[^0-9]");
                Intrinsics.checkNotNullExpressionValue(nonDigits, "compile(...)");
                // Example: "12.345-678" becomes "12345678", and text with no digits becomes empty.
                String digits = nonDigits.matcher(text).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(digits, "replaceAll(...)");
                editText.setText(digits);
                return;
        }
    }
}
