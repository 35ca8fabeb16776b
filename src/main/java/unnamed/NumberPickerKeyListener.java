/*
 * Limits text typed into a NumberPicker's field to the picker's digit set. It rejects any edit
 * that would make the number larger than the picker's maxValue.
 */
package unnamed;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

import br.com.lorvidor.lorvidor.picker.NumberPicker;

public final class NumberPickerKeyListener extends NumberKeyListener {
    public final NumberPicker picker;

    public NumberPickerKeyListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public char[] getAcceptedChars() {
        return NumberPicker.DIGITS;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // super applies the accepted-character check. A null return means the source passed
        // unchanged, so the original range is used as it is.
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        if (filtered == null) {
            filtered = source.subSequence(start, end);
        }

        // Builds the text as it would read after the edit. For example, typing 5 after 12 gives
        // 125, which is then compared with maxValue.
        String result = "" + dest.subSequence(0, dstart) + filtered
                + dest.subSequence(dend, dest.length());

        if ("".equals(result)) {
            // An empty result, such as after deleting every digit, is allowed through without
            // parsing.
            return result;
        }
        try {
            int val = Integer.parseInt(result);

            // Reject input that would exceed the picker's maximum value.
            if (val > picker.maxValue) {
                return "";
            } else {
                return filtered;
            }
        } catch (NumberFormatException e) {
            // More digits than an int holds is past any maximum, so it is rejected too.
            return "";
        }
    }
}
