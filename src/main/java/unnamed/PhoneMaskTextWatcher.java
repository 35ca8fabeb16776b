/*
 * Masks typed text as a parenthesised phone number. onTextChanged strips every non-digit and
 * computes the masked string into mFormatted, then afterTextChanged writes that string over the
 * whole Editable. This relies on TextWatcher's order, in which onTextChanged runs before
 * afterTextChanged for each edit. mEditing blocks the nested callbacks that the replacement itself
 * triggers.
 */
package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneMaskTextWatcher implements TextWatcher {
    /**
     * Masked text from the latest onTextChanged; afterTextChanged reads it, so it must be set
     * first.
     */
    public String mFormatted;
    public boolean mEditing;

    /**
     * Removes every character outside 0-9: "(11) 9" gives "119", and an input with no digits gives
     * an empty string.
     */
    public static String digitsOnly(String input) {
        Pattern nonDigit = Pattern.compile("[^0-9]");
        Intrinsics.checkNotNullExpressionValue(nonDigit, "compile(...)");
        Intrinsics.checkNotNullParameter(input, "input");
        String digits = nonDigit.matcher(input).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(digits, "replaceAll(...)");
        return digits;
    }

    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        if (!this.mEditing) {
            this.mEditing = true;
            InputFilter[] filters = s.getFilters();
            // Filters are cleared during the replace so they cannot reject or alter the masked
            // text, then restored afterwards.
            s.setFilters(new InputFilter[0]);
            s.replace(0, s.length(), this.mFormatted);
            // Puts the cursor at the end of the masked text.
            Selection.setSelection(s, this.mFormatted.length());
            s.setFilters(filters);
            this.mEditing = false;
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        String numbers = digitsOnly(digitsOnly(s.toString()));
        String formatted;
        if (numbers.length() == 0) {
            formatted = "";
        } else {
            // Area code: up to two digits
            int areaLength = numbers.length();
            if (2 <= areaLength) {
                areaLength = 2;
            }
            String areaCode = numbers.substring(0, areaLength);
            Intrinsics.checkNotNullExpressionValue(areaCode, "substring(...)");
            int position = areaLength;
            // With only area-code digits, just the opening parenthesis is added: "1" gives "(1"
            // and "11" gives "(11".
            if (numbers.length() - position == 0) {
                formatted = "(".concat(areaCode);
            } else {
                // First block has five digits when more than eight digits follow, else four
                int blockLength;
                String firstBlock;
                // For example, "11987654321" leaves nine digits after the area code, so the block
                // is "98765" and the result is "(11) 98765-4321". "1133334444" leaves eight
                // digits, giving "(11) 3333-4444".
                if (numbers.length() - position > 8) {
                    blockLength = numbers.length() - position;
                    if (5 <= blockLength) {
                        blockLength = 5;
                    }
                    firstBlock = numbers.substring(position, position + blockLength);
                    Intrinsics.checkNotNullExpressionValue(firstBlock, "substring(...)");
                } else {
                    blockLength = numbers.length() - position;
                    if (4 <= blockLength) {
                        blockLength = 4;
                    }
                    firstBlock = numbers.substring(position, position + blockLength);
                    Intrinsics.checkNotNullExpressionValue(firstBlock, "substring(...)");
                }
                int restStart = position + blockLength;
                // The hyphen appears only when the first block has at least four digits and more
                // digits follow; "113" gives "(11) 3".
                if (firstBlock.length() >= 4 && numbers.length() - restStart != 0) {
                    // The rest runs to the end of the digits with no length cap, so every extra
                    // digit lands after the hyphen.
                    String rest = numbers.substring(restStart, numbers.length() - restStart + restStart);
                    Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                    formatted = "(" + areaCode + ") " + firstBlock + "-" + rest;
                } else {
                    formatted = "(" + areaCode + ") " + firstBlock;
                }
            }
        }
        this.mFormatted = formatted;
    }
}
