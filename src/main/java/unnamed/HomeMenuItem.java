/*
 * Uses the platform id android.R.id.home, so options-item handlers treat this item like the Up
 * button; its group, order and ordinal are zero.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

/**
 * The home (navigation) item that a toolbar's navigation click reports to the window callback.
 */
public final class HomeMenuItem extends ActionMenuItem {
    public HomeMenuItem(Context context, CharSequence title) {
        super(context, 0, android.R.id.home, 0, 0, title);
    }
}
