/*
 * Ignores both the view and the event; the true result alone marks each touch as handled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class SearchTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The search view's root takes every touch, so none reaches the views below it.
        return true;
    }
}
