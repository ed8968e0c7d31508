/*
 * Extends DisplayCutoutInsets with gesture and tappable-element insets that are converted lazily.
 * Each getter converts the platform WindowInsets value to EdgeInsets on its first call and caches
 * the result in its field. setInsets ignores its argument, and inset wraps the platform's shrunken
 * insets in a new BaseConfig.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureAwareInsets extends DisplayCutoutInsets {

    public EdgeInsets systemGestureInsets = null;
    public EdgeInsets mandatorySystemGestureInsets = null;
    public EdgeInsets tappableElementInsets = null;

    public GestureAwareInsets(
            BaseConfig parent,
            WindowInsets insets
    ) {
        super( parent, insets );
    }

    @Override
    public EdgeInsets getMandatorySystemGestureInsets() {
        // Null means not yet converted. If fromPlatform returned null, the conversion would simply
        // run again on the next call.
        var r = mandatorySystemGestureInsets;
        if ( r == null ) {
            r = EdgeInsets.fromPlatform( platformInsets.getMandatorySystemGestureInsets() );
            mandatorySystemGestureInsets = r;
        }
        return r;
    }

    @Override
    public EdgeInsets getSystemGestureInsets() {
        var r = systemGestureInsets;
        if ( r == null ) {
            r = EdgeInsets.fromPlatform( platformInsets.getSystemGestureInsets() );
            systemGestureInsets = r;
        }
        return r;
    }

    @Override
    public EdgeInsets getTappableElementInsets() {
        var r = tappableElementInsets;
        if ( r == null ) {
            r = EdgeInsets.fromPlatform( platformInsets.getTappableElementInsets() );
            tappableElementInsets = r;
        }
        return r;
    }

    /**
     * Does nothing: the given insets are not stored anywhere.
     */
    @Override
    public void setInsets(EdgeInsets sb) {

    }

    @Override
    public BaseConfig inset(int i, int i1, int i2, int i3) {
        // The values go in order as left, top, right and bottom to WindowInsets.inset. The result
        // is wrapped with a null second argument.
        var c2 = platformInsets.inset(i, i1, i2, i3);
        return BaseConfig.wrap(c2, null);
    }
}
