package unnamed;

/**
 * Base of the flagged classes; keeps the kind its subclass passes.
 */
public abstract class ArrayBase {
    public final byte kind;

    protected ArrayBase(byte kind) {
        this.kind = kind;
    }
}
