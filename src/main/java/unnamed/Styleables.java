/*
 * Holds the number picker's styleable array and its attribute positions, copied at class load.
 */
package unnamed;

/**
 * Styleable arrays and indexes (R.styleable) of the number pickers.
 * Read from the generated R, so they follow the resource build.
 */
public abstract class Styleables {
    /**
     * The array is what gets passed when reading styled attributes; the four ints below are
     * positions within it, not attribute ids.
     */
    public static int[] numberpicker = R.styleable.numberpicker;
    public static int numberpicker_defaultValue = R.styleable.numberpicker_defaultValue;
    public static int numberpicker_endRange = R.styleable.numberpicker_endRange;
    public static int numberpicker_startRange = R.styleable.numberpicker_startRange;
    public static int numberpicker_wrap = R.styleable.numberpicker_wrap;
}
