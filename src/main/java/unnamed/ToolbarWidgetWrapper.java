/*
 * Plain public fields with no behaviour; they stay null and false until a caller assigns them.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar state that a toolbar's navigation click reads: the toolbar and its title, the
 * window callback that gets the click, and whether the options menu has been prepared.
 */
public final class ToolbarWidgetWrapper {
    public Toolbar mToolbar;
    public CharSequence mTitle;
    public Window.Callback mWindowCallback;
    public boolean mMenuPrepared;
}
