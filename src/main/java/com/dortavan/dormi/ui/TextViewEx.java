/*
 * Draws justified text itself when manualDraw is set, and otherwise defers to TextView. Text is
 * split into newline-separated paragraphs. Each paragraph is cut into width-fitting lines with
 * TextLayoutUtil.fitLine, and the leftover width is spread between the words. Drawing stops at
 * getMaxLines(), and the last allowed line ends in "..." when text remains. With the cache
 * enabled, the first manual draw renders into a bitmap that later draws reuse.
 */
package com.dortavan.dormi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.util.TextLayoutUtil;

public class TextViewEx extends TextView {

	private Paint paint = new Paint();

	private String currentLine;
	private float spaceWidth = 0;
	private float xOffset = 0;
	private float yOffset = 0;
	private float lineHeight = 0;
	private float availableWidth = 0;
	private boolean manualDraw = false;
	private Object[] fitResult;
	private String fittedText;
	private float remainingSpace;
	private String[] words;
	private float wordSpacing;
	private String[] lines;

	int lineCountHint = 0;
	private Paint.Align textAlign = Paint.Align.LEFT;

	private Bitmap cacheBitmap = null;
	private boolean cacheEnabled = false;

	public TextViewEx(Context context) {
		super(context);
	}

	public TextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setDrawingCacheEnabled(boolean enabled) {
		// Only sets this view's own flag; super is not called, so the framework's drawing cache is
		// left untouched.
		cacheEnabled = enabled;
	}

	/**
	 * Set the text in this TextViewEx
	 * 
	 * @param manualDraw
	 *            if true, draw text starting from each left margin and ending at the right margin, justifying
	 */
	public void setText(String text, boolean manualDraw) {
		this.manualDraw = manualDraw;
		super.setText(text);
	}

	public void setText(int stringId, boolean manualDraw) {
		setText(BmApp.app.getString(stringId), manualDraw);
	}

	public void setTextAlign(Paint.Align align) {
		textAlign = align;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {

		if (!manualDraw) {
			super.onDraw(canvas);
		} else {
			Canvas usedCanvas;
			if (cacheEnabled) {
				if (cacheBitmap != null) {
					canvas.drawBitmap(cacheBitmap, 0, 0, paint);
					return;
				} else {
					// Sized from the view at first draw and reused for every later draw while the
					// cache is on; ARGB_4444 takes 2 bytes per pixel.
					cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
					usedCanvas = new Canvas(cacheBitmap);
				}
			} else {
				usedCanvas = canvas;
			}

			paint.setColor(getCurrentTextColor());
			paint.setTypeface(getTypeface());
			paint.setTextSize(getTextSize());
			paint.setTextAlign(textAlign);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);

			availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

			int maxLines;
			// getMaxLines() exists only from API 16, so older devices draw without a line limit.
			if (Build.VERSION.SDK_INT >= 16) {
				maxLines = getMaxLines();
			} else {
				maxLines = Integer.MAX_VALUE;
			}

			// The lookbehind/lookahead split keeps every newline as its own element: "a\nb"
			// becomes ["a", "\n", "b"].
			lines = getText().toString().split("((?<=\n)|(?=\n))");

			float lineSpacingMultiplier = 1;
			if (Build.VERSION.SDK_INT >= 16)
				lineSpacingMultiplier = getLineSpacingMultiplier();

			// First baseline: the unscaled line height plus top padding, minus about an eighth of
			// the text size. Example: line height 30, multiplier 1.5, padding 4, text size 16
			// gives 20 + 4 - 2 = 22.
			yOffset = ((getLineHeight() / lineSpacingMultiplier) + getExtendedPaddingTop()) - (int) ((getTextSize() / 8) + 0.5);
			lineHeight = getLineHeight() - 0.5f;
			spaceWidth = paint.measureText(" ");

			// number of the visual line being drawn
			int lineNumber = 1;
			for (int line = 0; line < lines.length && lineNumber <= maxLines; line++) {

				currentLine = lines[line];
				xOffset = 0;

				if (currentLine.length() == 0)
					continue;

				if (currentLine.equals("\n")) {
					yOffset += lineHeight;
					continue;
				}

				currentLine = currentLine.trim();

				if (currentLine.length() == 0)
					continue;

				// fitLine returns the text that fits in the available width and the width left
				// over; a leftover of Float.MIN_VALUE is treated as no extra spacing.
				fitResult = TextLayoutUtil.fitLine(currentLine, paint, spaceWidth, availableWidth);
				fittedText = (String) fitResult[0];
				remainingSpace = (Float) fitResult[1];

				words = fittedText.split(" ");

				// The leftover is shared between the gaps: 12 px over 4 words adds 4 px to each of
				// the 3 gaps.
				if (remainingSpace != Float.MIN_VALUE)
					wordSpacing = remainingSpace / (words.length - 1);
				else
					wordSpacing = 0;

				for (int wordNumber = 0; wordNumber < words.length; wordNumber++) {
					String word = words[wordNumber];
					// On the last allowed line, with text left over, the final word is replaced by "...".
					if (lineNumber == maxLines && wordNumber == words.length - 1
							&& (currentLine.length() > fittedText.length() || line < lines.length - 1)) {
						// last visible line ends with an ellipsis
						usedCanvas.drawText("...", xOffset, yOffset, paint);
					} else if (wordNumber == 0) {
						// For right alignment, the first word is anchored at the right padding
						// edge and xOffset then moves leftward.
						if (textAlign == Paint.Align.RIGHT) {
							usedCanvas.drawText(word, getWidth() - getPaddingRight(), yOffset, paint);
							xOffset += getWidth() - getPaddingRight();
						} else {
							usedCanvas.drawText(word, getPaddingLeft(), yOffset, paint);
							xOffset += getPaddingLeft();
						}

					} else {
						usedCanvas.drawText(word, xOffset, yOffset, paint);
					}
					// Each step advances by the word, a space and the justification share, in the
					// direction set by the alignment.
					if (textAlign == Paint.Align.RIGHT)
						xOffset -= paint.measureText(word) + spaceWidth + wordSpacing;
					else
						xOffset += paint.measureText(word) + spaceWidth + wordSpacing;

				}

				// The unfitted remainder replaces the paragraph, and line-- makes the loop draw it
				// next. yOffset advances only when text remains, because a following "\n" element
				// adds its own line height.
				lineNumber++;
				// there's more text in current paragraph
				if (lines[line].length() > 0) {
					lines[line] = lines[line].trim().substring(fittedText.length());
					yOffset += lines[line].length() > 0 ? lineHeight : 0;
					line--;
				}

			}

			// On the first cached draw, text went into the bitmap, so the bitmap is now copied to
			// the real canvas.
			if (cacheEnabled) {
				canvas.drawBitmap(cacheBitmap, 0, 0, paint);
			}
		}

	}

}
