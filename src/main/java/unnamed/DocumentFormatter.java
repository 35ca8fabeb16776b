/*
 * Reformats an EditText's content after every change. The text is stripped to letters and digits,
 * then walked against the mask, which fills each placeholder and inserts literals. The instance
 * registers itself as the field's watcher when it is constructed, and a flag stops its own rewrite
 * from being formatted a second time.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a field's text in the shape of a mask while the user types: in the mask, L takes a letter,
 * D a digit, A either, and any other character is put in as it stands ("LLL-DADD" turns "abc1d23"
 * into "abc-1d23"). Characters that do not fit their place are dropped, and the text ends with the
 * mask.
 */
public final class DocumentFormatter implements TextWatcher {
    public final String mask;
    public final EditText field;
    /**
     * True only while afterTextChanged is writing back, so the change event that the write itself
     * fires returns at once.
     */
    private boolean editing;

    public DocumentFormatter(String mask, EditText field) {
        this.mask = mask;
        this.field = field;
        field.addTextChangedListener(this);
    }

    /** The letters and digits of text, without the mask's other characters. */
    public String unmask(String text) {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                raw.append(text.charAt(i));
            }
        }
        return raw.toString();
    }

    private String format(String text) {
        String raw = unmask(text);
        StringBuilder out = new StringBuilder();
        int rawIndex = 0;
        // The loop ends as soon as the input runs out, so literals after the last filled place are
        // not added. With mask LLL-DADD, abc stays abc, and the dash appears only once a fourth
        // character arrives.
        for (int maskIndex = 0; maskIndex < mask.length() && rawIndex < raw.length(); maskIndex++) {
            char place = mask.charAt(maskIndex);
            if (place == 'L' || place == 'D' || place == 'A') {
                // Input that cannot fill this place is skipped for good: with mask DD, a1 becomes
                // 1.
                while (rawIndex < raw.length() && !fits(place, raw.charAt(rawIndex))) {
                    rawIndex++;
                }
                if (rawIndex < raw.length()) {
                    out.append(raw.charAt(rawIndex++));
                }
            } else {
                out.append(place);
            }
        }
        return out.toString();
    }

    private static boolean fits(char place, char c) {
        return place == 'L' ? Character.isLetter(c) : place == 'D' ? Character.isDigit(c) : true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String formatted = format(s.toString());
        // The text is rewritten only when the result differs, so text that already matches the
        // mask is left alone.
        if (!formatted.contentEquals(s)) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
        }
    }
}
