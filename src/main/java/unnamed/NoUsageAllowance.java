/*
 * Coded output that hands its value and kind byte to the base class and prints as its own class
 * name.
 */
package unnamed;

public final class NoUsageAllowance extends AbstractCodedOutput {
    @Override
    public final String toString() {
        return "NoUsageAllowance";
    }

    public NoUsageAllowance(Object obj, byte b) {
        super(obj, b);
    }
}
