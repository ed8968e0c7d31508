package unnamed;

/**
 * What the video display's buttons ask of the parent's streaming controller: camera switch, flash
 * and night vision on the child's camera, and the push-to-listen / push-to-talk buttons.
 */
public interface StreamControls {

    SwitchState getNightVisionState();

    void toggleNightVision();

    FeatureState getFlashState();

    void switchCamera();

    void toggleFlash();

    /** The push-to-listen button went down (true) or up. */
    void onPush2Listen(boolean listenDown);

    /** The push-to-talk button went down (true) or up. */
    void onPush2Talk(boolean talkDown);

    /** Drops a running talk and asks for it again. */
    void restartTalk();
}
