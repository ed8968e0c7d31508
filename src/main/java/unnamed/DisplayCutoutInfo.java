package unnamed;

import android.view.DisplayCutout;

import java.util.Objects;

/**
 * The display cutout (notch) of the screen: its safe insets and the bounding rectangles.
 */
public final class DisplayCutoutInfo {
    public final DisplayCutout cutout;

    public DisplayCutoutInfo(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof DisplayCutoutInfo && Objects.equals(cutout, ((DisplayCutoutInfo) o).cutout);
    }

    @Override
    public int hashCode() {
        return cutout == null ? 0 : cutout.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + cutout + "}";
    }
}
