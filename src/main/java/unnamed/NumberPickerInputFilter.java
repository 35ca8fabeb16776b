/*
 * Lets the picker's text field use the picker's own inputFilter. Every edit is forwarded with
 * unchanged arguments, so the picker's return value decides what is inserted: replacement text, or
 * null to accept the edit as typed.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import br.com.lorvidor.lorvidor.picker.NumberPicker;

/**
 * The picker field's input filter: typed text goes through the picker's NumberPickerKeyListener.
 */
public final class NumberPickerInputFilter implements InputFilter {
    public final NumberPicker picker;

    public NumberPickerInputFilter(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return picker.inputFilter.filter(source, start, end, dest, dstart, dend);
    }
}
