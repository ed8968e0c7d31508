package unnamed;

/**
 * Integer ids looked up by these names; keep every value unchanged.
 */
public abstract class AnimationIds2 {
    public static int linear_indeterminate_line1_head_interpolator = 2130771999;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772000;
    public static int linear_indeterminate_line2_head_interpolator = 2130772001;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772002;
}
