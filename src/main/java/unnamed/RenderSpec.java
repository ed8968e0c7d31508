package unnamed;

/**
 * What the main text view draws: mode 0 nothing, 1 a title with a countdown, 2 a single line;
 * with showProgress a bar under it, red when error is set.
 */
public final class RenderSpec {
    public int mode;
    public String title;
    public String countdown;
    public boolean showProgress;
    public boolean error;
}
