/*
 * A Kotlin one-argument function that checks a String by the rule picked by kind and returns a
 * Boolean. The eight public constants differ only in kind. invoke casts its argument to String and
 * passes it to validate, which chooses the rule, so a non-String argument fails at the cast in
 * invoke.
 */
package unnamed;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class StringValidator extends Lambda implements Function1 {
    /**
     * Values 0 to 6 pick their own rules; any other value, including 7 used by EIGHT_DIGIT_CODE,
     * uses the eight-digit rule.
     */
    public final int kind;

    public static final StringValidator NOT_EMPTY_TEXT = new StringValidator(0);
    public static final StringValidator NON_BLANK_TEXT = new StringValidator(1);
    public static final StringValidator NUMERIC_TEXT = new StringValidator(2);
    public static final StringValidator NUMERIC_CODE = new StringValidator(3);
    public static final StringValidator FILLED_FIELD = new StringValidator(4);
    public static final StringValidator FILLED_LABEL = new StringValidator(5);
    public static final StringValidator FILLED_TITLE = new StringValidator(6);
    public static final StringValidator EIGHT_DIGIT_CODE = new StringValidator(7);

    public StringValidator(int kind) {
        // Arity 1 matches Function1.
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch calls the same validate method, so the result depends only on kind inside
        // validate.
        switch (this.kind) {
            case 0: return validate((String)value);
            case 1: return validate((String)value);
            case 2: return validate((String)value);
            case 3: return validate((String)value);
            case 4: return validate((String)value);
            case 5: return validate((String)value);
            case 6: return validate((String)value);
            default: return validate((String)value);
        }
    }

    /**
     * Kind 0 accepts a blank string and otherwise requires AppUtils.isValidEmail. Kinds 1, 4,
     * 5 and 6 require non-blank text.
     */
    public final Boolean validate(String text) {
        boolean value;
        Pattern pattern;
        switch (this.kind) {
            case 0:
                value = StringsKt.isBlank(text) || AppUtils.isValidEmail(text);
                break;
            case 1:
                value = !StringsKt.isBlank(text);
                break;
            case 2:
                // matches() requires the whole string to be digits, and the star allows none. So
                // "123" passes, "12a" fails and "" passes. Kind 3 uses the same rule.
                pattern = Pattern.compile("[0-9]*");
                value = pattern.matcher(text).matches();
                break;
            case 3:
                pattern = Pattern.compile("[0-9]*");
                value = pattern.matcher(text).matches();
                break;
            case 4:
                value = !StringsKt.isBlank(text);
                break;
            case 5:
                value = !StringsKt.isBlank(text);
                break;
            case 6:
                value = !StringsKt.isBlank(text);
                break;
            default:
                // Exactly eight ASCII digits are needed, so "12345678" passes while "1234567" and
                // "123456789" fail.
                pattern = Pattern.compile("[0-9]{8}");
                value = pattern.matcher(text).matches();
                break;
        }
        return value;
    }
}
