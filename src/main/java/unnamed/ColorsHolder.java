package unnamed;

/**
 * The default TabColorizer: the indicator colors, used in turn by tab position.
 */
public final class ColorsHolder implements TabColorizer {
    public int[] colors;
}
