package unnamed;

/**
 * Told on the main thread that a camera became available.
 */
public interface CameraAvailabilityCallback {
    void handleCameraAvailable(String cameraId);
}
