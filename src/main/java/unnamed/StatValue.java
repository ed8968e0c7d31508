package unnamed;

/**
 * One value of a statistics snapshot: whether the thing is active (null when unknown) and a
 * free-form detail.
 */
public final class StatValue {
    public Boolean active;
    public String detail;

    @Override
    public String toString() {
        return detail == null ? String.valueOf(active) : active + " (" + detail + ")";
    }
}
