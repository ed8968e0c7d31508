package unnamed;

/**
 * Two values held together; first and second may be of any type and may be null.
 */
public final class ObjectPair2 {
    public final Object first;
    public final Object second;

    public ObjectPair2(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}
