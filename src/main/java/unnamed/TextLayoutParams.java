/*
 * Wraps the settings of a PrecomputedText.Params so they can be compared and hashed by value. The
 * constructor copies the paint, text direction, break strategy and hyphenation frequency. equals
 * checks these field by field, including many TextPaint attributes, and hashCode hashes a subset
 * of the same values.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final /* @NonNull */
    TextPaint textPaint;
    public final /* @NonNull */
    TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    /**
     * Holds a reference to the Params' TextPaint rather than a copy, so later changes to that
     * paint also change how this object compares.
     */
    public TextLayoutParams(/* @NonNull */final PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    /**
     * Checks cheap integer fields first, then paint metrics, spacing, font features, flags,
     * elegant height, locales and typeface. textDirection is last and is compared by reference.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams other = (TextLayoutParams) o;
        if (breakStrategy != other.breakStrategy
                || hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        if (textPaint.getTextSize() != other.textPaint.getTextSize()
                || textPaint.getTextScaleX() != other.textPaint.getTextScaleX()
                || textPaint.getTextSkewX() != other.textPaint.getTextSkewX()) {
            return false;
        }
        // Font feature settings are compared with TextUtils.equals, which treats two null strings
        // as equal.
        if (textPaint.getLetterSpacing() != other.textPaint.getLetterSpacing()
                || !TextUtils.equals(textPaint.getFontFeatureSettings(),
                other.textPaint.getFontFeatureSettings())) {
            return false;
        }
        if (textPaint.getFlags() != other.textPaint.getFlags()) {
            return false;
        }
        if (textPaint.isElegantTextHeight() != other.textPaint.isElegantTextHeight()) {
            return false;
        }
        if (!textPaint.getTextLocales().equals(other.textPaint.getTextLocales())) {
            return false;
        }
        // Null-aware typeface check: two null typefaces are equal, and a null never equals a
        // non-null one.
        if (textPaint.getTypeface() == null) {
            if (other.textPaint.getTypeface() != null) {
                return false;
            }
        } else if (!textPaint.getTypeface().equals(other.textPaint.getTypeface())) {
            return false;
        }
        // Reference comparison, so two distinct heuristic objects that behave alike still count as
        // different.
        return textDirection == other.textDirection;
    }

    @Override
    public final int hashCode() {
        // Hashes every value equals compares except font feature settings. Objects that are equal
        // therefore still get the same hash, and Objects.hash accepts a null typeface.
        return Objects.hash(textPaint.getTextSize(),
                textPaint.getTextScaleX(),
                textPaint.getTextSkewX(),
                textPaint.getLetterSpacing(),
                textPaint.getFlags(),
                textPaint.getTextLocales(),
                textPaint.getTypeface(),
                textPaint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency);
    }

    @Override
    public final String toString() {
        // Debug text. It also shows variation settings, which equals does not
        // compare.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=").append(textPaint.getTextSize());
        sb.append(", textScaleX=").append(textPaint.getTextScaleX());
        sb.append(", textSkewX=").append(textPaint.getTextSkewX());
        sb.append(", letterSpacing=").append(textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=")
                .append(textPaint.isElegantTextHeight());
        sb.append(", textLocale=").append(textPaint.getTextLocales());
        sb.append(", typeface=").append(textPaint.getTypeface());
        sb.append(", variationSettings=").append(textPaint.getFontVariationSettings());
        sb.append(", textDir=").append(textDirection);
        sb.append(", breakStrategy=").append(breakStrategy);
        sb.append(", hyphenationFrequency=").append(hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
