package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

/**
 * Shrunk IconCompat, for resource icons: a is the icon type (2 = resource, -1 = wraps the
 * platform Icon in b), b the package of a resource icon, e its resource id.
 */
public class IconCompat {
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_RESOURCE = 2;

    public int a = TYPE_UNKNOWN;
    public Object b;
    public int e;

    /** createWithResource: an icon from a drawable resource of the given package. */
    public static IconCompat a(int resId, String packageName) {
        if (packageName == null)
            throw new IllegalArgumentException("Package must not be null.");
        if (resId == 0)
            throw new IllegalArgumentException("Drawable resource ID must not be 0");
        IconCompat icon = new IconCompat();
        icon.a = TYPE_RESOURCE;
        icon.b = packageName;
        icon.e = resId;
        return icon;
    }

    /** getResId: the resource id of a resource icon. */
    public final int b() {
        if (a == TYPE_UNKNOWN)
            return ((Icon) b).getResId();
        if (a != TYPE_RESOURCE)
            throw new IllegalStateException("called getResId() on " + this);
        return e;
    }
}
