package unnamed;

import android.view.TextureView;

import com.dortavan.dormi.video.VideoDisplay;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Base of the per-role streaming controllers: on the child the camera preview and streaming
 * controller, on the parent the playback and push-to-talk controllers. It holds the session, the
 * controls view and texture view the controller draws into, the UI inputs (active, foreground,
 * full screen, controls visible) and the lifecycle that LayoutStateSwitcher drives when the role
 * changes. Every input change ends in updateState, which the subclasses implement.
 */
public abstract class RoleController implements StreamControls, MicListener, SessionListener {
    public static final Logger2 LOG = new Logger2(RoleController.class);

    public final SessionController session;

    /** True once the controller was replaced or stopped; start clears it. */
    public boolean stopped = true;
    public boolean initialized = false;

    /** The controller takes part in the running session. */
    public boolean active;
    /** The app's UI is in the foreground. */
    public boolean foreground = false;
    /** The user wants the video full screen (set by the display, applied at the next update). */
    public boolean fullscreen = false;
    /** The streaming controls (push to talk / listen) may show. */
    public boolean controlsVisible = false;
    /** The remote device of the session is connected. */
    public boolean remoteConnected = false;
    /** Video may be shown (the user setting). */
    public boolean videoAllowed = true;
    /** Video is enabled on this device (child side: the camera may run). */
    public boolean videoEnabled = false;
    /** The child listens (a parent requested the stream). */
    public boolean listening = false;
    /** Sound of the stream is muted. */
    public boolean muted = false;
    /** Talk is blocked, for instance during a phone call. */
    public boolean talkBlocked = false;
    /** Mode changes are applied without animation. */
    public boolean immediateMode = false;
    /** Push buttons stay visible (disabled) instead of hiding. */
    public boolean keepButtonsVisible = false;
    /** The listen button shows the video icon. */
    public boolean listenButtonIcon = false;

    public PriorityLevel videoQuality;
    public BillingState phase;

    /** The view showing video and controls; null while no screen is attached. */
    public CameraControlsView videoView;
    /** The texture the video is drawn into, once the view made it available. */
    public TextureView textureView;
    /** The mode last applied to videoView. */
    public VideoMode videoMode = VideoMode.OFF;
    /**
     * Progress of the video pipeline, 1..5: each step needs the previous one's input (view,
     * parameters, texture); 5 means video runs.
     */
    public int videoState = 1;
    /** Push state of the controls, 1 when idle. */
    public int pushState = 1;
    /**
     * Id of the current hand-out of the texture view; a callback carrying an older id is stale.
     */
    public int activeId = 0;

    public RoleController(SessionController session, boolean active) {
        this.session = session;
        this.active = active;
    }

    public final void debug(String message) {
        LOG.debug(getClass().getSimpleName() + ": " + message);
    }

    /** Brings the controller up for the first time. */
    public void initialize() {
        initialized = true;
        stopped = false;
        start();
    }

    /** Starts (or restarts) the controller after creation or hand-over. */
    public void start() {
        stopped = false;
        ServiceLocator.register(this, true);
        onStart();
        if (active) {
            onActivated();
        }
    }

    /** Gives this controller's view, texture and UI flags to the one taking over. */
    public void handOverTo(RoleController next) {
        handOver(next);
    }

    /**
     * Copies the shared inputs into target; subclasses add their own state and call this.
     */
    public void handOver(RoleController target) {
        target.videoView = videoView;
        if (videoView != null) {
            videoView.setCallback(target);
        }
        target.textureView = textureView;
        target.foreground = foreground;
        target.fullscreen = fullscreen;
        target.controlsVisible = controlsVisible;
        target.videoAllowed = videoAllowed;
        target.activeId = activeId;
    }

    /** Stops this controller for good: next takes its place. */
    public void replaceBy(RoleController next) {
        if (active) {
            onDeactivated(ControllerState.REPLACED);
        }
        stopped = true;
        ServiceLocator.unregister(this);
        videoView = null;
        textureView = null;
        onStop();
        onRelease();
    }

    public void onActivated() {
        active = true;
        updateState("onActivated");
    }

    public void onDeactivated(ControllerState next) {
        active = false;
        updateState("onDeactivated: " + next);
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        if (active) {
            onActivated();
        } else {
            onDeactivated(ControllerState.INACTIVE);
        }
    }

    public void setForeground(boolean foreground) {
        if (this.foreground != foreground) {
            this.foreground = foreground;
            updateState("setForeground: " + foreground);
        }
    }

    public void setVideoView(CameraControlsView view) {
        if (videoView != view) {
            videoView = view;
            view.setCallback(this);
            ++activeId;
            updateState("setVideoView");
        }
    }

    public void setTextureView(TextureView view) {
        if (textureView != view) {
            textureView = view;
            updateState("setTextureView");
        }
    }

