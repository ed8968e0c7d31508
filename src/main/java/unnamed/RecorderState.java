package unnamed;

/**
 * The video recorder fed from the camera's encoder surface. While active it is told about surface
 * changes; a null change detaches it.
 */
public final class RecorderState {
    public volatile boolean active;
}
