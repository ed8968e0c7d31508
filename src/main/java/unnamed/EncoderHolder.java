package unnamed;

/**
 * Mutable box for one ImmutableList reference; null until assigned.
 */
public final class EncoderHolder {

    public ImmutableList encoder;
}
