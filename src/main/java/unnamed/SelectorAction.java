package unnamed;

/**
 * An action picked by kind, run later by its owner.
 */
public final class SelectorAction {
    public final byte kind;

    public SelectorAction(byte kind) {
        this.kind = kind;
    }
}
