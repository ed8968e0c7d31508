package unnamed;

/**
 * The camera and quality an output surface (preview or recording) was set up for. A stored config
 * is reattached to a new capture session only when it is compatible with the session's config;
 * attached tells whether the surface currently receives frames.
 */
public final class SurfaceConfig {
    public final CameraInfo camera;
    public final PriorityLevel quality;
    public volatile boolean attached;

    public SurfaceConfig(CameraInfo camera, PriorityLevel quality) {
        this.camera = camera;
        this.quality = quality;
    }

    /** Same camera and same quality; a null config is never compatible. */
    public final boolean isCompatible(SurfaceConfig other) {
        return other != null && other.quality == quality
                && (camera == null ? other.camera == null
                        : other.camera != null && camera.cameraId.equals(other.camera.cameraId));
    }
}
