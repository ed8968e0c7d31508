/*
 * Compares objects with a strategy picked by the kind byte. Kind 0 orders Size objects by area,
 * kind 2 orders SolverCache by id, and kind 1 always throws. Every other kind orders PointerState
 * by pointerId.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final byte kind;

    /**
     * @param kind 0: Size by area, 1: unsupported, 2: SolverCache, else: PointerState
     */
    public MultiComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 0:
                Size size = (Size) lhs;
                Size size2 = (Size) rhs;
                // Area is computed in long so large dimensions do not overflow int, and signum
                // limits the result to -1, 0 or 1, e.g. 1920x1080 against 1280x720 gives 1.
                return Long.signum(
                        size.getWidth() * (long) size.getHeight()
                                - size2.getWidth() * (long) size2.getHeight()
                );
            case 1:
                throw new ClassCastException();
            case 2: {
                SolverCache va = (SolverCache) lhs;
                SolverCache vb = (SolverCache) rhs;
                return va.id - vb.id;
            }
            default:
                PointerState pa = (PointerState) lhs;
                PointerState pb = (PointerState) rhs;
                return pa.pointerId - pb.pointerId;
        }
    }
}
