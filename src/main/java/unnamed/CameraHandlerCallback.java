/*
 * Serves two Handler loops, chosen by the mode byte: mode 0 treats a message with what 100 as a
 * heartbeat that pushes a watchdog deadline forward, and every other mode treats a message with
 * what 1 as a request to bring the camera session in line with its target configuration. The
 * camera path copies the session's active settings into the owner's state tracker and applies
 * flash and night-vision changes in place. It then compares the tracker with the target and issues
 * one open, start, stop or close step per loop pass until they match, a step must wait or 100
 * passes run out. Waiters on the session are notified on every exit except an unknown session
 * state.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.video.exc.UncheckedVideoException;
import com.dortavan.dormi.video.exc.VideoException;

import java.util.Objects;

// Handler callback shared by the UI watchdog thread (mode 0) and the camera state thread.
public final class CameraHandlerCallback implements Handler.Callback {
    /**
     * Selects the branch in handleMessage; 0 means the owner must be a UiThreadWatchdog, any other
     * value means it must be a StateChangeThread, or the cast in that branch throws
     * ClassCastException.
     */
    public final byte mode;
    /**
     * Thread whose shared fields both branches read and write; it is cast to the concrete type on
     * each message rather than stored typed.
     */
    public final Thread owner;

        public CameraHandlerCallback(Thread owner, byte mode) {
            this.mode = mode;
            this.owner = owner;
        }

    /**
     * The cast runs before the what check, so even an unrelated message needs a watchdog owner.
     * Returning false for other codes lets the Handler dispatch them normally.
     */
    private final boolean resetDeadline(Message msg) {
            com.dortavan.dormi.ui.UiThreadWatchdog owner = (com.dortavan.dormi.ui.UiThreadWatchdog) this.owner;
            if (msg.what != 100) return false;
            // Cleared outside the lock, before the deadline update.
            owner.posted = false;
            synchronized (owner.monitor) {
                // Example: elapsedRealtime 60000 ms and timeoutMs 5000 give a deadline of 65000;
                // notify wakes a thread waiting on the monitor so it sees the new deadline.
                owner.deadline = SystemClock.elapsedRealtime() + owner.timeoutMs;
                owner.monitor.notify();
            }
            return true;
        }

    @Override
    public final boolean handleMessage(final Message msg) {
        switch (mode) {
            default:
                StateChangeThread owner = (StateChangeThread) this.owner;
                if (msg.what != 1) return false;
                // The reason string is used only in the report raised when the loop guard runs
                // out.
                String reason = (String) msg.obj;
                // Caps the loop at 100 passes; each pass, including one ended by continue,
                // decrements it.
                int infiniteLoopGuard = 100;
                // Steps the camera one transition at a time towards the requested mode.
                stateLoop:
                do {
                    // When the session is not running the sync below is skipped and the pass goes
                    // straight to comparing modes.
                    if (owner.session.isRunning) {
                        // Locks activeConfig so the five fields are copied as one consistent
                        // snapshot.
                        synchronized (owner.session.activeConfig) {
                            owner.stateTracker.cameraId = owner.session.activeConfig.cameraId;
                            owner.stateTracker.mode = owner.session.activeConfig.mode;
                            owner.stateTracker.quality = owner.session.activeConfig.quality;
                            owner.stateTracker.flash = owner.session.activeConfig.flash;
                            owner.stateTracker.nightVision = owner.session.activeConfig.nightVision;
                        }
                        // While paused the tracker takes the target's settings but is forced to
                        // OFF, so the camera is driven towards closed.
                        if (owner.session.isPaused) {
                            owner.stateTracker.cameraId = owner.session.targetConfig.cameraId;
                            owner.stateTracker.mode = owner.session.targetConfig.mode;
                            owner.stateTracker.quality = owner.session.targetConfig.quality;
                            owner.stateTracker.flash = owner.session.targetConfig.flash;
                            owner.stateTracker.nightVision = owner.session.targetConfig.nightVision;
                            owner.stateTracker.mode = CaptureMode.OFF;
                        } else {
                            // Computed before quality handling, as both checks below may set an
                            // override and the camera id check, coming later, wins.
                            boolean cameraIdChanged = !Objects.equals(owner.session.targetConfig.cameraId, owner.stateTracker.cameraId);
                            CaptureMode validatedStateOverride = null;

                            // A quality change is applied only by stepping down: if the target
                            // mode compares as 2 against STANDBY the camera is sent to STANDBY,
                            // otherwise the target simply adopts the tracked quality.
                            if (owner.session.targetConfig.quality != owner.stateTracker.quality) {
                                if (owner.session.targetConfig.mode.compareState(CaptureMode.STANDBY) == 2) {
                                    validatedStateOverride = CaptureMode.STANDBY;
                                } else {
                                    owner.session.targetConfig.quality = owner.stateTracker.quality;
                                }
                            }

                            // A camera id change needs the camera OFF; if the target is already
                            // OFF the target adopts the tracked id instead.
                            if (cameraIdChanged) {
                                if (owner.session.targetConfig.mode != CaptureMode.OFF) {
                                    validatedStateOverride = CaptureMode.OFF;
                                } else {
                                    owner.session.targetConfig.cameraId = owner.stateTracker.cameraId;
                                }
                            }

                            // Flash and night vision are applied in place only when no override is
                            // pending or the target mode does not compare as 2 against the
                            // override; otherwise only the tracker's mode is lowered to the
                            // override.
                            if (validatedStateOverride == null || owner.session.targetConfig.mode.compareState(validatedStateOverride) != 2) {
                                if (owner.session.targetConfig.nightVision != owner.stateTracker.nightVision) {
                                    CameraVideoSession session = owner.session;
                                    TorchState nightVision = owner.stateTracker.nightVision;
                                    // Precondition: device flags may only be changed from the
                                    // camera thread.
                                    Validate.isTrue(session.isOnCameraThread());
                                    if (session.cameraDevice2 != null && session.surfaceReady) {
                                        CameraExposureController requests = session.outputSurfaceHolder;
                                        session.cameraDevice2.setFlags(nightVision == TorchState.ON,
                                                requests != null && requests.isFpsRangeSupported);
                                    }
                                    // Copying the tracked value into the target removes this
                                    // difference from the sameAs check below.
                                    owner.session.targetConfig.nightVision = owner.stateTracker.nightVision;
                                }

                                if (owner.session.targetConfig.flash != owner.stateTracker.flash) {
                                    CameraVideoSession session = owner.session;
                                    ToggleState flash = owner.stateTracker.flash;
                                    Validate.isTrue(session.isOnCameraThread());
                                    CameraInfo info = session.encoder;
                                    // Without flash hardware nothing is sent, but the target is
                                    // still brought in line further down.
                                    if (info != null && info.flashAvailable) {
                                        boolean torchOn = flash.equals(ToggleState.ON);
                                        if (session.outputSurfaceHolder != null) {
                                            // Read before the builders are changed and passed on
                                            // to handleRequest.
                                            boolean restart = session.outputSurfaceHolder.isLongExposure(true);
                                            CameraExposureController requests = session.outputSurfaceHolder;
                                            CaptureRequest request;
                                            if (requests.previewBuilder == null) {
                                                request = null;
                                            } else {
                                                // Camera2 FLASH_MODE 2 is TORCH and 0 is OFF; the
                                                // preview request is rebuilt so later submissions
                                                // carry the new flash setting.
                                                requests.previewBuilder.set(CaptureRequest.FLASH_MODE, torchOn ? 2 : 0);
                                                requests.previewRequest = requests.previewBuilder.build();
                                                if (requests.isFpsRangeSupported) {
                                                    requests.stillBuilder.set(CaptureRequest.FLASH_MODE, torchOn ? 2 : 0);
                                                    requests.stillRequest = requests.stillBuilder.build();
                                                }
                                                // With torch on, the controller is reset and the
                                                // preview request used; otherwise the still request
                                                // is chosen only while the controller is active.
                                                if (torchOn) {
                                                    requests.reset();
                                                    request = requests.previewRequest;
                                                } else if (requests.active) {
                                                    request = requests.stillRequest;
                                                } else {
                                                    request = requests.previewRequest;
                                                }
                                            }
                                            // The rebuilt request is submitted only while RUNNING;
                                            // in other states it is only stored.
                                            if (request != null && session.cameraState == SessionState.RUNNING) {
                                                session.handleRequest(request, restart);
                                            }
                                        }
                                    }
                                    owner.session.targetConfig.flash = owner.stateTracker.flash;
                                }
                            } else {
                                owner.stateTracker.mode = validatedStateOverride;
                            }
                        }

                        // Done: target and tracker match, so waiters are released and the handler
                        // returns without further steps.
                        if (owner.session.targetConfig.sameAs(owner.stateTracker)) {
                            owner.session.notifyWaiters();
                            owner.tryCloseCamera();
                            return true;
                        }
                    }
                    // Compared before tryCloseCamera; 0 means no transition, 1 marks start-up and
                    // other values lead to the stop paths.
                    int stateComparison = owner.session.targetConfig.mode.compareState(owner.stateTracker.mode);
                    // A false result ends the loop, which still notifies waiters below.
                    if (!owner.tryCloseCamera()) break;
                    CaptureMode targetMode = owner.stateTracker.mode;

                    // Releasing the session and continuing uses up one guard pass; the next pass
                    // re-reads the session state.
                    if (targetMode == CaptureMode.OFF) {
                        owner.session.onRelease();
                        continue;
                    }
                    // With a comparison of 0 nothing happens here and the loop simply runs again.
                    if (stateComparison != 0) {
                        owner.session.isRunning = false;
                        // A busy session state must finish first, so the loop exits and waits for
                        // another message.
                        if (owner.session.cameraState.busy) break;
                        boolean startingUp = (stateComparison == 1);
                        switch (owner.session.targetConfig.mode.ordinal()) {
                            case 0:
                                // Target ordinal 0 may only be reached while starting up.
                                Validate.isTrue(startingUp);
                                if (owner.session.targetConfig.cameraId == null) {
                                    owner.session.setMode(CaptureMode.OFF);
                                } else if (!owner.session.isRecording) {
                                    CameraMonitor monitor = BmApp.startupState;
                                    String camIdStr = owner.session.targetConfig.cameraId;
                                    CameraInfo cameraInfo;
                                    synchronized (monitor) {
                                        cameraInfo = (CameraInfo) monitor.cameras.get(camIdStr);
                                    }
                                    // Leaving this block without opening falls back to OFF.
                                    openAttempt: {
                                        if (CameraController.initialized && cameraInfo != null) {
                                            synchronized (cameraInfo) {
                                                long nowUpTime = SystemClock.uptimeMillis();
                                                // Opening is throttled per camera: with
                                                // lastUpdateTime 10000 and now 14000 the gap of 4000
                                                // ms is within 5000, so the attempt falls back to
                                                // OFF; at 15001 the stamp is renewed and the open
                                                // goes ahead.
                                                if (!cameraInfo.sensorFlag || nowUpTime - cameraInfo.lastUpdateTime <= 5000L) {
                                                    break openAttempt;
                                                }
                                                cameraInfo.lastUpdateTime = nowUpTime;
                                            }
                                            // A different camera record means rotation must be
                                            // recomputed before opening.
                                            if (cameraInfo != owner.session.encoder) {
                                                owner.session.encoder = cameraInfo;
                                                owner.session.applyRotation();
                                            }
                                            try {
                                                owner.session.isPreviewing = false;
                                                // Set before openCamera so a failed open is still
                                                // marked as in progress when onEncoderDied runs.
                                                owner.session.isRecording = true;
                                                owner.session.openCamera();
                                            } catch (Exception e) {
                                                owner.session.onEncoderDied(StringResourceIds.err_camera_open, e);
                                            }
                                            // After an open attempt, successful or not, the loop
                                            // ends and the guard stays above zero.
                                            break stateLoop;
                                        }
                                    }
                                    owner.session.setMode(CaptureMode.OFF);
                                } else if (owner.session.isPreviewing) {
                                    owner.session.isRecording = false;
                                    owner.session.isPreviewing = false;
                                    if (!owner.session.isFlashing) {
                                        // Queues a what 1 message to this same handler in 5000 ms,
                                        // carrying its own reason string, to try the open again.
                                        Message retryMsg = owner.session.cameraThread.handler.obtainMessage(1);
                                        retryMsg.obj = "openCameraRetry";
                                        owner.session.cameraThread.handler.sendMessageDelayed(retryMsg, 5000L);
                                        owner.session.setMode(CaptureMode.OFF);
                                    } else {
                                        owner.session.setMode(CaptureMode.STANDBY);
                                        // This break leaves only the inner switch, so the loop
                                        // runs another pass towards STANDBY.
                                        break;
                                    }
                                }
                                break stateLoop;

                            case 1: {
                                Validate.isTrue(startingUp);
                                CameraVideoSession session = owner.session;
                                Validate.isTrue(session.isOnCameraThread());
                                Validate.isTrue(session.surfaceReady);
                                // Session state 0 starts a capture session, 2 re-sends the current
                                // request and 3 moves the mode to CAPTURE and loops again.
                                switch (session.cameraState.ordinal()) {
                                    case 0:
                                        try {
                                            session.createCaptureSession();
                                        } catch (Exception e) {
                                            session.onEncoderDied(StringResourceIds.err_camera_preview, e);
                                        }
                                        break stateLoop;
                                    case 2:
                                        session.captureRequest = null;
                                        // The still request is chosen while the exposure
                                        // controller is active, else the preview request; restart
                                        // is false here.
                                        session.handleRequest(session.outputSurfaceHolder.active ? session.outputSurfaceHolder.stillRequest : session.outputSurfaceHolder.previewRequest, false);
                                        break stateLoop;
                                    case 3:
                                        session.setMode(CaptureMode.CAPTURE);
                                        break;
                                    default:
                                        Logger3.reportFixMeValue(session.cameraState, "FixMe: state=");
                                        // Returns without reaching notifyWaiters below, so waiters
                                        // are not woken on this path.
                                        return false;
                                }
                                break;
                            }

                            case 2: {
                                // Target ordinal 2 is only reached on a stop, never on start-up.
                                Validate.isFalse(startingUp);
                                CameraVideoSession session = owner.session;
                                Validate.isTrue(session.isOnCameraThread());
                                switch (session.cameraState.ordinal()) {
                                    case 0:
                                        // Clears pending and attached flags and device surfaces
                                        // under configLock so no other user of the lock sees a
                                        // half-cleared configuration.
                                        synchronized (session.configLock) {
                                            session.pendingConfig = null;
                                            if (session.captureConfig != null) session.captureConfig.attached = false;
                                            if (session.previewConfig != null) session.previewConfig.attached = false;
                                            session.cameraDevice2.clearSurfaces();
                                        }
                                        if (session.previewSurface != null) {
                                            session.previewSurface.release();
                                            session.previewSurface = null;
                                        }
                                        session.setMode(CaptureMode.STANDBY);
                                        break;
                                    case 2:
                                        // State is set before close so a busy state is seen on the
                                        // next message; on success the loop exits.
                                        session.cameraState = SessionState.CLOSING;
                                        try {
                                            session.captureSession.close();
                                            break stateLoop;
                                        } catch (SecurityException e) {
                                            session.logger.e("Error closing session", e);
                                            ErrorReporter.e(new VideoException("Error closing session, will any2off help?", e), null);
                                            // If close throws SecurityException the session is
                                            // released locally and the loop continues from the new
                                            // state.
                                            session.onRelease();
                                        }
                                        break;
                                    case 3:
                                        session.cameraState = SessionState.STOPPING;
                                        try {
                                            session.captureSession.abortCaptures();
                                            break stateLoop;
                                        } catch (Exception e) {
                                            session.logger.e("Error aborting", e);
                                            // A failed abort drops the state to IDLE so the next
                                            // pass can take the case 0 path.
                                            session.cameraState = SessionState.IDLE;
                                        }
                                        break;
                                    default:
                                        RuntimeException e = new RuntimeException("mCameraCaptureSessionState=" + session.cameraState);
                                        session.onEncoderDied(StringResourceIds.err_camera_record_stop, e);
                                        break stateLoop;
                                }
                                break;
                            }

                            default:
                                // Any target mode other than the three handled ordinals throws
                                // rather than loops.
                                throw new UncheckedVideoException.ModeNotImplemented("mode=" + owner.session.targetConfig.mode);
                        }
                    }
                } while (--infiniteLoopGuard > 0);
                // The guard reaches 0 only when all 100 passes ran with no break or return; an
                // early break always leaves it at 1 or more.
                if (infiniteLoopGuard == 0) {
                    ErrorReporter.e(new RuntimeException(ProtoUtil.concat("infiniteLoop(", reason, ")")), null);
                }
                // Reached after any break out of the loop or exhaustion, so waiters are released
                // even when the target was not reached.
                owner.session.notifyWaiters();
                return true;
            case 0:
                return resetDeadline(msg);
        }
    }

}
