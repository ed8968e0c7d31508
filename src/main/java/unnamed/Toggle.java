/*
 * Wraps an int as a flag: any non-zero value, negatives included, means enabled.
 */
package unnamed;

public final class Toggle {
    public final boolean enabled;

    public Toggle(final int n) {
        super();
        this.enabled = (n != 0);
    }
}
