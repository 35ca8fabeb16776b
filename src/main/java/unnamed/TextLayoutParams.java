/*
 * Value object for the text paint, direction heuristic, break strategy and hyphenation frequency
 * used to lay out text. It is built either from those four values or from platform
 * PrecomputedText.Params. equals and hashCode compare the paint by its rendering attributes rather
 * than by identity, so two different TextPaint objects with the same settings compare equal. The
 * locale check uses the locale list on API 24 and above and the single locale below that, and
 * toString prints the same attributes.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {

    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public TextLayoutParams(
            TextPaint paint,
            TextDirectionHeuristic textDir,
            int strategy, int frequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The built params are discarded.
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(strategy)
                    .setHyphenationFrequency(frequency).setTextDirection(textDir).build();
        }
        this.paint = paint;
        this.textDirection = textDir;
        this.breakStrategy = strategy;
        this.hyphenationFrequency = frequency;
    }

    /**
     * Reads the four values out of platform params, so these compare equal to params built by the
     * other constructor with the same settings.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TextLayoutParams)) return false;
        final TextLayoutParams other = (TextLayoutParams) o;
        // The int fields are checked first, and the paint attributes are compared only when both
        // match.
        if (this.breakStrategy != other.breakStrategy
                || this.hyphenationFrequency != other.hyphenationFrequency) return false;
        // Float attributes are compared with ==. For example, text sizes 14.0 and 14.0 on separate
        // paints match, and the check moves on to locales.
        if (this.paint.getTextSize() == other.paint.getTextSize()
                        && this.paint.getTextScaleX() == other.paint.getTextScaleX()
                        && this.paint.getTextSkewX() == other.paint.getTextSkewX()
                        && this.paint.getLetterSpacing() == other.paint.getLetterSpacing()
                        && TextUtils.equals(this.paint.getFontFeatureSettings(),
                        other.paint.getFontFeatureSettings())
                        && this.paint.getFlags() == other.paint.getFlags()
                        && this.paint.isElegantTextHeight() == other.paint.isElegantTextHeight()) {
            // On API 24 and above the whole locale list must match, so an en-US list differs from
            // an en-US, fr-FR list. Below that only the single text locale is compared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList textLocales = this.paint.getTextLocales();
                if (!other.paint.getTextLocales().equals(
                        textLocales)) return false;
            } else if (!this.paint.getTextLocale().equals(other.paint.getTextLocale())) {
                return false;
            }
            // Two null typefaces match, but a null typeface never matches a set one.
            if (this.paint.getTypeface() == null) {
                if (other.paint.getTypeface() != null) return false;
            } else if (!this.paint.getTypeface().equals(other.paint.getTypeface())) return false;
            // Direction heuristics are compared by reference, not with equals.
            return this.textDirection == other.textDirection;
        }
        return false;
    }

    /**
     * Hashes the attributes that equals checks, apart from font feature settings, and picks the
     * locale source by API level as equals does. Objects that compare equal therefore get the same
     * hash.
     */
    public int hashCode() {
        final TextDirectionHeuristic textDirection = this.textDirection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(),
                    this.paint.getTextSkewX(), this.paint.getLetterSpacing(),
                    this.paint.getFlags(), this.paint.getTextLocales(),
                    this.paint.getTypeface(), this.paint.isElegantTextHeight(),
                    textDirection, this.breakStrategy, this.hyphenationFrequency);
        }
        return Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(),
                this.paint.getTextSkewX(), this.paint.getLetterSpacing(),
                this.paint.getFlags(), this.paint.getTextLocale(),
                this.paint.getTypeface(), this.paint.isElegantTextHeight(),
                textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + this.paint.getTextSize());
        builder.append(", textScaleX=" + this.paint.getTextScaleX());
        builder.append(", textSkewX=" + this.paint.getTextSkewX());
        final int sdkInt = Build.VERSION.SDK_INT;
        builder.append(", letterSpacing=" + this.paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        if (sdkInt >= Build.VERSION_CODES.N) {
            builder.append(", textLocale=" + this.paint.getTextLocales());
        } else {
            builder.append(", textLocale=" + this.paint.getTextLocale());
        }
        builder.append(", typeface=" + this.paint.getTypeface());
        // Font variation settings are printed only on API 26 and above, where the paint can return
        // them.
        if (sdkInt >= Build.VERSION_CODES.O) {
            builder.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }
        builder.append(", textDir=" + this.textDirection);
        builder.append(", breakStrategy=" + this.breakStrategy);
        builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}
