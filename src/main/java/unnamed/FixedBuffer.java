/*
 * A final BaseHelper subtype that only forwards its int argument to the superclass.
 */
package unnamed;

public final class FixedBuffer extends BaseHelper
{
    public FixedBuffer(final int n) {
        super(n);
    }
}
