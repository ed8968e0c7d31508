/*
 * Mutable per-pointer record: id, active flag, coordinates and target fragment.
 */
package unnamed;

public final class PointerState {
    public int pointerId;
    public boolean active;
    public float x, y;
    public BaseFragment target;
}
