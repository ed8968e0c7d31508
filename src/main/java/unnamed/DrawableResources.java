package unnamed;

public abstract class DrawableResources {

    /**
     * Copies the resource id into a static field that is not final.
     */
    public static int unpaired_icon_rotate=R.drawable.unpaired_icon_rotate;
}
