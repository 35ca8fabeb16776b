/*
 * A vertical compound view that holds an integer between minValue and maxValue, shown in an
 * EditText that sits between increment and decrement buttons. The range, the wrap flag and the
 * starting value come from styled attributes at construction, and setRange or setCurrentValue can
 * change them later. Typed text becomes the value only through commitInput, which runs when the
 * field loses focus and before every button click, so a step always starts from what the user
 * typed. A long press sets the incrementing or decrementing flag and posts repeater to handler,
 * and NumberPickerButton clears the flag when the press ends.
 */
package br.com.lorvidor.lorvidor.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Formatter;

import unnamed.DateField;
import unnamed.LayoutIds;
import unnamed.NumberPickerInputFilter;
import unnamed.NumberPickerKeyListener;
import unnamed.Styleables;
import unnamed.TaskRunnable;
import unnamed.ViewIds;

public class NumberPicker extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener, DateField {

    public static final char[] DIGITS;

    static {
        StringBuilder builder = new StringBuilder();
        new Formatter(builder);
        DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    }

    public final Handler handler;
    /**
     * Runnable that onLongClick posts to handler while a button is held.
     */
    public final TaskRunnable repeater = new TaskRunnable(this, 9);
    public final NumberPickerButton incrementButton;
    public final NumberPickerKeyListener inputFilter;
    public final NumberPickerButton decrementButton;
    public final EditText editText;
    /**
     * Set by onLongClick, and cleared by the matching NumberPickerButton when the touch, trackball
     * or key press ends.
     */
    public boolean decrementing;
    public boolean incrementing;
    public int minValue;
    public int maxValue;
    public int value;
    /**
     * When true, stepping past maxValue lands on minValue and stepping below minValue lands on
     * maxValue. It is read once from the wrap attribute, which defaults to true.
     */
    public final boolean wrap;
    public final long repeatDelay = 300L;

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.number_picker, this, true);
        handler = new Handler();
        NumberPickerInputFilter filter = new NumberPickerInputFilter(this);
        inputFilter = new NumberPickerKeyListener(this);
        incrementButton = findViewById(ViewIds.increment);
        incrementButton.setOnClickListener(this);
        incrementButton.setOnLongClickListener(this);
        incrementButton.picker = this;
        decrementButton = findViewById(ViewIds.decrement);
        decrementButton.setOnClickListener(this);
        decrementButton.setOnLongClickListener(this);
        decrementButton.picker = this;
        editText = findViewById(ViewIds.timepicker_input);
        editText.setOnFocusChangeListener(this);
        editText.setFilters(new InputFilter[] { filter });
        // It asks for a numeric keyboard without replacing the field's key listener.
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // If the superclass constructor left this view disabled, the setEnabled override passes
        // that state on to both buttons and the text field.
        if (!isEnabled()) {
            setEnabled(false);
        }
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.numberpicker);
        // Without these attributes the range is 0 to 200 and the value starts at 0.
        minValue = array.getInt(Styleables.numberpicker_startRange, 0);
        maxValue = array.getInt(Styleables.numberpicker_endRange, 200);
        wrap = array.getBoolean(Styleables.numberpicker_wrap, true);
        int defValue = array.getInt(Styleables.numberpicker_defaultValue, 0);
        value = defValue;
        // Clamps the default into the range, so a defaultValue of 250 with the 0 to 200 range
        // becomes 200.
        value = Math.max(minValue, Math.min(value, maxValue));
        editText.setText("" + value);
        array.recycle();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        incrementButton.setEnabled(enabled);
        decrementButton.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    /**
     * Set the range of this Spinner object and move the current value to its start.
     *
     * @param initialValue The initial value of the range, ie. the "0" in 0 to 59 for minutes.
     * @param range        The last value of the range, ie. the "59" in 0 to 59 for minutes.
     */
    public final void setRange(int initialValue, int range) {
        minValue = initialValue;
        maxValue = range;
        value = initialValue;
        updateText();
    }

    public final void updateText() {
        String text = String.valueOf(value);
        editText.setText(text);
        // Moves the cursor to the end so further typing appends to the shown number.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Takes the text of view into value when it parses to a number inside minValue to maxValue,
     * then rewrites the field from value either way. With a 0 to 59 range, typing 75 leaves value
     * unchanged and the field shows the old value again, and an empty field is simply refilled.
     */
    public final void commitInput(View view) {
        String text = String.valueOf(((TextView) view).getText());
        if ("".equals(text)) {
            updateText();
        } else {
            int currentValue = Integer.parseInt(text);
            if (currentValue >= minValue && currentValue <= maxValue) {
                if (value != currentValue) {
                    value = currentValue;
                }
            }
            updateText();
        }
    }

    /**
     * Set the value of this spinner
     *
     * @param value The new value
     */
    @Override
    public final void setCurrentValue(int value) {
        // The value is stored without being checked against minValue and maxValue, unlike in
        // commitInput and stepValue.
        this.value = value;
        updateText();
    }

    /**
     * step is the target value, not an increment, and callers pass value + 1 or value - 1. A
     * target above maxValue becomes minValue when wrapping and maxValue otherwise, and one below
     * minValue becomes maxValue or minValue. With 0 to 59 and wrap on, stepping up from 59 calls
     * stepValue(60) and shows 0; with wrap off it stays at 59.
     */
    public final void stepValue(int step) {
        int bound = maxValue;
        boolean wrap = this.wrap;
        if (step > bound) {
            if (wrap) {
                step = minValue;
            } else {
                step = bound;
            }
        } else {
            bound = minValue;
            if (step < bound) {
                if (!wrap) {
                    step = bound;
                } else {
                    step = maxValue;
                }
            }
        }
        value = step;
        updateText();
    }

    /**
     * Gets the current value this NumberPicker is currently displaying.
     *
     * @return the current value of this NumberPicker
     */
    @Override
    public final int getCurrentValue() {
        return value;
    }

    @Override
    public final void onClick(View view) {
        // Committing first makes the step start from a value that was typed but not yet taken in,
        // and focusing the field afterwards keeps the cursor in it.
        commitInput(editText);
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }

        if (ViewIds.increment == view.getId()) {
            stepValue(value + 1);
        } else if (ViewIds.decrement == view.getId()) {
            stepValue(value - 1);
        }
    }

    @Override
    public final void onFocusChange(final View view, boolean hasFocus) {

        /* When focus is lost check that the text field
         * has valid values.
         */
        if (!hasFocus) {
            // Only editText registers this listener, so view is the input field.
            commitInput(view);
        }
    }

    @Override
    public final boolean onLongClick(final View view) {

        /* The text view may still have focus so clear it's focus which will
         * trigger the on focus changed and any typed values to be pulled.
         */
        EditText edit = this.editText;
        edit.clearFocus();
        edit.requestFocus();

        // Only the flag for the pressed button is set, and both paths post the same repeater.
        if (ViewIds.increment == view.getId()) {
            incrementing = true;
            this.handler.post(repeater);
        } else if (ViewIds.decrement == view.getId()) {
            decrementing = true;
            this.handler.post(repeater);
        }
        // Returning true reports the long press as handled.
        return true;
    }

}
