package unnamed;

/**
 * The receiving end of one media stream: each player opens its own input on it, named for the
 * logs.
 */
public interface DecoderChannel {
    Object openInput(String name);
}
