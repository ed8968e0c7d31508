package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * The image tint set on a view. The has* flags say the value was set, even when it is null.
 */
public final class ImageTintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}
