/*
 * Builds the Paint objects used to draw a control's token, holder, track and glare from nine
 * colors read from a styled TypedArray. Every color defaults to -1, which as an Android color int
 * is opaque white. All paints are created once in the constructor and exposed as final fields;
 * only the holder outer stroke paint may be absent.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class ControlPaints
{
    /**
     * Flag 2 is Paint.FILTER_BITMAP_FLAG, giving filtered bitmap scaling; the shape paints below
     * use 5, which is anti-aliasing plus dithering.
     */
    public final Paint firstBitmapPaint = new Paint(2);
    public final Paint secondBitmapPaint = new Paint(2);
    public final Paint tokenFillPaint;
    public final Paint tokenRoundingPaint;
    public final Paint glarePaint;
    public final Paint tokenBodyPaint;
    public final Paint tokenHighlightPaint;
    public final Paint holderInnerFillPaint;
    public final Paint holderInnerStrokePaint;
    public final Paint holderOuterStrokePaint;
    public final Paint holderHighlightPaint;
    public final Paint tokenOutlinePaint;
    public final Paint trackPaint;
    public final Paint tokenBodyPaintCopy;
    public final Paint grayscalePaint;

    public ControlPaints(final TypedArray typedArray) {
        final int tokenFill = typedArray.getColor(AttributeIds2.ControlView_control_token_fill, -1);
        final int tokenRounding = typedArray.getColor(AttributeIds2.ControlView_control_token_rounding, -1);
        final int highlightRounding = typedArray.getColor(AttributeIds2.ControlView_control_token_highlight_rounding, -1);
        final int glare = typedArray.getColor(AttributeIds2.ControlView_control_gradient_glare, -1);
        final int trackColor = typedArray.getColor(AttributeIds2.ControlView_control_tokentrack_color, -1);
        final int innerFill = typedArray.getColor(AttributeIds2.ControlView_control_tokenholder_inner_fill, -1);
        final int innerStroke = typedArray.getColor(AttributeIds2.ControlView_control_tokenholder_inner_stroke, -1);
        final int outerStroke = typedArray.getColor(AttributeIds2.ControlView_control_tokenholder_outer_stroke, -1);
        final int holderHighlight = typedArray.getColor(AttributeIds2.ControlView_control_tokenholder_highlight, -1);
        (this.tokenFillPaint = new Paint(5)).setColor(tokenFill);
        this.tokenFillPaint.setStyle(Paint.Style.FILL);
        (this.tokenRoundingPaint = new Paint(5)).setColor(tokenRounding);
        // A shadow with a radius of one pixel at zero offset, tinted with the token fill, blurs
        // the rounding stroke into the fill.
        this.tokenRoundingPaint.setShadowLayer(1.0f, 0.0f, 0.0f, tokenFill);
        this.tokenRoundingPaint.setStyle(Paint.Style.STROKE);
        (this.glarePaint = new Paint(5)).setColor(glare);
        this.glarePaint.setStyle(Paint.Style.FILL);
        (this.tokenBodyPaint = new Paint(5)).setColor(tokenFill);
        this.tokenBodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        (this.tokenHighlightPaint = new Paint(5)).setColor(highlightRounding);
        this.tokenHighlightPaint.setStyle(Paint.Style.FILL);
        (this.holderInnerFillPaint = new Paint(5)).setColor(innerFill);
        this.holderInnerFillPaint.setStyle(Paint.Style.FILL);
        (this.holderInnerStrokePaint = new Paint(5)).setColor(innerStroke);
        // An outer stroke color of 0, which is fully transparent, only arises when the attribute
        // is set that way, since the default is -1. In that case no shadow is added here.
        if (outerStroke != 0) {
            this.holderInnerStrokePaint.setShadowLayer(1.0f, 0.0f, 0.0f, outerStroke);
        }
        this.holderInnerStrokePaint.setStyle(Paint.Style.STROKE);
        if (outerStroke != 0) {
            (this.holderOuterStrokePaint = new Paint(5)).setColor(outerStroke);
            this.holderOuterStrokePaint.setStyle(Paint.Style.STROKE);
        }
        else {
            // Null when the outer stroke color is 0, so drawing code must check before using it.
            this.holderOuterStrokePaint = null;
        }
        (this.holderHighlightPaint = new Paint(5)).setColor(holderHighlight);
        this.holderHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        (this.tokenOutlinePaint = new Paint(5)).setColor(tokenRounding);
        this.tokenOutlinePaint.setStyle(Paint.Style.STROKE);
        // Width 0 makes Android draw a one-pixel hairline regardless of canvas scale.
        this.tokenOutlinePaint.setStrokeWidth(0.0f);
        (this.trackPaint = new Paint(5)).setColor(trackColor);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        // A separate Paint copied from the token body settings at this moment, so later changes to
        // either do not reach the other.
        this.tokenBodyPaintCopy = new Paint(this.tokenBodyPaint);
        this.grayscalePaint = new Paint(2);
        final ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns the color filter into a grayscale conversion for anything drawn with
        // this paint.
        colorMatrix.setSaturation(0.0f);
        this.grayscalePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
}
