/*
 * Holds four mutable static int identifiers, one each for the head and tail interpolators of two
 * indeterminate lines.
 */
package unnamed;

public abstract class AnimationIds2 {
    public static int linear_indeterminate_line1_head_interpolator = 2131492895;
    public static int linear_indeterminate_line1_tail_interpolator = 2131492896;
    public static int linear_indeterminate_line2_head_interpolator = 2131492897;
    public static int linear_indeterminate_line2_tail_interpolator = 2131492898;
}
