package unnamed;

import java.util.Objects;

/**
 * An immutable pair used as a map key and as a small record: a peer and link id, a query
 * parameter name and value, an address and its expiry, details and their sequence counters.
 * Two keys are equal when both parts are equal.
 */
public final class LinkKey {
    public final Object first;
    public final Object second;

    public LinkKey(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LinkKey)) {
            return false;
        }
        final LinkKey other = (LinkKey) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }
}
