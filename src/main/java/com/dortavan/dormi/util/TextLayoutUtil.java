package com.dortavan.dormi.util;

import android.graphics.Paint;

/**
 * Line breaking for text drawn word by word (TextViewEx).
 */
public final class TextLayoutUtil {

	private TextLayoutUtil() {
	}

	/**
	 * Takes as many leading words of the text as fit in the width, one space apart, at least one.
	 * Returns {fitted text, leftover width}. When words remain, the fitted text ends with the space
	 * that separated it from the rest, so the rest starts at fitted.length(). The leftover is
	 * Float.MIN_VALUE when the line must not be stretched: it is the last line of the text, or it
	 * holds a single word.
	 */
	public static Object[] fitLine(String text, Paint paint, float spaceWidth, float availableWidth) {
		String[] words = text.split(" ");
		StringBuilder fitted = new StringBuilder();
		float used = 0;
		int count = 0;
		int index = 0;
		for (; index < words.length; index++) {
			float width = paint.measureText(words[index]);
			float needed = count > 0 ? used + spaceWidth + width : width;
			if (count > 0 && needed > availableWidth) {
				break;
			}
			if (count > 0) {
				fitted.append(' ');
			}
			fitted.append(words[index]);
			used = needed;
			count++;
		}
		if (index >= words.length) {
			return new Object[] { fitted.toString(), Float.MIN_VALUE };
		}
		fitted.append(' ');
		float leftover = count > 1 ? availableWidth - used : Float.MIN_VALUE;
		return new Object[] { fitted.toString(), leftover };
	}
}
