package unnamed;

/**
 * Told when the video display enters or leaves full screen. VideoDisplay reads the state holder
 * from the DispatchAction that implements it.
 */
public interface FullScreenModeListener {
}
