package unnamed;

/**
 * Corner size listener of a button's shape drawable: when the animated corners change, the
 * button (l) narrows by a part of the change (see ze0).
 */
public final class z {
    public final se0 l;

    public z(se0 button) {
        this.l = button;
    }
}
