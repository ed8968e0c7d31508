package unnamed;

/**
 * Spec of a determinate progress bar: the track color, the gap kept between the indicator and
 * the track (mode, in pixels; 0 draws the whole track under the indicator) and the wave speed.
 */
public class ProgressSpec extends IndicatorSpec {
    public int color;
    public int mode;
    /** Wave phase speed; 0 keeps the wave still. */
    public int waveSpeed;

    /** Whether the indicator is drawn as a wave (it has an amplitude). */
    public final boolean checkState(boolean determinate) {
        return spacing > 0;
    }
}
