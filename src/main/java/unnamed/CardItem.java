/*
 * A plain holder with no behaviour; both fields stay null until set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One saved credit card as a list row or spinner entry shows it: masked number and brand icon.
 */
public final class CardItem {
    public String maskedNumber;
    public Drawable brandIcon;
}
