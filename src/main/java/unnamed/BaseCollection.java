/*
 * An ApiResult that also carries an ArrayList of items.
 */
package unnamed;

import java.util.ArrayList;

public final class BaseCollection extends ApiResult
{
    public ArrayList items;

    public BaseCollection(final int n) {
        super(n);
        this.items = new ArrayList();
    }

    /**
     * Leaves items null, and the second argument is never read.
     */
    public BaseCollection(final int n, final int ignored) {
        super(n);
    }
}
