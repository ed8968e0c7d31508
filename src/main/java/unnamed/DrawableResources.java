/*
 * Keeps a drawable resource id in a static field and loads drawables through Context.getDrawable
 * for a given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dortavan.dormi.R;

public abstract class DrawableResources {

    public static int unpaired_icon_rotate=R.drawable.unpaired_icon_rotate;

    /**
     * Loads the drawable with the context's theme.
     */
    public static Drawable load(Context context, int resourceId) {
        return context.getDrawable(resourceId);
    }
}
