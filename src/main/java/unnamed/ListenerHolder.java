package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An animated drawable that tells its callbacks when its animation starts and ends.
 */
public abstract class ListenerHolder extends Drawable {
    public final ArrayList<ViewDrawableHelper> listeners = new ArrayList<>();
}
