/*
 * Applies a text appearance and then, unless the theme turns it off, also the appearance's line
 * height. setTextAppearance reads the enable flag from the theme, defaulting to true. It tries the
 * android lineHeight attribute first and the app lineHeight second, and stops at the first
 * non-negative dimension. If neither is set, the view's line height stays as it was.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A TextView with line height support.
 */
public final class LineHeightTextView extends BaseTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        Resources.Theme tempTheme = context.getTheme();
        boolean value = CryptoUtil.resolveBoolean(tempTheme, MaterialAttrs.textAppearanceLineHeightEnabled, true);
        if (value) {
            TypedArray temp;
            int values[];
            int lineHeight;
            TypedArray appearance = tempTheme.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            Context context2 = this.getContext();
            values = new int[]{
                    R.styleable.MaterialTextAppearance_android_lineHeight,
                    R.styleable.MaterialTextAppearance_lineHeight
            };

            temp = appearance;

            lineHeight = -1;
            for (int v : values) {
                // -1 marks "not found", so the loop ends as soon as a value of 0 or more is read.
                // Example: if android:lineHeight resolves to 20px, the second attribute is never
                // read.
                if(lineHeight >= 0) {
                    break;
                }
                Context tempContext = context2;
                lineHeight = CollectionUtils.readDimension(tempContext, temp, v, -1);
            }
            // The styled attributes are recycled in every case once the lookup ends, and before
            // setLineHeight runs.
            temp.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
