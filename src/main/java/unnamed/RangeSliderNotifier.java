package unnamed;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderNotifier {
    /**
     * obj must be a RangeSlider; any other type throws ClassCastException.
     */
    public static void notifyValueChange(RangeSlider.OnChangeListener onChangeListener, Object obj, float f, boolean z) {
        onChangeListener.onValueChange((RangeSlider) obj, f, z);
    }
}
