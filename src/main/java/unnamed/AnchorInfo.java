/*
 * Mutable holder for a Constants2 range, a reversed flag, start and end indices and an enabled
 * flag.
 */
package unnamed;

public final class AnchorInfo {

    public Constants2 range;

    public boolean reversed;

    public int startIndex;

    public int endIndex;

    public boolean enabled;
}
