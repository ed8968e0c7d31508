package unnamed;

import java.util.Objects;

/**
 * Two values kept together, e.g. a peer id and a link id, or the message and byte counters of a
 * traffic direction. Pairs with equal values are equal.
 */
public final class CounterPair {
    public final Object first;
    public final Object second;

    public CounterPair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof CounterPair)) return false;
        final CounterPair other = (CounterPair) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
