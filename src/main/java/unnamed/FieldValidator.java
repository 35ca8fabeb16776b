/*
 * Wraps one form check as a Function0, so a form can run several checks and combine their results.
 */
package unnamed;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One field check of a form: runs check on the view's text and shows errorRes on the view when it
 * fails (clearing it when it passes). Returns whether the check passed.
 */
public final class FieldValidator implements Function0<Boolean> {
    public final TextView view;
    public final Function1 check;
    public final Fragment fragment;
    public final int errorRes;

    public FieldValidator(TextView view, Function1 check, Fragment fragment, int errorRes) {
        this.view = view;
        this.check = check;
        this.fragment = fragment;
        this.errorRes = errorRes;
    }

    @Override
    public final Boolean invoke() {
        // check must return a Boolean; anything else fails this cast.
        boolean valid = (Boolean) check.invoke(view.getText().toString());
        // getString needs the fragment to be attached to a context. A null error removes the
        // field's error icon.
        view.setError(valid ? null : fragment.getString(errorRes));
        return valid;
    }
}
