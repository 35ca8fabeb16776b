/*
 * Extends the platform NumberPicker to implement DateField, mapping setCurrentValue and
 * getCurrentValue onto setValue and getValue. The constructor recolors the selection divider with
 * the dialog accent color, then applies the numberpicker range and default attributes.
 */
package br.com.lorvidor.lorvidor.picker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

import unnamed.ColorIds;
import unnamed.DateField;
import unnamed.Styleables;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WpsNumberPickerImpl extends android.widget.NumberPicker implements DateField {
    public WpsNumberPickerImpl(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // Reaches the platform's private divider drawable through reflection. If the field is
            // absent or inaccessible, the exception is swallowed and the default divider remains.
            Field selectionDivider = android.widget.NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            int color = ContextCompat.getColor(context, ColorIds.dialog_accent);
            Drawable drawable = new ColorDrawable(color);
            selectionDivider.set(this, drawable);
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        final TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.numberpicker);
        // Each attribute falls back to the picker's current setting. The range is set before the
        // value, so the value is applied within the new bounds.
        int min = ta.getInt(Styleables.numberpicker_startRange, getMinValue());
        int max = ta.getInt(Styleables.numberpicker_endRange, getMaxValue());
        int def = ta.getInt(Styleables.numberpicker_defaultValue, getValue());
        ta.recycle();

        setMinValue(min);
        setMaxValue(max);
        setValue(def);
    }

    @Override
    public final void setCurrentValue(int value) {
        setValue(value);
    }

    @Override
    public final int getCurrentValue() {
        return getValue();
    }
}
