package unnamed;

/**
 * Measure request and result for one widget: the wanted size and modes go in, the measured
 * size, baseline and whether the solver must run again come out.
 */
public final class MeasureResult {
    /** Per axis: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public int horizontalMode;
    public int verticalMode;
    public int width;
    public int height;
    /** 0 plain measure, 1 try the current size, 2 use the current size. */
    public int strategy;
    public int measuredWidth;
    public int measuredHeight;
    public int baseline;
    public boolean hasBaseline;
    public boolean needsSolverPass;
}
