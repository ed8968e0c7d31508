package unnamed;

/**
 * Animation resource ids passed to AnimationUtils.loadAnimation by the footer fragment.
 */
public abstract class AnimationIds {
  public static int axis_slide_in_bottom = 2130771980;
  public static int axis_slide_out_bottom = 2130771981;
  public static int unpaired_icon_in = 2130772014;
  public static int unpaired_root_alpha = 2130772015;
  public static int unpaired_text1_in = 2130772016;
  public static int unpaired_text2_in = 2130772017;
}
