/*
 * Decides from parent requests and device conditions whether the child streams, and drives audio
 * capture, the gateway pinger, the video encoder and STREAMING messages from that decision.
 * Requests live in requestSet (all of them), requestQueue (queued ones in arrival order) and
 * requestIds (their audio stream ids), with selectedRequest taken from the queue. Request changes,
 * camera and flash changes and encoder output all pass through applyStreamingState, which derives
 * the StreamingMode, starts or stops each piece and reports whether the outcome changed; callers
 * then run the base class's refreshStreamState and, on a change, sendStreamingMessage. Encoder
 * teardown validates that it runs off the camera thread.
 */
package unnamed;

import android.util.Size;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.net.Inet4Address;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public final class StreamingController extends CameraPreviewController implements Releasable {
  public final LocalServerCallback host;
  /**
   * Queued requests in arrival order; the first remaining one becomes selectedRequest when the
   * selected one is removed.
   */
  public final LinkedList requestQueue = new LinkedList();
  /**
   * Every accepted request, queued or not; whether it is empty decides if a request-driven mode
   * applies.
   */
  public final HashSet requestSet = new HashSet();
  /**
   * Audio stream id per queued request (-1 when none was given), used to stop its playback on
   * removal.
   */
  public final HashMap requestIds = new HashMap();
  /**
   * Set to the first queued request when none is selected and moved to the new queue head when it
   * is removed.
   */
  public LinkKey selectedRequest;
  public StreamingMode streamingState = StreamingMode.NONE;
  public boolean started = false;
  public boolean encoding = false;
  public boolean selectionEnabled = false;
  public boolean allSelected = false;
  public PriorityLevel qualityOverride = null;
  public boolean previewReady = false;
  public boolean active = false;
  public boolean useFrontCamera = false;
  /**
   * What the parents' link limits allow (PeerGroupStateMachine.limitA, the highest StreamingMode
   * code they take): streaming to a selected parent, and to all of them. Set by PnCallback.
   */
  public boolean canStream = true;
  public boolean canStreamAll = true;
  /** The local server, whose media link carries the video, runs; set by its state listener. */
  public boolean networkReady = false;
  /** The battery is not critical (BatteryState fitness); set by the session on power changes. */
  public boolean powerReady = true;
  public short sequenceNumber = 0;
  public AudioStreamInfo streamInfo;
  public ServerAddress2 streamProfile;
  public Integer mediaSessionId;
  public MediaFrameState encoderConfig;
  public MediaEncoder encoder;
  public AudioSink cameraSession;
  public MediaFrameState pendingConfig;
  /**
   * The last camera info built by sendEncoderConfig; cleared together with the encoder.
   */
  public CameraStreamInfo sentMessage;
  /**
   * The camera info last reported by sendStreamingMessage (null while the mode is NONE);
   * applyStreamingState compares it with sentMessage to detect an unreported change.
   */
  public CameraStreamInfo lastMessage;
  public final ContentInfoWrapper encoderListener = new ContentInfoWrapper(this, (byte) 14);

  public StreamingController(ChildSession session, LocalServerCallback host) {
    super(session);
    this.host = host;
  }

  // Falls back to the request registered with index 0 for the same peer.
  public final LinkKey findRequest(UUID uuid, Short index) {
    LinkKey key = new LinkKey(uuid, index);
    HashSet set = this.requestSet;
    // Example: if (A, 3) is not registered but (A, 0) is, the (A, 0) key is returned; if neither
    // is, the new (A, 3) key is returned.
    if(!set.contains(key)) {
      LinkKey anyIndexKey = new LinkKey(uuid, Short.valueOf((short)0));
      if(set.contains(anyIndexKey)) {
        return anyIndexKey;
      }
    }

    return key;
  }

  public final void removeRequest(UUID uuid, Short index) {
    LinkKey key = this.findRequest(uuid, index);
    if(this.requestSet.remove(key)) {
      // A message is needed if the mode changed or the removal moved the selection.
      boolean selectionChanged = this.removeFromQueue(key);
      boolean notify;
      if(!this.applyStreamingState() && !selectionChanged) {
        notify = false;
      } else {
        notify = true;
      }

      // Calls the base class directly because the override would rerun applyStreamingState and
      // send its own message, duplicating the one below.
      super.refreshStreamState("removeDroppedParentLink");
      if(notify) {
        this.sendStreamingMessage((UUID)null, (Short)null, -1);
      }
    }

  }

  /**
   * Drops a matching request if present, then always sends a STREAMING message echoing the given
   * uuid, index and request code.
   */
  public final void replaceRequest(UUID uuid, Short index, int requestCode) {
    LinkKey key = this.findRequest(uuid, index);
    if(this.requestSet.remove(key)) {
      this.removeFromQueue(key);
      this.applyStreamingState();
      super.refreshStreamState("removeStreamingRequest");
    }

    this.sendStreamingMessage(uuid, index, requestCode);
  }

  public final boolean removeFromQueue(LinkKey key) {
    LinkedList queue = this.requestQueue;
    // Only queued keys have a stream id and a selection to update; any other key returns false.
    if(queue.remove(key)) {
      Integer requestId = (Integer)this.requestIds.remove(key);
      AudioEngine.getInstance().playback.stopStream(requestId);
      if(key.equals(this.selectedRequest)) {
        // Promotes the next queued request, and playback stays active only if one remains.
        this.selectedRequest = queue.isEmpty()?null:(LinkKey)queue.get(0);
        AudioEngine.getInstance().setPlaybackActive(this.selectedRequest != null, false);
        return true;
      }
    }

    return false;
  }

  /**
   * Snapshots mode, selection, stream info and camera info into a STREAMING message; uuid, index
   * and requestCode name the request being answered, or are null, null and -1 for none.
   */
  public final void sendStreamingMessage(UUID uuid, Short index, int requestCode) {
    LinkKey selected = this.selectedRequest;
    UUID selectedUuid = selected == null ? null : (UUID)selected.first;
    Short selectedIndex = selected == null ? null : (Short)selected.second;
    StreamingMode none = StreamingMode.NONE;
    // Records what is now reported so applyStreamingState can later tell whether sentMessage has
    // changed since.
    this.lastMessage = this.streamingState == none ? null : this.sentMessage;
    Long streamTime = AudioEngine.getInstance().getCaptureTimestamp();
    UUID deviceId = BmApp.settings.peerId;
    short sequence = this.sequenceNumber;
    StreamingMode mode = this.streamingState;
    ServerAddress2 format = this.streamProfile;
    AudioStreamInfo info = mode == none ? null : this.streamInfo;
    CameraStreamInfo cameraInfo = this.lastMessage;
    Long encoderTimestamp = null;
    if(this.encoding) {
      AudioSink sink = this.cameraSession;
      if(sink != null) {
        encoderTimestamp = sink.timestamp;
      }
    }

    GeneratedMessageBuilder2 message = MessageFactory.newMessage(ControlType.STREAMING, deviceId, sequence, PeerType.CHILD);
    GeneratedMessageBuilder2 details = MessageFactory.newStreamingInfo(mode, selectedUuid, selectedIndex, uuid, index, requestCode, format, info, cameraInfo, streamTime, encoderTimestamp);
    message.ensureMutable();
    ((SessionMessage)message.message).setStreamingDetails((StreamingDetails)details.build());
    SessionMessage built = (SessionMessage)message.build();
    this.session.sendMessage(built, false);
  }

  public final void stopStreaming() {
    // Does nothing unless streaming was started by applyStreamingState.
    if(this.started) {
      this.stopEncoder();
      Logger2 log = GatewayPinger.log;
      // The pinger is a process-wide instance guarded by the class lock; it is stopped and
      // detached in one step.
      synchronized(GatewayPinger.class) {
        GatewayPinger pinger = GatewayPinger.current;
        if(pinger != null) {
          pinger.running = false;
          GatewayPinger.current = null;
        }
      }

      Integer sessionId = this.mediaSessionId;
      if(sessionId != null) {
        SessionAlarmNotifier.dismissSession(sessionId);
        this.mediaSessionId = null;
      }

      this.streamInfo = null;
      this.started = false;
    }
  }

  public final void stopEncoder() {
    // Checks that the encoder, capture session and config all exist and that the caller is off the
    // camera thread before tearing down.
    if(this.encoding) {
      Validate.notNull(this.encoder);
      Validate.notNull(this.cameraSession);
      Validate.notNull(this.encoderConfig);
      CameraVideoSession camera = (CameraVideoSession)CameraController.getInstance();
      Validate.isFalse(camera.isOnCameraThread());
      // Under the camera's config lock the recording surface is detached and the capture config
      // cleared; with no preview surface the camera's target mode is switched off first.
      synchronized(camera.configLock) {
        if(camera.surfaceTexture == null) {
          camera.setTargetModeOff();
        }

        SurfaceConfig recorder = camera.captureConfig;
        if(recorder != null && recorder.attached) {
          camera.cameraDevice2.setSurface(null);
        }

        camera.captureConfig = null;
        camera.recordSurface = null;
      }

      try {
        this.encoder.stop();
      } catch (Exception e) {
        LOG.error("error while stopping media encoder", e);
      }

      this.encoder = null;
      // the stream's time starts anew with the next encoder's first frame
      this.cameraSession.release();
      this.cameraSession = null;
      this.encoderConfig = null;
      this.pendingConfig = null;
      this.sentMessage = null;
      this.encoding = false;
    }
  }

  @Override
  public final PriorityLevel getQuality() {
    // Example: if the network yields a quality of ordinal 2 and the override has ordinal 1, the
    // override wins; a higher-ordinal override, or a null network quality, leaves the computed
    // value.
    boolean frontCamera = this.useFrontCamera;
    TaskExecutor network = BmApp.app.appExecutor;
    PriorityLevel quality;
    if(network == null) {
      quality = null;
    } else {
      quality = VideoQualities.qualityFor(network.currentInterfaceSet, frontCamera);
    }

    if(quality != null) {
      PriorityLevel override = this.qualityOverride;
      if(override != null && override.ordinal() < quality.ordinal()) {
        return this.qualityOverride;
      }
    }

    return quality;
  }

  // Returns true when the streaming state or the camera info to report changed.
  public final boolean applyStreamingState() {
    StreamingMode none = StreamingMode.NONE;
    StreamingMode mode;
    // The mode stays NONE unless streaming is allowed and selection is enabled, and then either
    // all is selected with canStreamAll (not while the monitoring is snoozed) or a request exists.
    if(this.canStream && this.selectionEnabled) {
      if(this.canStreamAll && this.allSelected && this.phase != BillingState.SNOOZED) {
        mode = StreamingMode.ALL;
      } else if(!this.requestSet.isEmpty()) {
        // A queued request (selectedRequest set) gives ALL, while unqueued requests alone give
        // SELECTED.
        if(this.selectedRequest != null) {
          mode = StreamingMode.ALL;
        } else {
          mode = StreamingMode.SELECTED;
        }
      } else {
        mode = none;
      }
    } else {
      mode = none;
    }

    boolean changed;
    if(this.streamingState != mode) {
      this.streamingState = mode;
      changed = true;
    } else {
      changed = false;
    }

    boolean streaming;
    boolean canEncode;
    if(mode == none) {
      streaming = false;
      canEncode = false;
    } else {
      // Encoding needs the local server running, power, a ready preview, a camera and a chosen
      // video quality; without them streaming goes on with audio capture only.
      if(this.networkReady && this.powerReady && this.previewReady && this.currentCamera != null && this.videoQuality != null) {
        canEncode = true;
      } else {
        canEncode = false;
      }
      streaming = true;
    }

    AudioEngine.getInstance().setCaptureActive(streaming, false);
    // The preview shows here too while a parent is sent the stream and video is on.
    this.listening = streaming;
    this.videoEnabled = BmApp.settings.isKeepAliveEnabled();
    if(streaming) {
      // On the first switch to streaming, pinging starts on the first Wi-Fi interface with an IPv4
      // address, and stream info is built from the current capture source's id, or 0 if there is
      // none.
      if(!this.started) {
        this.started = true;
        Logger2 log = GatewayPinger.log;
        synchronized(GatewayPinger.class) {
          Inet4Address address = null;
          for(NetworkInterfaceInfo info : (List<NetworkInterfaceInfo>)BmApp.app.appExecutor.currentInterfaceSet.interfaces) {
            if(info.type != ConnectivityType.WIFI) {
              continue;
            }
            address = info.ipv4;
            if(address != null) {
              break;
            }
          }

          if(address != null) {
            GatewayPinger.startPinging(address);
          }
        }

        AudioEngine hub = AudioEngine.getInstance();
        int streamId;
        synchronized(hub) {
          AudioSink current = hub.captureSource;
          streamId = current != null ? current.streamId : 0;
        }

        this.streamInfo = MessageFactory.newStreamInfo(streamId);
      }

      if(canEncode) {
        if(!this.encoding) {
          // No encoder state may be left over from a previous run.
          Validate.notNull(this.currentCamera);
          Validate.notNull(this.videoQuality);
          Validate.isNull(this.encoder);
          Validate.isNull(this.cameraSession);
          Validate.isNull(this.encoderConfig);
          Validate.isNull(this.pendingConfig);
          Validate.isNull(this.sentMessage);
          MediaFrameState config = new MediaFrameState();
          PriorityLevel quality = this.videoQuality;
          // The frame size is the camera's size for the chosen quality, and the frame rate is the
          // quality's own.
          Size size = (Size)this.currentCamera.videoSizes.get(quality);
          CameraInfo camera = this.currentCamera;
          config.codec = camera.facing;
          config.endOfStream = config.codec == Codec.FRONT;
          config.format = camera.rotation;
          config.keyFrame = camera.flashAvailable;
          config.hasAudio = config.keyFrame && this.flashState == FeatureState.ON;
          config.hasVideo = camera.manualSensorSupported;
          config.paused = config.hasVideo && this.nightVisionState == SwitchState.ON;
          config.stride = quality.frameRate;
          config.offsetX = size.getWidth();
          config.offsetY = size.getHeight();
          this.encoderConfig = config;
          // Without a capture session the config is dropped and encoding stays false, so a later
          // apply tries again.
          this.cameraSession = AudioEngine.getInstance().acquireSession((byte)2);
          if(this.cameraSession == null) {
            this.encoderConfig = null;
          } else {
            this.encoder = new MediaEncoder(this.encoderListener, config.offsetX, config.offsetY, quality, this.cameraSession);
            this.encoder.start();
            this.encoding = true;
          }
        }
      } else {
        // Streaming continues without video; the encoder is stopped if it was running.
        this.stopEncoder();
      }
    } else {
      this.stopStreaming();
    }

    // On a mode change the host session's connector takes the new mode and is reapplied, and the
    // session sends its stop message.
    if(changed) {
      LocalServerCallback listener = this.host;
      if(listener != null) {
        StreamingMode current = this.streamingState;
        ChildSession owner = (ChildSession)listener.owner;
        ServerConnector connector = owner.serverConnector;
        connector.mode = current;
        connector.apply();
        owner.sendStopMessage();
      }
    }

    // Also reports a change when the camera info that would be reported now is not the object last
    // sent, compared by reference, e.g. after sendEncoderConfig built a new sentMessage.
    if(!changed && this.lastMessage != (this.streamingState != StreamingMode.NONE ? this.sentMessage : null)) {
      return true;
    }

    return changed;
  }

  @Override
  public final void onStreamingStopped(StopReason reason) {
    // Marks the phase DONE, then stops video and shuts the audio engine down.
    super.onStreamingStopped(reason);
    this.setPhase(BillingState.DONE);
    this.stopEncoder();
    AudioEngine.getInstance().shutdown();
  }

  public final void sendEncoderConfig(MediaFrameState config, String reason) {
    int frameWidth = config.frameWidth;
    int frameHeight = config.frameHeight;
    boolean keyFrame = config.keyFrame;
    boolean hasAudio = config.hasAudio;
    boolean hasVideo = config.hasVideo;
    boolean paused = config.paused;
    int codec = config.codec.ordinal();
    int format = config.format.ordinal();
    int offsetX = config.offsetX;
    int offsetY = config.offsetY;
    int stride = config.stride;
    StreamFormat track = config.track;
    ByteBuffer inputBuffer = config.inputBuffer;
    ByteBuffer outputBuffer = config.outputBuffer;
    int flags = config.flags;
    Boolean endOfStream = config.endOfStream;
    // The builder is shared through AppServices, so it is cleared before each use.
    GeneratedMessageBuilder2 builder = AppServices.getInstance().messageBuilder;
    builder.clear();
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setStreamId(frameWidth);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setCameraId(frameHeight);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setCameraHasFlash(keyFrame);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setIsFlashOn(hasAudio);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setHasNightVision(hasVideo);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setIsNightVisionOn(paused);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setFacing(codec);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setRotation(format);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setWidth(offsetX);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setHeight(offsetY);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setFrameRate(stride);
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setStreamType(track);
    // SPS bytes are copied from the input buffer's remaining bytes and the buffer is rewound
    // afterwards so the config can be sent again; PPS is taken the same way from the output
    // buffer.
    int inputSize = inputBuffer.remaining();
    ByteString sps;
    if(inputSize == 0) {
      sps = ByteStringFactory.EMPTY;
    } else {
      ByteStringFactory.checkRange(0, inputSize, inputBuffer.remaining());
      byte[] bytes = new byte[inputSize];
      inputBuffer.get(bytes);
      sps = new ByteSequence(bytes);
    }

    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setSps(sps);
    inputBuffer.rewind();
    int outputSize = outputBuffer.remaining();
    ByteString pps;
    if(outputSize == 0) {
      pps = ByteStringFactory.EMPTY;
    } else {
      ByteStringFactory.checkRange(0, outputSize, outputBuffer.remaining());
      byte[] bytes = new byte[outputSize];
      outputBuffer.get(bytes);
      pps = new ByteSequence(bytes);
    }

    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setPps(pps);
    outputBuffer.rewind();
    builder.ensureMutable();
    ((CameraStreamInfo)builder.message).setPesPid(flags);
    // Mirroring is written only when the config holds a value for it.
    if(endOfStream != null) {
      boolean mirrored = endOfStream.booleanValue();
      builder.ensureMutable();
      ((CameraStreamInfo)builder.message).setMirrored(mirrored);
    }

    // While streaming, the new message differs from lastMessage, so refreshStreamState sees a
    // change and sends a STREAMING message.
    this.sentMessage = (CameraStreamInfo)builder.build();
    this.refreshStreamState(reason);
  }

  @Override
  public final void refreshStreamState(String reason) {
    // The state is applied before the base refresh, and the message goes out only after both.
    boolean changed = this.applyStreamingState();
    super.refreshStreamState(reason);
    if(changed) {
      this.sendStreamingMessage((UUID)null, (Short)null, -1);
    }

  }

  @Override
  public final void onStreamingEnded() {
    this.stopStreaming();
    super.onStreamingEnded();
  }

  @Override
  public final void setCamera(CameraInfo camera) {
    // Stops the encoder first so the next applyStreamingState builds a new one for the new camera.
    this.stopEncoder();
    super.setCamera(camera);
  }

  @Override
  public final void setFlashState(FeatureState state) {
    super.setFlashState(state);
    // The running config is updated in place; a pending config is also updated and re-sent as
    // camera info.
    MediaFrameState config = this.encoderConfig;
    FeatureState on = FeatureState.ON;
    if(config != null) {
      config.hasAudio = state == on;
    }

    MediaFrameState pending = this.pendingConfig;
    if(pending != null) {
      pending.hasAudio = state == on;
      this.sendEncoderConfig(pending, "flashStateChange");
    }

  }

  @Override
  public final void setNightVisionState(SwitchState state) {
    super.setNightVisionState(state);
    // Same pattern as the flash setter, for the night-vision flag.
    MediaFrameState config = this.encoderConfig;
    SwitchState on = SwitchState.ON;
    if(config != null) {
      config.paused = state == on;
    }

    MediaFrameState pending = this.pendingConfig;
    if(pending != null) {
      pending.paused = state == on;
      this.sendEncoderConfig(pending, "nightVisionChange");
    }

  }

  /**
   * Unqueued requests are always accepted without an id. Queued ones without AudioStreamInfo get id -1
   * and are refused while another request is selected; with AudioStreamInfo, the id comes from it.
   */
  public final void addRequest(UUID uuid, Short index, int requestCode, boolean queued, AudioStreamInfo info, Long timestamp) {
    LinkKey key = new LinkKey(uuid, index);
    Integer requestId;
    boolean accepted;
    if(!queued) {
      requestId = null;
      accepted = true;
    } else if(info == null) {
      requestId = Integer.valueOf(-1);
      if(this.selectedRequest != null) {
        accepted = false;
      } else {
        accepted = true;
      }
    } else {
      requestId = Integer.valueOf(info.getStreamId());
      accepted = true;
    }

    if(accepted) {
      // Accepted requests join requestSet even when unqueued; only queued ones get a queue slot,
      // an id and playback.
      this.requestSet.add(key);
      if(queued) {
        this.requestQueue.add(key);
        if(this.selectedRequest == null) {
          this.selectedRequest = key;
          AudioEngine.getInstance().setPlaybackActive(true, false);
        }

        this.requestIds.put(key, requestId);
        ContentInfoWrapper clientWrapper = null;
        // With a timestamp, playback is tied to the connected client's session, read under its
        // state lock; otherwise no client wrapper is passed.
        if(timestamp != null) {
          Connection connected = this.session.getConnectedClient();
          EncryptionSenderBase handle;
          if(connected != null) {
            handle = connected.getStatus();
          } else {
            handle = null;
          }

          if(handle != null) {
            handle.stateLock.lock();
            ClientSession client;
            try {
              client = handle.session;
            } finally {
              handle.stateLock.unlock();
            }

            if(client != null) {
              clientWrapper = new ContentInfoWrapper(client, (byte) 18);
            }
          }
        }

        AudioEngine.getInstance().playback.startAudio(info, timestamp, clientWrapper, null);
      }
    }

    // Runs even for a refused request, so its requester still gets a STREAMING message with its
    // uuid, index and request code.
    this.applyStreamingState();
    super.refreshStreamState("addStreamingRequest");
    this.sendStreamingMessage(uuid, index, requestCode);
  }

  @Override
  public final void release() {
    AudioEngine.getInstance().setCaptureActive(false, false);
    this.stopEncoder();
    this.stopStreaming();
    // Forcing NONE first makes any non-NONE mode recomputed by refreshStreamState count as a
    // change.
    this.streamingState = StreamingMode.NONE;
    this.refreshStreamState("onEncryptionDetailsChanged");
  }
}
