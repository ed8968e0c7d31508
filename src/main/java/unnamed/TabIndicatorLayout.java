package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * LinearLayout subclass that handles drawing indicator under tabs.
 */
public final class TabIndicatorLayout extends LinearLayout {

	/**
	 * Static, so every instance shares it; each constructor resets it to 0xFFFFFF, the RGB part of
	 * tab text colors.
	 */
	public static int colorMask;
	public final int indicatorHeight;
	public int selectedIndex;
	public float positionOffset;
	public final Paint indicatorPaint;
	public TabColorizer colorProvider;
	public final ColorsHolder colorsHolder;

	@Override
	public final void onDraw(final Canvas canvas) {
		int height = getHeight();
		int tabCount = getChildCount();
		// The chosen colorizer is cast to ColorsHolder, so a colorProvider must be a ColorsHolder.
		TabColorizer colorizer = colorProvider != null ? colorProvider : colorsHolder;
		if (tabCount > 0) {
			//draw the selection indicator
			View selectedTitle = getChildAt(selectedIndex);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int[] colors = ((ColorsHolder)colorizer).colors;
			// Colors repeat by index modulo length: with 2 colors, tab 3 uses colors[1].
			int color = colors[selectedIndex % colors.length];
			if (positionOffset>0.f && selectedIndex<(getChildCount()-1)) {
				int nextColor = colors[(selectedIndex + 1) % colors.length];
				if (color != nextColor) {
					color = blended(nextColor, color, positionOffset);
				}
				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedIndex + 1);
				// Interpolates linearly: with offset 0.25, left 0 and next left 100, the
				// indicator's left edge is 25.
				left = (int)(positionOffset * nextTitle.getLeft() + (1.f - positionOffset) * left);
				right = (int)(positionOffset * nextTitle.getRight() + (1.f - positionOffset) * right);
			}//if
			indicatorPaint.setColor(color);
			canvas.drawRect(left, height-indicatorHeight, right, height, indicatorPaint);
			//update tab colors; the alpha runs from 0xFF (fully selected) to 0x99 (default state)
			for (int i = 0; i < tabCount; ++i) {
				// Every child must be a TextView.
				TextView childTab = (TextView)getChildAt(i);
				int textAlpha;
				if (i == selectedIndex) {
					textAlpha = (int)((1.f - positionOffset) * 1.711276E09F + -1.7280532E09F);//fade the selected tab
				} else if (i == (selectedIndex + 1)) {
					textAlpha = (int)(positionOffset * 1.711276E09F + -1.7280532E09F); //fade in the next tab
				} else {
					textAlpha = 0x99000000; //in default state
				}
				//replace alpha
				childTab.setTextColor((textAlpha & 0xFF000000)|colorMask);
			}
		}
	}

	/**
	 * blend {@code color1} and {@code color2} using the given ratio.
	 *
	 * @param ratio of which to blend.
	 * 1.0 will return {@code color1}, 0.5 will give an even blend,
	 * 0.0 will return {@code color2}.
	 */
	private static int blended(int color1, int color2, float ratio) {
		// Channels are truncated toward zero, and Color.rgb always gives alpha 0xFF.
		float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int)r, (int)g, (int)b);
	}
	public TabIndicatorLayout(final Context context) {
		super(context, null);
		// A LinearLayout skips onDraw unless this flag is cleared.
		setWillNotDraw(false);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;
		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		int theme = outValue.data;
		// outValue is reused; it held the foreground color, which was already copied into theme.
		context.getTheme().resolveAttribute(ThemeAttributes.actionBarSize, outValue, true);
		setMinimumHeight(TypedValue.complexToDimensionPixelSize(outValue.data, getResources().getDisplayMetrics()));
		setGravity(Gravity.CENTER_VERTICAL);
		colorMask = 0xFFFFFF;
		colorsHolder = new ColorsHolder();
		colorsHolder.colors = new int[] {0xFFFFFFFF};
		Color.argb(0x20, Color.red(theme), Color.green(theme), Color.blue(theme));
		// Six density-independent pixels; at density 2 this is 12 px.
		indicatorHeight = (int)(6*density);
		indicatorPaint = new Paint();
	}
}
