/*
 * A dialog preference that stores an int under its key. The range and default come from the same
 * numberpicker attributes as NumberPicker. When the dialog is bound, a NumberPicker inside it
 * shows the stored value, and pressing the positive button writes the picker's current value back
 * and notifies listeners.
 */
package br.com.lorvidor.lorvidor.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LayoutIds;
import unnamed.Styleables;
import unnamed.ViewIds;

public class NumberPickerPreference extends DialogPreference {

    public int minValue;
    public int maxValue;
    public int defaultValue;
    public NumberPicker picker;


    public NumberPickerPreference(Context context) {
        this(context, null);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes the bounds and default stay 0, and no dialog layout is set.
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.numberpicker);
        minValue = array.getInteger(Styleables.numberpicker_startRange, 0);
        maxValue = array.getInteger(Styleables.numberpicker_endRange, 200);
        defaultValue = array.getInteger(Styleables.numberpicker_defaultValue, 0);
        array.recycle();
        setDialogLayoutResource(LayoutIds.number_picker_pref);
    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);

        picker = view.findViewById(ViewIds.pref_num_picker);
        // setRange resets the value to minValue, so the stored value has to be applied after it.
        picker.setRange(minValue, maxValue);
        picker.setCurrentValue(getSharedPreferences().getInt(getKey(), defaultValue));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // commit writes the preference synchronously, and notifyChanged then refreshes how the
            // preference is displayed.
            getEditor().putInt(getKey(), picker.getCurrentValue()).commit();
            notifyChanged();
        }
    }

}
