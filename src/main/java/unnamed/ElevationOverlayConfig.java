/*
 * Reads the elevation-overlay settings from a context's theme once, at construction: whether
 * overlays are enabled, the overlay, accent overlay and surface colors, and the screen density,
 * all kept in final fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ElevationOverlayConfig {
    /**
     * Math.round gives 5 here, so the constant holds 5.
     */
    public static final int ELEVATION_DP = (int) Math.round(5.1000000000000005);
    public final int accentOverlayColor;
    public final boolean enabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayConfig(Context context) {
        int themeOverlay = MaterialAttrs.elevationOverlayEnabled;
        Resources.Theme theme = context.getTheme();
        boolean enabled = CryptoUtil.resolveBoolean(theme, themeOverlay, false);
        int overlayColor = ArrayUtil.resolveColor(context, MaterialAttrs.elevationOverlayColor, 0);
        int accentOverlayColor = ArrayUtil.resolveColor(context, MaterialAttrs.elevationOverlayAccentColor, 0);
        int surfaceColor = ArrayUtil.resolveColor(context, MaterialAttrs.colorSurface, 0);
        // Density is the dp-to-pixel factor, e.g. 2.0 makes 4 dp span 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentOverlayColor = accentOverlayColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
