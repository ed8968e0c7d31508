/*
 * Holds animation resource ids as mutable static ints; the group-id footer loads the two slide
 * animations from here.
 */
package unnamed;

public abstract class AnimationIds {
  public static int axis_slide_in_bottom = 2131492876;
  public static int axis_slide_out_bottom = 2131492877;
  public static int unpaired_icon_in = 2131492910;
  public static int unpaired_root_alpha = 2131492911;
  public static int unpaired_text1_in = 2131492912;
  public static int unpaired_text2_in = 2131492913;
}
