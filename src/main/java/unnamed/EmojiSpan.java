/*
 * Draws one emoji glyph from a font table in place of the span's text. getSize reads the glyph's
 * height and width from the table, scales them so the glyph is as tall as the paint's font, and
 * caches the width. draw fills the background over that width when one is set, then draws the
 * glyph with the table's typeface. getSize must run before draw, since scaledWidth starts at -1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
	public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
	public short scaledWidth = -1;
	public float scale = 1.0f;
	public final EmojiEntry rasterizer;
	public TextPaint textPaint;

	public EmojiSpan(EmojiEntry rasterizer) {
		CameraUtils.checkNotNull(rasterizer, "rasterizer cannot be null");
		this.rasterizer = rasterizer;
	}

	@Override
	public final void draw(Canvas canvas, CharSequence charSequence, int offset, int limit, float x, int top, int baseline, int bottom, Paint paint) {
		// When the text has character styles other than this span alone, all of them are applied
		// to a reused copy of paint so colour and background follow them. Otherwise paint is used
		// only if it is a TextPaint.
		TextPaint textPaint = null;
		if (charSequence instanceof Spanned) {
			CharacterStyle[] spans = ((Spanned) charSequence).getSpans(offset, limit, CharacterStyle.class);
			if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
				textPaint = this.textPaint;
				if (textPaint == null) {
					textPaint = new TextPaint();
					this.textPaint = textPaint;
				}
				textPaint.set(paint);
				for (CharacterStyle span : spans) {
					span.updateDrawState(textPaint);
				}
			} else if (paint instanceof TextPaint) {
				textPaint = (TextPaint) paint;
			}
		} else if (paint instanceof TextPaint) {
			textPaint = (TextPaint) paint;
		}
		// Fills from x to x plus scaledWidth between top and bottom with bgColor, then puts back
		// the paint's colour and style.
		if (textPaint != null && textPaint.bgColor != 0) {
			float f2;
			f2 = this.scaledWidth + x;
			int color = textPaint.getColor();
			Paint.Style style = textPaint.getStyle();
			textPaint.setColor(textPaint.bgColor);
			textPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(x, top, f2, bottom, textPaint);
			textPaint.setStyle(style);
			textPaint.setColor(color);
		}
		TextSanitizer.getInstance();
		Paint drawPaint = textPaint;
		if (drawPaint == null) {
			drawPaint = paint;
		}
		EmojiEntry rasterizer = this.rasterizer;
		MenuItemListener table = rasterizer.table;
		Typeface typeface = (Typeface) table.typeface;
		Typeface previousTypeface = drawPaint.getTypeface();
		drawPaint.setTypeface(typeface);
		// Each entry takes two chars in emojiChars; for example, offset 3 draws chars 6 and 7.
		int charOffset = rasterizer.offset * 2;
		canvas.drawText((char[]) table.emojiChars, charOffset, 2, x, baseline, drawPaint);
		// The paint may be the caller's own, so its typeface is restored.
		drawPaint.setTypeface(previousTypeface);
	}

	@Override
	public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
		Paint.FontMetricsInt metrics = this.fontMetrics;
		paint.getFontMetricsInt(metrics);
		float fontHeight = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
		EmojiEntry rasterizer = this.rasterizer;
		FlatTable cursor = rasterizer.getCursor();
		int n = cursor.getShortField(14);
		// Field 14 is the divisor that makes the glyph as tall as the font. A zero offset from
		// getShortField means the field is absent, and 0 is used, which gives an infinite or NaN
		// scale. Example: ascent -40 and descent 10 give fontHeight 50, and a stored 100 gives
		// scale 0.5.
		this.scale = fontHeight / (0 != n ? ((ByteBuffer) cursor.buffer).getShort(n + cursor.updateCount) : (short) 0);
		cursor = rasterizer.getCursor();
		n = cursor.getShortField(14);
		if (0 != n)
			((ByteBuffer) cursor.buffer).getShort(n + cursor.updateCount);

		cursor = rasterizer.getCursor();
		n = cursor.getShortField(12);
		// Field 12 is scaled the same way: with scale 0.5, a stored 120 gives scaledWidth 60.
		this.scaledWidth = (short) (int) ((0 != n ? ((ByteBuffer) cursor.buffer).getShort(n + cursor.updateCount) : (short) 0) * this.scale);

		// The caller receives the paint's own metrics, so the emoji leaves the line height
		// unchanged.
		if (fontMetricsInt != null) {
			fontMetricsInt.ascent = metrics.ascent;
			fontMetricsInt.descent = metrics.descent;
			fontMetricsInt.top = metrics.top;
			fontMetricsInt.bottom = metrics.bottom;
		}
		return this.scaledWidth;
	}
}
