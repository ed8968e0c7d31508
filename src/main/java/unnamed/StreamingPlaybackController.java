/*
 * Runs the parent side of a remote stream: incoming streaming messages become an audio stream
 * handle, decoded video parameters and a streaming mode. From these, the phone-call state and the
 * view's visibility, updateState works out whether audio plays, how far video setup gets and which
 * push-to-listen and push-to-talk buttons are enabled. Button presses drive an on-demand state
 * machine (setStreamingState) that sends numbered requests through the session and settles when
 * handleStreamingMessage sees the matching reply. updateState and setStreamingState call each
 * other, and the equality check at the top of setStreamingState ends that recursion. onActivated
 * registers the two callbacks that onDeactivated unregisters before it shuts down the audio
 * engine.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.TextureView;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.UUID;

public final class StreamingPlaybackController
    extends RoleController
    implements StreamControls, PhoneCallListener, CallSettingsListener
{

    /**
     * False while a call rings or is off hook, true once it goes idle; seeded from the permission
     * checker on activation.
     */
    public boolean phoneIdle;

    /**
     * Audio handle from the last streaming message, or null when it carries none; a change first
     * releases audio focus and stops the old stream.
     */
    public StreamHandle streamId;

    public Long streamTimestamp;

    public ContentInfoWrapper streamTimeline;

    /**
     * Raw video details from the last message, kept only to detect a change; videoParams is built
     * from them.
     */
    public CameraStreamInfo videoConfig;

    public MediaFrameState videoParams;

    public Long videoTimestamp;

    public ContentInfoWrapper videoTimeline;

    /**
     * Non-null only between starting audio capture for a talk request and undoing it; sent with
     * talk requests.
     */
    public StreamHandle talkRequestId;

    /**
     * Id of the screen-on notification while it is shown, null otherwise; updateState shows and
     * dismisses it.
     */
    public Integer notificationId;

    public UUID remoteDeviceId;

    /**
     * Reset to 0 on activation; the camera switch button is offered only when it is above 1.
     */
    public int streamingStatus;

    /**
     * Optimistic value cached by toggleFlash; null means getFlashState derives it from
     * videoParams. A new video config or a camera switch clears it.
     */
    public FeatureState flashState;

    public SwitchState nightVisionState;

    public boolean childVideoEnabled = false;

    public boolean childVideoHidden = false;

    public boolean streamingToAll = false;

    public OnDemandState streamingState = OnDemandState.NONE;

    public StreamingMode streamingMode = StreamingMode.NONE;

    public short sequenceNumber = 0;

    /**
     * Three-valued: set to the foreground flag when the screen-on notification appears, null once
     * it is dismissed or the view is attached. Only an explicit false forces an immediate switch
     * to fullscreen.
     */
    public Boolean playbackAllowed = Boolean.TRUE;

    /**
     * True from the moment audio starts until releaseAudioFocus; it stops each updateState call
     * from starting audio and requesting focus again.
     */
    public boolean audioFocusHeld = false;

    /**
     * Incremented before every on-demand request; a reply is accepted only if it echoes the
     * current value, so replies to older requests are ignored.
     */
    public int requestCounter = 0;

    /**
     * Set when a request is sent and cleared when its reply is accepted; replies arriving while it
     * is false change no on-demand state.
     */
    public boolean talkPending = false;

    public final TalkAudioListener audioFocusListener = new TalkAudioListener( this );

    public final LocatorCallback screenOnCallback =
        new LocatorCallback( this, (byte) 3 );

    public final SessionCallbacks childVideoListener =
        new SessionCallbacks( this, (byte) 3 );

    public final DiscoveryListener sessionListener;

    public final ParentSession parentSession;



    public StreamingPlaybackController( final ParentSession session, final DiscoveryListener discoveryListener, final ParentSession parentSession )
    {
        super( session, true );
        sessionListener = discoveryListener;
        this.parentSession = parentSession;
    }



    /**
     * Pressing always asks for talk. Releasing returns to NONE only from a state of kind 2, so
     * letting go of talk does not cancel a listen-in in progress.
     */
    public final void setTalkRequested( final boolean on )
    {
        if ( on )
        {
            setStreamingState( OnDemandState.TALK_REQUESTED );

            return;
        }

        if ( streamingState.kind == 2 )
        {
            setStreamingState( OnDemandState.NONE );
        }
    }



    /**
     * Mirror of setTalkRequested for kind 1, so releasing listen leaves a talk state alone.
     */
    public final void setListenRequested( final boolean on )
    {
        if ( on )
        {
            setStreamingState( OnDemandState.LISTEN_IN_REQUESTED );

            return;
        }

        if ( streamingState.kind == 1 )
        {
            setStreamingState( OnDemandState.NONE );
        }
    }

    @Override
    public final SwitchState getNightVisionState()
    {
        // A cached toggle result wins. Otherwise videoParams reuses fields: hasVideo holds the
        // camera's night-vision support and paused holds whether night vision is on (see
        // handleStreamingMessage). No params, no support or an MPEG2_TS track all give
        // NOT_SUPPORTED.
        if ( nightVisionState != null ) return nightVisionState;

        final MediaFrameState params = videoParams;

        if ( params == null ||
               ! params.hasVideo ||
               params.track.equals( StreamFormat.MPEG2_TS ) )
        {
            return SwitchState.NOT_SUPPORTED;
        }

        return ( videoParams.paused ? SwitchState.ON : SwitchState.OFF );
    }

    @Override
    public final void toggleNightVision()
    {
        // The cached result is ON only when the current state's ordinal is 1, otherwise OFF. It
        // stands until the next video config clears it, because the request carries no target
        // value.
        final SwitchState s = getNightVisionState().ordinal() != 1 ? SwitchState.OFF : SwitchState.ON;

        final SessionMessage nightVisionMessage =
            (SessionMessage) MessageFactory.newMessage( ControlType.CHANGE_NIGHTVISION_REQUEST ).build();

        session.sendMessage( nightVisionMessage , false  );

        nightVisionState = s;
    }

    @Override
    public final FeatureState getFlashState()
    {
        // Same field reuse: keyFrame holds flash support and hasAudio holds whether the flash is
        // on.
        if ( flashState != null ) return flashState;

        final MediaFrameState params = videoParams;

        if ( params == null || ! params.keyFrame )
        {
            return FeatureState.NOT_SUPPORTED;
        }

        return ( params.hasAudio ? FeatureState.ON : FeatureState.OFF );
    }

    @Override
    public final void switchCamera()
    {
        final SessionMessage changeCameraMessage =
            (SessionMessage) MessageFactory.newMessage( ControlType.CHANGE_TO_NEXT_CAMERA_REQUEST ).build();

        // The next camera may differ in flash support, so the cached value is dropped and the
        // state is read again from the next config.
        session.sendMessage( changeCameraMessage , false );

        // reset flash state
        flashState = null;
    }

    @Override
    public final void toggleFlash()
    {
        final FeatureState featureState = getFlashState().ordinal() != 1 ? FeatureState.OFF : FeatureState.ON;

        final SessionMessage changeFlashMessage =
            (SessionMessage) MessageFactory.newMessage( ControlType.CHANGE_FLASH_REQUEST ).build();

        session.sendMessage( changeFlashMessage , false );

        flashState = featureState;
    }

    @Override
    public final void onPush2Listen( final boolean listenDown )
    {
        setListenRequested( listenDown );
    }

    @Override
    public final void onPush2Talk( final boolean talkDown )
    {
        setTalkRequested( talkDown );
    }

    @Override
    public final void restartTalk()
    {
        // Acts only in states of ordinal 2 or 3. Releasing first and then pressing again walks the
        // state machine through a fresh request, which allocates a new talk id and request number.
        final int ordinal = streamingState.ordinal();

        if ( ordinal != 2 && ordinal != 3 )
        {
            return;
        }

        setTalkRequested( false );
        setTalkRequested( true );
    }


    /**
     * Returns at once when the state is unchanged, which ends the recursion through updateState.
     * Each case decides whether a request is sent (endTalk) and its listen flag (endListen). The
     * new state is stored only after that request, then updateState applies it.
     */
    public final void setStreamingState( final OnDemandState next )
    {
        final SessionController session = this.session;

        final TalkAudioListener listener = this.audioFocusListener;

        if ( next == streamingState ) return;

        // endTalk: a streaming request is sent; endListen: the request turns streaming on
        final boolean endTalk, endListen;

        switch ( next.ordinal() )
        {
            case 0:

                fullscreen = true;

                endTalk = true;

                endListen = true;

                break;

            case 1:
            case 3:

                endTalk = false;

                endListen = false;

                break;

            case 2:
            {
                // Entering this case from TALK is reported and ignored, leaving the state as it
                // was.
                if ( streamingState == OnDemandState.TALK )
                {
                    ErrorReporter.report(
                        new IllegalStateException( "Talk already requested" ), null );

                    return;
                }

                // A result other than 0 (granted) asks for RECORD_AUDIO with request code 1 and
                // returns without changing state, so the user must press again after granting.
                if ( BmApp.app.checkSelfPermission( "android.permission.RECORD_AUDIO" ) != 0 )
                {
                    ((PermissionRequester) ServiceLocator.get( PermissionRequester.class )).requestPermissions(
                        new String[] { "android.permission.RECORD_AUDIO" }, 1 );

                    return;
                }

                // The listener registered here is removed again in cases 4, 5 and 6, together with
                // stopping capture.
                DefaultSettings.DEFAULT.addListener( listener, null );

                AudioEngine.getInstance().setCaptureActive( true, false );

                final AudioEngine engine = AudioEngine.getInstance();

                final int captureStreamId;

                // The capture source is read under the engine's lock; with no source the talk id
                // is built from stream id 0.
                synchronized ( engine )
                {
                    final AudioSink source = engine.captureSource;

                    captureStreamId = source != null ? source.streamId : 0;
                }

                talkRequestId = MessageFactory.newTalkStreamId( captureStreamId );

                fullscreen = true;

                endTalk = true;

                endListen = true;

                break;
            }

            case 4:
            case 5:

                // Cases 4 and 5 both give error feedback and undo capture, but only case 4 sends a
                // request.
                DeviceCapabilities.vibrate( VibrationPattern.VIBRATE_FEEDBACK_ERROR_PATTERN );

                DefaultSettings.DEFAULT.removeListener( listener );
                AudioEngine.getInstance().setCaptureActive( false, false );
                talkRequestId = null;

                endTalk = ( next.ordinal() == 4 );

                endListen = false;

                break;

            case 6:

                // Capture is undone only if it was started, which a non-null talkRequestId shows.
                if ( talkRequestId != null )
                {
                    DefaultSettings.DEFAULT.removeListener( listener );
                    AudioEngine.getInstance().setCaptureActive( false, false );
                    talkRequestId = null;
                }

                endListen = false;

                endTalk = true;

                break;

            default:

                // An unknown state is reported and neither stored nor applied.
                Logger3.reportUnexpected( next, "FixMe - unknown state: " );

                return;
        }

        if ( endTalk )
        {
            // Only a next state of kind 2 sends the talk id and the capture timestamp; other
            // requests send null for both and false for the talk flag.
            if ( next.kind == 2 )
            {
                final Long cqs =
                     AudioEngine.getInstance().getCaptureTimestamp();

                final UUID deviceId = BmApp.settings.peerId;

                final short sequence = sequenceNumber;

                talkPending = true;

                // The counter is pre-incremented, so the first request carries 1;
                // handleStreamingMessage accepts only the reply with this same number.
                session.sendMessage(
                    MessageFactory.streamingOnDemandRequest(
                        deviceId,
                        sequence,
                        ++requestCounter,
                        endListen,
                        true,
                        talkRequestId,
                        cqs ),

                    false );
            }
            else
            {
                final UUID deviceId = BmApp.settings.peerId;

                final short sequence = sequenceNumber;

                talkPending = true;

                session.sendMessage(
                    MessageFactory.streamingOnDemandRequest(
                        deviceId,
                        sequence,
                        ++requestCounter,
                        endListen,
                        false,
                        null,
                        null ),

                    false );
            }
        }

        streamingState = next;

        updateState( "setStreamingOnDemand: " + streamingState );
    }

    /**
     * Returns early when both flags are unchanged, so repeated view callbacks do not rerun
     * updateState.
     */
    public final void setChildVideoEnabled(
        final boolean enabled,
        final boolean disabledInSplitScreen )
    {
        if ( childVideoEnabled == enabled &&
                childVideoHidden == disabledInSplitScreen )
        {
            return;
        }

        childVideoEnabled = enabled;
        childVideoHidden = disabledInSplitScreen;

        updateState( "onChildVideoEnabledChanged: " +
                        childVideoEnabled + ", " + childVideoHidden );
    }

    @Override
    public final void onDeactivated( final ControllerState next )
    {
        // The base class is deactivated first; then the callbacks registered in onActivated are
        // removed before the audio engine shuts down.
        super.onDeactivated( next );

        ServiceLocator.unregister( screenOnCallback );

        ServiceLocator.unregister( childVideoListener );

        setPhase( BillingState.DONE );

        AudioEngine.getInstance().shutdown();
    }

    @Override
    public final int getStreamingStatus()
    {
        return streamingStatus;
    }

    /**
     * Recomputes all output from current fields and may run many times per event. streamReceiving
     * is true in TALK or TALK_REQUESTED and suppresses playback. Playback also needs the
     * controller to be active, the call state to allow it, and either a connected remote streaming
     * to all or to a set device, or listen-in.
     */
    @Override
    public final void updateState( final String reason )
    {
        final OnDemandState state = streamingState;

        final boolean streamReceiving =
            state == OnDemandState.TALK || state == OnDemandState.TALK_REQUESTED;

        final boolean streamSending =
            state == OnDemandState.LISTEN_IN;

        final
            AppSettings p = BmApp.settings;

        // Blocks playback only during a call with beep-during-call disabled; for example,
        // phoneIdle false and the setting off give false.
        final boolean callAllowsPlayback =
            ! ( !p.beepDuringCallEnabled && ! phoneIdle );

        final boolean active = this.active;

        final boolean playing =
            active && callAllowsPlayback && ! streamReceiving &&
            ( ( streamingToAll || remoteDeviceId != null ) && remoteConnected || streamSending );

        final boolean push2ListenVisible =
            active &&
            childVideoEnabled && ! childVideoHidden &&
            videoAllowed &&
            (
                streamReceiving || playing
            ) &&
            controlsVisible;

        // With neither audio nor video, an existing screen-on notification is dismissed and the
        // owner re-checks its status.
        if ( ! playing && ! push2ListenVisible )
        {
            final Integer lockId = notificationId;

            if ( lockId != null )
            {
                SessionAlarmNotifier.dismissSession( lockId );
                notificationId = null;
                playbackAllowed = null;

                sessionListener.owner.scheduleStatusCheck();
            }
        }
        else if ( notificationId == null &&

                  p.keepScreenOnWhileStreaming() )
        {
            playbackAllowed = foreground;

            final int lockId;

            // The id increment and the notification are done under one class lock, so two callers
            // cannot show notifications with ids out of order.
            synchronized ( SessionAlarmNotifier.class )
            {
                lockId = SessionAlarmNotifier.requestCodes.incrementAndGet();

                SessionAlarmNotifier.showCriticalNotification(
                    "ParentDevice:PlaybackWithScreenOn",
                    NotificationType.PARENT_STREAMING_SCREEN_ON,
                    false,
                    true,
                    lockId );
            }

            notificationId = lockId;

            sessionListener.owner.scheduleStatusCheck();
        }

        if ( playing )
        {
            // The audioFocusHeld guard means audio starts and focus is requested once per period;
            // releaseAudioFocus resets it.
            if ( ! audioFocusHeld )
            {
                AudioEngine.getInstance().playback.startAudio(
                    streamId, streamTimestamp, streamTimeline,
                    new AudioStartCallback() );

                final SessionController audioSession = this.parentSession;

                final AudioManager manager = audioSession.getAudioManager();

                // The platform can refuse a ringer change with SecurityException; it is reported
                // and playback goes on.
                if ( BmApp.app.forceRingerNormal() && manager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL )
                {
                    try
                    {
                        manager.setRingerMode( AudioManager.RINGER_MODE_NORMAL );
                    }
                    catch ( final SecurityException e )
                    {
                        ErrorReporter.report( e, null );
                    }
                }

                // make sure the parent can actually hear something
                if ( manager.getStreamVolume( AudioManager.STREAM_MUSIC ) == 0 )
                {
                    // Muted music volume is raised to about 30% of the maximum, rounded: a maximum
                    // of 15 gives 15*0.3+0.5 = 5.0, so 5.
                    manager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        (int) ( manager.getStreamMaxVolume( AudioManager.STREAM_MUSIC ) * 0.3F + 0.5F ),
                        AudioManager.FLAG_SHOW_UI );
                }

                // The request is kept on the parent session so releaseAudioFocus abandons exactly
                // this request.
                audioSession.audioFocusRequest =
                    new AudioFocusRequest.Builder( AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK )
                        .setAudioAttributes(
                            new AudioAttributes.Builder()
                                .setLegacyStreamType( AudioManager.STREAM_MUSIC )
                                .setUsage( AudioAttributes.USAGE_VOICE_COMMUNICATION )
                                .build() )
                        .setOnAudioFocusChangeListener( new FocusChangeHandler( (byte) 0 ) )
                        .build();

                manager.requestAudioFocus( audioSession.audioFocusRequest );

                audioFocusHeld = true;
            }
        }
        else
        {
            // Does nothing when focus was never taken, so calling it on every non-playing update
            // is harmless.
            releaseAudioFocus();
        }

        if ( push2ListenVisible )
        {
            final Boolean allowed = playbackAllowed;

            boolean changeImmedeately = false;
            // Only an explicit false (the notification was shown while not in the foreground)
            // forces fullscreen with an immediate switch; null and true leave the mode alone.
            if ( allowed != null && ! allowed )
            {
                fullscreen = true;
                changeImmedeately = true;
            }

            final VideoMode targetMode =
                ( fullscreen ?
                    VideoMode.FULLSCREEN :
                    VideoMode.PEEPHOLE );

            // The view is told only about a real mode change, unless an immediate switch is
            // forced.
            if ( targetMode != videoMode || changeImmedeately )
            {
                videoMode = targetMode;

                final CameraControlsView view = videoView;

                if ( view != null )
                {
                    view.setMode(
                        targetMode,
                        changeImmedeately );
                }
            }

            //
            // Ensure video playback is running
            //
            switch ( ProtoUtil.ordinalOf( videoState ) )
            {
                case 0:

                    videoState = 2;

                case 1:

                    if ( videoView == null )
                    {
                        break;
                    }

                    playbackAllowed = null;

                    videoState = 3;

                case 2:

                    if ( videoParams == null )
                    {
                        break;
                    }

                    videoState = 4;

                    refreshVideo();

                    final MediaFrameState p2 = videoParams;

                    // The decoder is set up before the surface step, with the width, height,
                    // rotation and mirroring from videoParams.
                    configureDecoder(
                        p2.offsetX, p2.offsetY,
                        p2.format,
                        p2.endOfStream );

                case 3:

                    if ( textureView == null )
                    {
                        break;
                    }

                    videoState = 5;

                    final PlaybackManager playback = AudioEngine.getInstance().playback;

                    final MediaFrameState params = videoParams;

                    final Long timestamp = videoTimestamp;

                    final ContentInfoWrapper timeline = videoTimeline;

                    final TextureView surface = textureView;

                    // frameWidth holds the video stream id here; handleStreamingMessage stores
                    // getStreamId() in it.
                    final int videoStreamId = params.frameWidth;

                    // The decoders map's lock covers the lookups and updates of decoders, players
                    // and pendingStreams, so they change together.
                    synchronized ( playback.decoders )
                    {
                        final DecoderChannel decoder = (DecoderChannel) playback.decoders.get( videoStreamId );

                        final Object sink = playback.players.get( videoStreamId );

                        final VideoPlaybackController videoDecoder;

                        // An existing non-default decoder must already feed a BufferedSink. The
                        // video controller takes over that sink, replaces it in players and drops
                        // the stream from pendingStreams. Otherwise a pooled decoder is created,
                        // and any player already present for the id throws.
                        if ( decoder != null && decoder != playback.defaultDecoder )
                        {
                            if ( ! ( sink instanceof BufferedSink ) )
                            {
                                throw new RuntimeException( "FixMe: stream already has a player?! " + decoder + " s="
                                        + sink.getClass().getCanonicalName() );
                            }

                            videoDecoder = new VideoPlaybackController( params,
                                    (ConnectionOptions) decoder.openInput( "VideoDecoderInput:" + videoStreamId ),
                                    surface );

                            // The video player takes the stream's place; the sink is stopped with it.
                            videoDecoder.sink = (BufferedSink) sink;

                            playback.players.put( videoStreamId, videoDecoder );

                            videoDecoder.start3();

                            playback.pendingStreams.remove( Integer.valueOf( videoStreamId ) );
                        }
                        else
                        {
                            final DecoderChannel newDecoder = playback.decoderPool.obtain( videoStreamId );

                            playback.decoders.put( videoStreamId, newDecoder );

                            if ( sink != null )
                            {
                                throw new RuntimeException( "FixMe: stream already has a player?! "
                                        + sink.getClass().getCanonicalName() );
                            }

                            videoDecoder = new VideoPlaybackController( params,
                                    (ConnectionOptions) newDecoder.openInput( "VideoDecoderInput:" + videoStreamId ),
                                    surface );

                            playback.players.put( videoStreamId, videoDecoder );

                            videoDecoder.start3();
                        }

                        Validate.notNull( surface );
                    }
            }
        }
        else
        {
            // Video is not wanted: playback is stopped first, then the ladder unwinds from the
            // current stage. Case 3 stops the video, case 2 updates the view's mode (immediately
            // when not in the foreground), and case 1 leaves the stage at 1. Case 4 reports and
            // returns before the engine and the buttons are updated.
            stopVideoPlayback();

            videoMode = VideoMode.OFF;

            switch ( ProtoUtil.ordinalOf( videoState ) )
            {
                case 3 :
                {
                    stopVideo();
                }

                case 2 :
                {
                    final CameraControlsView view = videoView;

                    if ( view != null )
                    {
                        view.setMode(
                            videoMode, ! foreground );
                    }
                }

                case 1 :
                {
                    videoState = 1;

                    break;
                }

                case 4 :

                    Logger3.reportBug( "FixMe" );

                    return;

                default :

                    break;
            }
        }

        // The engine gets both flags on every pass, whether or not they changed.
        AudioEngine.getInstance().setPlaybackActive( playing, push2ListenVisible );

        final CameraControlsView viewSlot = videoView;
        if ( viewSlot != null )
        {
            // Hidden controls cancel any pending press and hide both buttons. The two setters may
            // re-enter updateState, which then finds the state already at NONE.
            if ( ! controlsVisible )
            {
                setListenRequested( false );

                setTalkRequested( false );

                final CameraControlsView hiddenView = videoView;

                hiddenView.setPush2ListenButtonState( VisibilityState.HIDDEN );

                videoView.setPush2TalkButtonState( VisibilityState.HIDDEN );
            }
            else
            {
                // Listen is disabled during a kind-2 state and talk during a kind-1 state, so the
                // two exclude each other. A disabled button also cancels its own request, but
                // releasing only leaves its own kind (see setTalkRequested).
                final boolean canTalk = this.active && ! talkBlocked;

                final boolean enableTx = canTalk && streamingState.kind != 1;

                final boolean enableRx = canTalk && streamingState.kind != 2;

                viewSlot.setPush2ListenButtonState(
                    enableRx ?

                        VisibilityState.ENABLED :

                        VisibilityState.DISABLED );

                videoView.setPush2TalkButtonState(
                    enableTx ?

                        VisibilityState.ENABLED :

                        VisibilityState.DISABLED );

                if ( ! enableTx )
                {
                    setTalkRequested( false );
                }

                if ( ! enableRx )
                {
                    setListenRequested( false );
                }
            }

            // The listen icon shows whether child video is available right now, whatever the
            // button's enabled state.
            videoView.setPush2ListenButtonIcon(
                videoAllowed &&
                    childVideoEnabled && ! childVideoHidden );

            // The child's camera count (its status) offers the camera switch from two cameras.
            viewSlot.setCameraSwitchButtonState( streamingStatus > 1 );
        }
    }

    @Override
    public final void onActivated()
    {
        // Seeded before the callbacks are registered, so the first updateState already sees a call
        // state.
        phoneIdle =
            BmApp.app.permissionChecker.isCancelled();

        streamingStatus =
            0;

        ServiceLocator.register( screenOnCallback, true );

        ServiceLocator.register( childVideoListener, true );

        // The base class is activated last, after the call state, the status and both callbacks
        // are in place.
        super.onActivated();
    }

    /**
     * Used for the notification's primary state when the streaming mode changes.
     */
    public final boolean canStream()
    {
        return remoteConnected && streamingToAll;
    }

    public final void handleStreamingMessage( final StreamingDetails streamingDetails )
    {
        final boolean talkAccepted;
        // A reply counts only if a request is pending, it names the request it answers, its
        // request number equals the current counter and the answering peer is this device.
        // Example: after two quick presses the counter is 2, so a late reply carrying 1 is ignored
        // and talkPending stays set.
        if ( talkPending && streamingDetails.hasInResponseTo() )
        {
            final PeerLinkInfo peer =
                streamingDetails.getInResponseTo();

            final
                boolean isCurrentRequest =
                    streamingDetails.getInResponseToReqNo() == requestCounter;

            talkAccepted =
                isCurrentRequest &&
                    SessionController.toUuid( peer ).equals( BmApp.settings.peerId );
        }
        else
        {
            talkAccepted = false;
        }

        final StreamHandle streamid =
            ( ! streamingDetails.hasAudioDetails() ? null :
                streamingDetails.getAudioDetails() );

        // On a new audio handle the old stream is stopped and focus released before the handle is
        // replaced, so stopStream still gets the old id.
        if ( ! ArrayUtil.equal(
                streamid,
                this.streamId ) )
        {
            releaseAudioFocus();

            streamId = streamid;

            // A timeline is built only when the message has a sequence number and the connected
            // client has a session, read under the handler's stateLock.
            final Long timestamp =
                ( streamingDetails.hasAudioFullSeqNo() ?
                    streamingDetails.getAudioFullSeqNo() :
                    null );

            streamTimestamp = timestamp;

            ContentInfoWrapper timeline = null;

            if ( timestamp != null )
            {
                final Connection connection = session.getConnectedClient();

                final EncryptionSenderBase handler =
                    connection != null ? connection.getStatus() : null;

                if ( handler != null )
                {
                    final ClientSession clock;

                    handler.stateLock.lock();
                    try
                    {
                        clock = handler.session;
                    }
                    finally
                    {
                        handler.stateLock.unlock();
                    }

                    if ( clock != null )
                    {
                        timeline = new ContentInfoWrapper( clock, (byte) 18 );
                    }
                }
            }

            streamTimeline = timeline;
        }

        final CameraStreamInfo vc =
            ( ! streamingDetails.hasVideoDetails() ?
                null :
                streamingDetails.getVideoDetails() );

        // Rebuilds videoParams only when the video details differ from the last message.
        if ( ! ArrayUtil.equal( vc, videoConfig ) )
        {
            MediaFrameState vci;

            if ( vc == null ){
                vci = null;
            }
            else{
                vci = new MediaFrameState();

                // The fields are reused for other meanings: frameWidth gets the stream id,
                // frameHeight the camera id, keyFrame flash support, hasAudio flash on, hasVideo
                // night-vision support and paused night vision on.
                vci.frameWidth = vc.getStreamId();

                vci.frameHeight = vc.getCameraId();

                vci.keyFrame = vc.getCameraHasFlash();

                vci.hasAudio = vc.getIsFlashOn();

                vci.hasVideo = vc.getHasNightVision();

                vci.paused = vc.getIsNightVisionOn();

                // Out-of-range facing or rotation values become null instead of throwing.
                final int facing = vc.getFacing();
                final Codec[] codecs = Codec.values();
                vci.codec = facing < codecs.length && facing >= 0 ? codecs[facing] : null;

                final int rotation = vc.getRotation();
                final Rotation[] rotations = Rotation.values();
                vci.format = rotation < rotations.length && rotation >= 0 ? rotations[rotation] : null;

                final StreamFormat streamType = vc.getStreamType();
                final int ordinal = streamType.ordinal();
                // Only stream types of ordinal 0 or 1 are handled. Any other type is reported and
                // ends the whole message here, after the audio changes but before the video
                // fields, mode and pending reply are processed.
                if ( ordinal != 0 && ordinal != 1 )
                {
                    Logger3.reportUnexpected( streamType,
                            "Unknown VideoStreamType: " );

                    return;
                }

                vci.bitrate = 1;

                vci.track = vc.getStreamType();

                vci.offsetX = vc.getWidth();

                vci.offsetY = vc.getHeight();

                vci.stride = vc.getFrameRate();

                //
                // Media format settings
                //
                final ByteBuffer sps = vc.getSps().asByteBuffer();
                if (sps == null) {
                    vci.inputBuffer = null;
                }
                else {
                    // The copy lets videoParams keep the bytes apart from the message's buffer.
                    // mark and reset keep the source's position unchanged, and flip makes the copy
                    // readable from 0.
                    final ByteBuffer copy = ByteBuffer.allocate(sps.remaining());
                    ((Buffer) sps).mark();
                    ((Buffer) copy.put(sps)).flip();
                    ((Buffer) sps).reset();
                    vci.inputBuffer = copy;
                }

                final ByteBuffer pps = vc.getPps().asByteBuffer();
                if (pps == null) {
                    vci.outputBuffer = null;
                }
                else {
                    final ByteBuffer copy = ByteBuffer.allocate(pps.remaining());
                    ((Buffer) pps).mark();
                    ((Buffer) copy.put(pps)).flip();
                    ((Buffer) pps).reset();
                    vci.outputBuffer = copy;
                }

                vci.flags = vc.getPesPid();

                vci.endOfStream =
                    vc.hasMirrored() ?
                        Boolean.valueOf( vc.getMirrored() ) :
                        null;

                //
                // Parse the SPS
                //
                Timing es;
                final ByteBuffer nalu = vci.inputBuffer;
                // Parsing needs more than 5 bytes and starts at offset 5. mark and reset restore
                // the buffer's position afterwards, and a parse failure is reported, leaving
                // timing null.
                if ( nalu != null && nalu.limit() > 5 )
                {
                    ((Buffer) nalu).mark();
                    ((Buffer) nalu).position(5);
                    try
                    {
                        es = Timing.parse( nalu );
                    }
                    catch ( final Exception e0 )
                    {
                        ErrorReporter.report( e0, null );
                        es = null;
                    }
                    ((Buffer) nalu).reset();
                }
                else
                {
                    es = null;
                }
                vci.timing = es;
            }

            final MediaFrameState current;

            // Playback restarts unless every listed field matches. Flash-on, night-vision-on, the
            // parameter buffers, mirroring and timing are not compared, so toggling the flash or
            // night vision keeps the video running.
            if ( vci == null || ( current = this.videoParams ) == null ||
                 ( vci.frameWidth != current.frameWidth ||
                   vci.frameHeight != current.frameHeight ||
                   vci.keyFrame != current.keyFrame ||
                   vci.codec != current.codec ||
                   vci.format != current.format ||
                   vci.bitrate != current.bitrate ||
                   vci.track != current.track ||
                   vci.offsetX != current.offsetX ||
                   vci.offsetY != current.offsetY ||
                   vci.stride != current.stride ||
                   vci.flags != current.flags ))
            {
                stopVideoPlayback();
            }

            videoConfig = vc;

            videoParams = vci;

            final Long vt =
                ( ! streamingDetails.hasVideoFullSeqNo() ?
                    null :
                    streamingDetails.getVideoFullSeqNo() );

            videoTimestamp = vt;

            ContentInfoWrapper timeline = null;

            if ( vt != null )
            {
                final Connection connection = session.getConnectedClient();

                final EncryptionSenderBase handler =
                    connection != null ? connection.getStatus() : null;

                if ( handler != null )
                {
                    final ClientSession clock;

                    handler.stateLock.lock();
                    try
                    {
                        clock = handler.session;
                    }
                    finally
                    {
                        handler.stateLock.unlock();
                    }

                    if ( clock != null )
                    {
                        timeline = new ContentInfoWrapper( clock, (byte) 18 );
                    }
                }
            }

            videoTimeline = timeline;

            // The cached toggle results are dropped so getters reflect the new config's values.
            flashState = null;

            nightVisionState = null;

            refreshVideo();
        }

        final StreamingMode mode = streamingDetails.getStreamingKind();

        final boolean toAll;

        final UUID deviceId;

        // Only mode ordinal 1 carries a target: with a stream source it streams to that device,
        // without one it streams to all.
        if ( mode.ordinal() != 1 )
        {
            toAll = false;

            deviceId = null;
        }
        else
        {
            final PeerLinkInfo info =
                ! streamingDetails.hasStreamSource() ?
                    null :
                    streamingDetails.getStreamSource();

            if ( info != null )
            {
                deviceId = SessionController.toUuid( info );

                toAll = false;
            }
            else
            {
                toAll = true;

                deviceId = null;
            }
        }

        final boolean streamingModeChanged = toAll != streamingToAll;

        // True when either the mode or the target device changed; used after updateState to make
        // the owner stop.
        final boolean remoteDeviceChanged =
            ! ( mode == streamingMode && ArrayUtil.equal( deviceId, this.remoteDeviceId ) );

        this.remoteDeviceId =
            deviceId;

        this.streamingToAll =
            toAll;

        this.streamingMode =
            mode;

        if ( talkPending && talkAccepted )
        {
            talkPending = false;

            final OnDemandState state = streamingState;

            // A pending talk becomes TALK_REJECTED only when the reply has no audio stream and the
            // target device is not this one, otherwise TALK. A pending listen-in becomes
            // LISTEN_IN, and other states stay as they are.
            if ( state == OnDemandState.TALK_REQUESTED )
            {
                setStreamingState(
                    ( streamid == null &&
                        ! BmApp.settings.peerId.equals( deviceId ) ) ?

                        OnDemandState.TALK_REJECTED :

                        OnDemandState.TALK );
            }
            else if ( state == OnDemandState.LISTEN_IN_REQUESTED )
            {
                setStreamingState( OnDemandState.LISTEN_IN );
            }
        }

        // Runs after all message fields are stored, so playback and video are decided on the new
        // state.
        updateState( "onStreamingMessage: " + streamingMode );

        final DiscoveryListener listener = sessionListener;

        if ( listener != null )
        {
            if ( streamingModeChanged )
            {
                final boolean nowToAll = streamingToAll;

                final ParentSession parent = listener.owner;

                if ( nowToAll )
                {
                    parent.onStreamingStarted();

                    final AlarmPlayer2 monitor = listener.owner.alarmMonitor;

                    if ( monitor != null )
                    {
                        // The monitor's lock makes the check and the start one step, so it starts
                        // at most once while playing.
                        synchronized ( monitor )
                        {
                            if ( ! monitor.playing )
                            {
                                ServiceLocator.register( monitor, true );
                                monitor.playing = true;
                                monitor.play( BmApp.settings.beepTone );
                                monitor.update();
                            }
                        }
                    }
                }
                else
                {
                    // streamingActive guards the stop time and the stats update, so a repeated
                    // stop records them only once.
                    if ( parent.streamingActive )
                    {
                        parent.streamingActive = false;
                        parent.streamingStoppedAt = SystemClock.uptimeMillis();

                        final StatsSnapshot stats = Stats.current;
                        final StatValue streaming = stats.streaming;
                        streaming.detail = null;
                        streaming.active = Boolean.FALSE;
                        stats.commit();
                    }

                    final AlarmPlayer2 monitor = listener.owner.alarmMonitor;

                    if ( monitor != null )
                    {
                        monitor.stop();
                    }
                }

                final ParentSession current = listener.owner;

                NotificationHelper.setPrimaryState( current.monitoringState, current.childSession.canStream() );

                listener.owner.onStop();
            }

            // Can run in addition to the onStop above when the mode and the device both changed.
            if ( remoteDeviceChanged )
            {
                sessionListener.owner.onStop();
            }
        }
    }

    @Override
    public final void onBeepDuringCallChanged( final boolean enabled )
    {
        // The argument is ignored; updateState reads the setting directly.
        updateState( "onBeepDuringCallChanged" );
    }

    @Override
    public final void onPhoneOffHook()
    {
        phoneIdle = false;

        updateState( "onPhoneOffHook" );
    }


    @Override
    public final void onPhoneIdle()
    {
        phoneIdle = true;

        updateState( "onPhoneIdle" );
    }


    @Override
    public final void onPhoneRinging( final String trigger )
    {
        phoneIdle = false;

        updateState( "onPhoneRinging" );
    }


    /**
     * Does nothing unless focus is held. It stops the audio stream (-1 when there is no handle),
     * abandons the stored focus request and clears the flag, so the next playing update starts
     * audio again.
     */
    public final void releaseAudioFocus()
    {
        if ( ! audioFocusHeld ) return;

        final PlaybackManager playback = AudioEngine.getInstance().playback;

        final StreamHandle handle = streamId;

        playback.stopStream( handle != null ? handle.getStreamId() : -1 );

        final SessionController audioSession = this.parentSession;

        if ( audioSession.audioFocusRequest != null )
        {
            audioSession.getAudioManager().abandonAudioFocusRequest( audioSession.audioFocusRequest );

            audioSession.audioFocusRequest = null;
        }

        audioFocusHeld = false;
    }

    public final void stopVideoPlayback()
    {
        // Only stages 4 and 3 are unwound: stage 4 first stops the video stream by the config's
        // id, then falls into stopVideo, and both end at stage 3. Other stages are left unchanged.
        switch ( ProtoUtil.ordinalOf( videoState ) )
        {
            case 4 :

            {
                final PlaybackManager se =
                    AudioEngine.getInstance().playback;

                if ( se != null )
                {
                    final CameraStreamInfo vc =
                        videoConfig;

                    if ( vc != null )
                    {
                        se.stopStream( vc.getStreamId() );
                    }
                }

            } case 3:

                stopVideo();

                videoState = 3;

                break;

            default :

                break;
        }
    }

}
