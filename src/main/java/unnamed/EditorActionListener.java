/*
 * Any editor action on the field, whatever its action id, clicks the CEP icon.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard action of the CEP field runs the CEP search, as its button does.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final CnpjFormViews binding;

    public EditorActionListener(CnpjFormViews binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // performClick reports whether the icon had a click listener, so the action counts as
        // handled only in that case.
        return binding.cepIcon.performClick();
    }
}
