/*
 * Two accessors only; this interface sets no range for the value.
 */
package unnamed;

/**
 * A number picker as the expiry forms use it: the month or the two-digit year.
 */
public interface DateField {
    void setCurrentValue(int value);

    int getCurrentValue();
}
