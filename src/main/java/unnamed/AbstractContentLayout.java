/*
 * Base ConstraintLayout for ContentLayout types, built by passing a null context to the
 * superclass.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractContentLayout extends ConstraintLayout implements ContentLayout {
    public static final int MODE_DEFAULT = 0;

    protected AbstractContentLayout() {
        super(null);
    }
}
