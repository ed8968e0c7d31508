/*
 * A callback told about microphone events, each carrying a CameraControlsView, and about a reset.
 */
package unnamed;

public interface MicListener extends Callback {
    void onMicEvent(CameraControlsView cameraControlsView);

    void onMicReset();
}
