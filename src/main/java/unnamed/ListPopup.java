/*
 * Lets a spinner show, hide, position and style its choices through one interface, whatever window
 * backs it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * The popup that a spinner opens to show its choices.
 */
public interface ListPopup {
    void dismiss();

    boolean isShowing();

    void setAdapter(ListAdapter adapter);

    void setBackgroundDrawable(Drawable drawable);

    void setPromptText(CharSequence hintText);

    CharSequence getHintText();

    void setVerticalOffset(int offset);

    void setHorizontalOffset(int offset);

    void setHorizontalOriginalOffset(int offset);

    int getHorizontalOffset();

    int getVerticalOffset();

    Drawable getBackground();

    /**
     * Opens the popup, using the given text direction and alignment to lay out its rows.
     */
    void show(int textDirection, int textAlignment);
}
