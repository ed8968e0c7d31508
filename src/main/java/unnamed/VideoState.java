package unnamed;

/**
 * Where the video texture is: group is the mode it belongs to (1 peephole, 2 fullscreen), index
 * the layout params it uses (1 peephole-sized, 2 fullscreen-sized), and transform the view
 * transform applied on top (1 none, 2 peephole layout shown full screen, 3 fullscreen layout shown
 * in the peephole). The two settled states are the targets; the others are steps on the way.
 */
public enum VideoState {
    PEEPHOLE_NORMAL(1, 1, 1, true),
    FULLSCREEN_NORMAL(2, 2, 1, true),
    PEEPHOLE_SMALL(1, 1, 1, false),
    PEEPHOLE_LARGE(1, 2, 3, false),
    FULLSCREEN_SMALL(2, 1, 2, false),
    FULLSCREEN_LARGE(2, 2, 1, false);

    public final int group;
    public final int index;
    public final int transform;
    public final boolean settled;
    /**
     * The unsettled state with the same group and index (itself for an unsettled state).
     */
    public VideoState baseState;

    static {
        for (VideoState s : values()) {
            s.baseState = s.settled ? s.withIndex(s.group) : s;
        }
    }

    VideoState(int group, int index, int transform, boolean settled) {
        this.group = group;
        this.index = index;
        this.transform = transform;
        this.settled = settled;
    }

    /**
     * The unsettled state of the given group that keeps this state's layout index.
     */
    public final VideoState withIndex(int group) {
        for (VideoState s : values()) {
            if (!s.settled && s.group == group && s.index == index) {
                return s;
            }
        }
        throw new IllegalArgumentException("group=" + group);
    }
}
