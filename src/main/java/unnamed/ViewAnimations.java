package unnamed;

import java.util.WeakHashMap;

/**
 * The property animators made for views, kept while their views live.
 */
public final class ViewAnimations {
    public static final WeakHashMap animators = new WeakHashMap();

    private ViewAnimations() {
    }
}
