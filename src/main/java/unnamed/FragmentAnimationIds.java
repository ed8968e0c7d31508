package unnamed;

/**
 * Integer ids for fragment transition animations; the fields are not final, so they can be
 * reassigned.
 */
public abstract class FragmentAnimationIds {
    public static int fragment_close_enter = 2130837509;
    public static int fragment_close_exit = 2130837510;
    public static int fragment_fade_enter = 2130837511;
    public static int fragment_fade_exit = 2130837512;
    public static int fragment_open_enter = 2130837513;
    public static int fragment_open_exit = 2130837514;
}
