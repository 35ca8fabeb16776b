package unnamed;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderNotifier {
    /**
     * slider must be a RangeSlider; any other type throws ClassCastException.
     */
    public static void notifyValueChange(RangeSlider.OnChangeListener onChangeListener, Object slider, float value, boolean fromUser) {
        onChangeListener.onValueChange((RangeSlider) slider, value, fromUser);
    }
}
