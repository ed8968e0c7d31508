package unnamed;

/**
 * Mutable box for one Encoder reference; null until assigned.
 */
public final class EncoderHolder {

    public Encoder encoder;
}
