package unnamed;

/**
 * Told when the ringer mode or the ring volume changes.
 */
public interface AudioStateListener {
    void onAudioChanged();
}
