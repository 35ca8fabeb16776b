/*
 * Acts only on focus loss, trying every CardBrand pattern in declaration order and stopping at the
 * first match.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

/**
 * When the card number field loses focus, selects the brand of the typed number in the brand
 * spinner. A number of no known brand leaves the spinner as it is.
 */
public final class CardNumberFocusListener implements View.OnFocusChangeListener {
    public final AddCardDialogFragment fragment;

    public CardNumberFocusListener(AddCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String number = ((EditText) view).getText().toString();
        for (CardBrand brand : CardBrand.values()) {
            // String.matches needs the whole number to fit the pattern, so when two patterns
            // match, the brand listed first wins.
            if (number.matches(brand.pattern())) {
                int position = ((ArrayAdapter) fragment.bandeiraSpinner.getAdapter()).getPosition(brand.toString());
                // A brand missing from the adapter gives a negative position, so the selection is
                // left alone, but the loop still stops.
                if (position >= 0) {
                    fragment.bandeiraSpinner.setSelection(position);
                }
                return;
            }
        }
    }
}