    public void setPhase(BillingState phase) {
        this.phase = phase;
    }

    /** The session's monitoring phase changed. */
    public void onBillingStateChanged(BillingState phase) {
        setPhase(phase);
        refreshStreamState("phase: " + phase);
    }

    /**
     * Applies every input to the view and the streams; called after each change. The base keeps
     * the view of an inactive controller off.
     */
    public void updateState(String reason) {
        if (!active && videoView != null && videoMode != VideoMode.OFF) {
            resetMode(reason + ": ");
        }
    }

    /** The video quality this controller wants; the subclasses derive it from their inputs. */
    public PriorityLevel getQuality() {
        return videoQuality;
    }

    /** Takes the wanted quality over (a new quality resets the preview), then updates. */
    public void refreshStreamState(String reason) {
        final PriorityLevel quality = getQuality();
        if (quality != videoQuality) {
            videoQuality = quality;
            resetPreview();
        }
        updateState(reason);
    }

    public void resetPreview() {
        stopVideo();
    }

    /**
     * Starts a new hand-out of the texture view: callbacks of the previous one are stale.
     */
    public void refreshVideo() {
        ++activeId;
        textureView = null;
        if (videoView instanceof VideoDisplay) {
            ((VideoDisplay) videoView).pendingId = activeId;
        }
    }

    /**
     * Tells the display the size and rotation of the video, so it lays the texture out and then
     * hands it over (see VideoDisplay.updateLayout).
     */
    public void configureDecoder(int width, int height, Rotation rotation, Boolean preferLandscape) {
        if (videoView instanceof VideoDisplay) {
            final VideoDisplay display = (VideoDisplay) videoView;
            display.videoWidth = width;
            display.videoHeight = height;
            display.rotation = rotation;
            display.preferLandscape = preferLandscape;
            display.pendingLayout = true;
            display.pendingAttach = true;
            display.transitionPending = true;
            display.updateLayout();
        }
    }

    /** Takes the texture view back from the video. */
    public void stopVideo() {
        textureView = null;
        if (videoView instanceof VideoDisplay) {
            ((VideoDisplay) videoView).pendingAttach = false;
        }
    }

    public void onStreamingStopped(StopReason reason) {
        listening = false;
        updateState("onStreamingStopped: " + reason);
    }

    public void onStreamingEnded() {
        updateState("onStreamingEnded");
    }

    public int getStreamingStatus() {
        return 0;
    }

    /** Flash of the camera shown; a controller without a camera has none. */
    public FeatureState getFlashState() {
        return FeatureState.NOT_SUPPORTED;
    }

    /** Night vision of the camera shown; a controller without a camera has none. */
    public SwitchState getNightVisionState() {
        return SwitchState.NOT_SUPPORTED;
    }

    public void switchCamera() {
        debug("switchCamera: no camera");
    }

    public void toggleFlash() {
        debug("toggleFlash: no camera");
    }

    public void toggleNightVision() {
        debug("toggleNightVision: no camera");
    }

    public void onPush2Listen(boolean listenDown) {
        debug("onPush2Listen: no stream");
    }

    public void onPush2Talk(boolean talkDown) {
        debug("onPush2Talk: no stream");
    }

    public void restartTalk() {
        debug("restartTalk: no stream");
    }

    /** The activity came to the foreground showing view. */
    @Override
    public void onMicEvent(CameraControlsView view) {
        setVideoView(view);
        setForeground(true);
    }

    /** The activity went to the background. */
    @Override
    public void onMicReset() {
        setForeground(false);
    }

    /** The streaming controls show only on the main screen. */
    @Override
    public void setMainUiVisible(boolean visible) {
        if (controlsVisible != visible) {
            controlsVisible = visible;
            updateState("setMainUiVisible: " + visible);
        }
    }

    public void setSoundEnabled(boolean enabled) {
        if (muted == enabled) {
            muted = !enabled;
            updateState("setSoundEnabled: " + enabled);
        }
    }

    /** Playback volume in percent: 0 while muted. */
    public int getVolume() {
        return muted ? 0 : 100;
    }

    public void setPushActive(boolean active) {
        pushState = active ? 2 : 1;
        updateState("setPushActive: " + active);
    }

    /** Puts the view back to OFF with idle push buttons. */
    public void resetMode(String logPrefix) {
        debug(logPrefix + "resetMode");
        pushState = 1;
        videoMode = VideoMode.OFF;
        if (videoView != null) {
            videoView.setMode(VideoMode.OFF, !immediateMode);
        }
    }

    /** Ends what this side streams. */
    public void stopStreaming() {
        listening = false;
        pushState = 1;
        updateState("stopStreaming");
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onAttach() {
    }

    public void onRelease() {
    }

    public void onPause(boolean fromPause) {
    }

    public void onResume(boolean fromResume) {
    }
}
