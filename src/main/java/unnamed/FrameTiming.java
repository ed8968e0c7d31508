package unnamed;

/**
 * Frame rate estimate of an incoming video stream: the pts of the last frame that started a
 * group, the frames counted since, and the smoothed rate in frames per second.
 */
public final class FrameTiming {
    public long lastPts;
    public int frameCount;
    public double frameRate;
}
