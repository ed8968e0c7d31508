/*
 * Holds mutable static int identifiers named after the open, close and fade enter and exit
 * animations of fragments.
 */
package unnamed;

public abstract class FragmentAnimationIds {
    public static int fragment_close_enter = 2131623941;
    public static int fragment_close_exit = 2131623942;
    public static int fragment_fade_enter = 2131623943;
    public static int fragment_fade_exit = 2131623944;
    public static int fragment_open_enter = 2131623945;
    public static int fragment_open_exit = 2131623946;
}
