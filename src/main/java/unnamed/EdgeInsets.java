/*
 * Immutable four-sided inset value that converts to and from android.graphics.Insets. The of
 * factory returns the shared EMPTY instance when all four values are zero, so the common empty
 * case needs no allocation. equals and hashCode compare all four fields, so EMPTY still equals a
 * zero instance built through the public constructor.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Shared all-zero instance returned by of; the public constructor can still create other zero
     * instances.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public static EdgeInsets of(final int left, final int top, final int right, final int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        } else {
            return new EdgeInsets(left, top, right, bottom);
        }
    }

    /**
     * Copies the four platform fields through of, so zero platform insets map to EMPTY.
     */
    public static EdgeInsets fromPlatform(Insets in) {
        return of(in.left, in.top, in.right, in.bottom);
    }

    public Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final EdgeInsets fourField = (EdgeInsets) o;
        if (bottom != fourField.bottom) {
            return false;
        }
        if (left != fourField.left) {
            return false;
        }
        if (right != fourField.right) {
            return false;
        }
        if (top != fourField.top) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds left, top, right and bottom in that order with multiplier 31; for example
        // (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }

}
