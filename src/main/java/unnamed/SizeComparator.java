package unnamed;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders sizes by area (kind 0); equal areas are ordered by width.
 */
public final class SizeComparator implements Comparator<Size> {
    public final byte kind;

    public SizeComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Size a, Size b) {
        int byArea = Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
        return byArea != 0 ? byArea : Integer.compare(a.getWidth(), b.getWidth());
    }
}
