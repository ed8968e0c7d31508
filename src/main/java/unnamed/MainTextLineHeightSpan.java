/*
 * Sets fixed font metrics for each line of the main text view, scaled by display density and by
 * the view's regular text size relative to 29. Both chooseHeight overloads run the same code. That
 * code ignores the text, the positions and the incoming values, and overwrites top, bottom, ascent
 * and descent.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.LineHeightSpan;

import com.dortavan.dormi.ui.view.MainTextView;

public final class MainTextLineHeightSpan implements LineHeightSpan.WithDensity {
    public final MainTextView textView;
    public final float density;

    public MainTextLineHeightSpan(MainTextView textView, float newDensity) {
        super();
        this.textView = textView;
        this.density = newDensity;
    }

    @Override
    public final void chooseHeight(CharSequence charSequence, int i, int i2, int i3, int i4, Paint.FontMetricsInt fontMetricsInt) {
        chooseHeight(charSequence, i, i2, i3, i4, fontMetricsInt, null);
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm, TextPaint paint) {
        float density = this.density;
        MainTextView textView = this.textView;
        // Example: regularTextSize 29 and density 2 give a scale of 1. Then top is (int)(-62+0.5)
        // = -61, bottom is 16, ascent is -53 and descent is 14. The int cast truncates toward
        // zero, so +0.5 rounds positives and moves exact negatives one step toward zero.
        double textSize = textView.regularTextSize / 29.0d;

        fm.top = (int) (-31.0f * density * textSize + 0.5d);
        fm.bottom = (int) (8.0f * density * textSize + 0.5d);
        fm.ascent = (int) (-27.0f * density * textSize + 0.5d);
        fm.descent = (int) (textSize * (density * 7.0f) + 0.5d);
    }
}
