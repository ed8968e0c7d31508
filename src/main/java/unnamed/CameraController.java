/*
 * Drives a camera through a dedicated looper thread. Callers record the wanted camera id, mode and
 * quality in activeConfig under its lock and post a message to that thread. setMode records a mode
 * in targetConfig and releases threads blocked in waitUntilModeReached. getInstance creates the
 * single CameraVideoSession and starts its thread before publishing it. waitUntilModeReached
 * switches the camera off and stops the thread once OFF is reported. Capture requests pass through
 * handleRequest, whose effect depends on cameraState. Any submission or abort failure goes to
 * onEncoderDied, which forces the wanted mode to OFF, calls onRelease and posts a notice to the UI
 * handler.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArraySet;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.video.exc.UncheckedVideoException;
import com.dortavan.dormi.video.exc.VideoException;

public abstract class CameraController
{
    public final Logger2 logger;
    public final CaptureSessionCallback sessionCallback;
    /**
     * Lets notifyWaiters skip locking pendingWaiters when no one waits; after construction it is
     * written only while holding that set's monitor.
     */
    public volatile boolean hasPendingWaiters;
    public final CameraCaptureListener captureCallback;
    /**
     * setCurrentRequest adds this into totalFrames and zeroes it, together with droppedFrames and
     * lastFrameTime.
     */
    public long frameCount;
    public Handler cameraHandler;
    /**
     * Holds the mode reported through setMode, which notifyWaiters reads; its camera id is the one
     * openCamera opens.
     */
    public final CameraSettings targetConfig;
    /**
     * Holds what callers want; after construction, every access shown is inside synchronized
     * (activeConfig).
     */
    public final CameraSettings activeConfig;
    public StateChangeThread cameraThread;
    public long droppedFrames;
    public CameraCloseThread deviceCallback;
    public long lastFrameTime;
    public CaptureRequest currentRequest;
    public SessionState cameraState;
    public CameraDevice cameraDevice;
    public long totalFrames;
    /**
     * Caches, for each thread, whether that thread is the camera thread; see isOnCameraThread.
     */
    public final ThreadLocal modeCheck;
    public static CameraSettings defaultConfig;
    public CameraInfo encoder;
    /** Whether the device callback of the open in progress has arrived. */
    public boolean isPreviewing;
    /** Why the last open failed (shown to the user), or null. */
    public String openErrorMessage;
    public CameraCaptureSession captureSession;
    /**
     * Waiters blocked in waitUntilModeReached, guarded by the set's own monitor; finishedWaiters
     * is scratch space used only inside that lock.
     */
    public final ArraySet pendingWaiters;
    public final ArraySet finishedWaiters;
    public static volatile CameraVideoSession instance;
    /** Whether the held cameraDevice was opened and adopted (set in onOpened). */
    public boolean isFlashing;
    /** Whether an open is in progress: set before openCamera, cleared once its callback is handled. */
    public boolean isRecording;
    public final CameraStateCallback stateCallback;
    public static volatile boolean initialized;
    /**
     * Whether the camera thread must read activeConfig again before its next step; set by setMode,
     * cleared by the camera thread when it starts a transition.
     */
    public volatile boolean isRunning;
    /**
     * Set by waitUntilModeReached; no method here clears it, and while it is true
     * setTargetModeCapture2 ignores requests.
     */
    public volatile boolean isPaused;
    
    public CameraController() {
        this.logger = new Logger2(this.getClass());
        final CaptureMode off = CaptureMode.OFF;
        final CameraSettings settings = new CameraSettings();
        settings.cameraId = null;
        settings.mode = off;
        settings.quality = PriorityLevel.LOW;
        settings.flash = ToggleState.OFF;
        settings.nightVision = TorchState.OFF;
        this.targetConfig = settings;
        this.isRunning = true;
        this.isPaused = false;
        this.isRecording = false;
        this.isPreviewing = false;
        this.isFlashing = false;
        this.stateCallback = new CameraStateCallback(this);
        this.cameraState = SessionState.CLOSED;
        this.sessionCallback = new CaptureSessionCallback(this);
        this.captureCallback = new CameraCaptureListener(this);
        this.pendingWaiters = new ArraySet();
        this.hasPendingWaiters = false;
        this.finishedWaiters = new ArraySet();
        this.modeCheck = new ThreadLocal();
        // a configured default takes precedence over the built-in target settings
        final CameraSettings configured = defaultConfig;
        this.activeConfig = new CameraSettings(configured == null ? this.targetConfig : configured);
        // Whatever the source, the request starts OFF with targetConfig's null camera id, so a
        // defaultConfig in CAPTURE mode still yields an OFF activeConfig.
        this.activeConfig.mode = off;
        this.activeConfig.cameraId = this.targetConfig.cameraId;
    }
    
    /**
     * Starts fresh counters for a new request: with totalFrames 100 and frameCount 30, totalFrames
     * becomes 130 and frameCount becomes 0.
     */
    public final void setCurrentRequest(final CaptureRequest currentRequest) {
        this.currentRequest = currentRequest;
        this.totalFrames += this.frameCount;
        this.frameCount = 0L;
        this.droppedFrames = 0L;
        this.lastFrameTime = 0L;
    }
    
    public abstract void onRelease();
    
    /**
     * Blocks until the camera thread reports OFF, then stops that thread. The caller should not be
     * the camera thread, whose looper must stay free to handle the posted message while this one
     * waits.
     */
    public final void waitUntilModeReached() {
        synchronized (this.activeConfig) {
            // Setting isPaused first makes any later setTargetModeCapture2 call ignore new capture
            // requests during shutdown.
            this.isPaused = true;
            if (this.activeConfig.mode != CaptureMode.OFF) {
                this.activeConfig.mode = CaptureMode.OFF;
            }
        }
        final ModeWaiter waiter = new ModeWaiter();
        final String string = "waitUntilModeReached:dropInstance:" + waiter.hashCode();
        // The waiter's monitor is taken before the waiter is registered, so notifyWaiters, which
        // locks the waiter, cannot notify it before wait starts and lose the signal.
        synchronized (waiter) {
            synchronized (this.pendingWaiters) {
                this.pendingWaiters.add(waiter);
                this.hasPendingWaiters = true;
                this.postMessage(string);
            }
            try {
                // Waits 5 s when BmApp.app.isSessionActive() is true and 35 s otherwise; an
                // interrupt only logs and falls through to the check below.
                waiter.wait(BmApp.app.isSessionActive() ? 5000L : 35000L);
            }
            catch (InterruptedException ex) {
                this.logger.debug("waitUntilModeReached was interrupted!");
            }
        }
        // A waiter not released with OFF leads to OffModeTimeOut or OffModeTimeOutAnr, chosen by
        // the same session check; the thread is stopped only after OFF.
        if (waiter.reachedMode != CaptureMode.OFF) {
            if (BmApp.app.isSessionActive()) {
                throw new UncheckedVideoException.OffModeTimeOut();
            }
            throw new UncheckedVideoException.OffModeTimeOutAnr();
        }
        else {
            this.stopThread();
        }
    }
    
    /**
     * Double-checked locking on the volatile instance; the thread is started before the instance
     * is published, so no caller sees a session without its handler.
     */
    public static CameraController getInstance() {
        CameraVideoSession instance;
        if ((instance = CameraController.instance) == null) {
            synchronized (CameraController.class) {
                if ((instance = CameraController.instance) == null) {
                    (instance = new CameraVideoSession()).startThread();
                    CameraController.instance = instance;
                }
            }
        }
        return instance;
    }
    
    /**
     * Needs a started thread: before startThread or after stopThread, cameraThread is null and
     * this throws NullPointerException.
     */
    public final void postMessage(final String obj) {
        final Message obtainMessage = this.cameraThread.handler.obtainMessage(1);
        obtainMessage.obj = obj;
        this.cameraThread.handler.sendMessageDelayed(obtainMessage, 0L);
    }
    
    /**
     * The volatile flag lets the common case return without taking the lock.
     */
    public final void notifyWaiters() {
        if (!this.hasPendingWaiters) {
            return;
        }
        synchronized (this.pendingWaiters) {
            final CaptureMode mode = this.targetConfig.mode;
            // The waiters are released when compareState returns 2, or when the mode is OFF while
            // isRunning.
            for (final ModeWaiter waiter : (ArraySet<ModeWaiter>) this.pendingWaiters) {
                waiter.getClass();
                if (CaptureMode.OFF.compareState(mode) != 2 && (CaptureMode.OFF != mode || !this.isRunning)) {
                    continue;
                }
                synchronized (waiter) {
                    waiter.reachedMode = mode;
                    waiter.notify();
                    // Released waiters are collected here and removed after the loop, because
                    // removing from the set while iterating over it would disturb the iteration.
                    this.finishedWaiters.add(waiter);
                }
            }
            this.pendingWaiters.removeAll(this.finishedWaiters);
            this.finishedWaiters.clear();
            // Recomputed under the lock, so the fast path above stays accurate.
            this.hasPendingWaiters = !this.pendingWaiters.isEmpty();
        }
    }
    
    /**
     * The code n travels to the UiActionRunnable posted on the UI thread; the callers shown here
     * pass 0.
     */
    public final void onEncoderDied(final int n, final Exception ex) {
        this.logger.error("onEncoderDied", ex);
        ErrorReporter.report(ex, null);
        synchronized (this.activeConfig) {
            this.activeConfig.mode = CaptureMode.OFF;
        }
        this.onRelease();
        BmApp.uiHandler.post(new UiActionRunnable(n, (byte)4));
    }
    
    /**
     * Opens the camera named by targetConfig.cameraId, with stateCallback running on
     * cameraHandler. openErrorMessage is reset first, and only CameraAccessException is caught,
     * storing its message there.
     */
    public final void openCamera() {
        final CameraManager cameraManager = (CameraManager)BmApp.app.getSystemService("camera");
        final String cameraId = this.targetConfig.cameraId;
        this.openErrorMessage = null;
        try {
            cameraManager.openCamera(cameraId, this.stateCallback, this.cameraHandler);
        }
        catch (CameraAccessException ex) {
            this.logger.error("Error opening camera " + cameraId, ex);
            this.openErrorMessage = ex.getLocalizedMessage();
        }
    }
    
    /**
     * The first answer is cached for the calling thread, so it reflects whichever camera thread
     * existed at that thread's first call.
     */
    public final boolean isOnCameraThread() {
        final Boolean b = (Boolean)this.modeCheck.get();
        if (b != null) {
            return b;
        }
        boolean b2 = false;
        final StateChangeThread cameraThread = this.cameraThread;
        if (cameraThread != null && cameraThread.handler != null && cameraThread.handler.getLooper() == Looper.myLooper()) {
            b2 = true;
        }
        this.modeCheck.set(b2);
        return b2;
    }
    
    /**
     * Setting isRunning before notifyWaiters lets an OFF mode release waiters in the same call.
     */
    public final void setMode(final CaptureMode mode) {
        this.targetConfig.mode = mode;
        this.isRunning = true;
        this.notifyWaiters();
    }
    
    /**
     * Posts only when not paused and the request differs: when already in CAPTURE with the same
     * camera id and quality, nothing is posted. cameraId must be non-null, since equals is called
     * on it.
     */
    public final void setTargetModeCapture2(final String cameraId, final PriorityLevel quality) {
        Validate.isFalse(this.isOnCameraThread());
        synchronized (this.activeConfig) {
            if (!this.isPaused && (this.activeConfig.mode != CaptureMode.CAPTURE || !cameraId.equals(this.activeConfig.cameraId) || quality != this.activeConfig.quality)) {
                this.activeConfig.cameraId = cameraId;
                this.activeConfig.mode = CaptureMode.CAPTURE;
                this.activeConfig.quality = quality;
                this.postMessage("setTargetModeCapture(" + cameraId + ", " + quality);
            }
        }
    }
    
    /**
     * Unlike the capture request, this always posts, even when the mode is already OFF and even
     * while paused.
     */
    public final void setTargetModeOff() {
        synchronized (this.activeConfig) {
            this.activeConfig.mode = CaptureMode.OFF;
            this.postMessage("setTargetModeOff");
        }
    }
    
    /**
     * The loop ends only once handler is non-null, so a wakeup without it, whether a timeout, a
     * spurious wakeup or a swallowed interrupt, simply waits again.
     */
    public final synchronized void startThread() {
        final StateChangeThread thread = new StateChangeThread((CameraVideoSession)this);
        this.cameraThread = thread;
        synchronized (thread.lock) {
            thread.start();
            // wait until the thread has created its handler
            do {
                try {
                    thread.lock.wait(200L);
                }
                catch (InterruptedException ex) {
                }
            } while (thread.handler == null);
        }
        // Copied only after the handler exists, so openCamera and updateRepeatingRequest deliver
        // their callbacks on the camera thread.
        this.cameraHandler = this.cameraThread.handler;
    }
    
    public final void updateRepeatingRequest() {
        try {
            this.captureSession.setRepeatingRequest(this.currentRequest, this.captureCallback, this.cameraHandler);
        }
        catch (CameraAccessException | IllegalStateException ex2) {
            this.onEncoderDied(0, new VideoException(ex2));
        }
    }
    
    /**
     * Does nothing when the request is already current. Otherwise the branch depends on
     * cameraState's ordinal: 0, 1, 5, 6 and 7 only store the request; 2 stores it, marks
     * PENDING_REQUEST and submits it; 4 stores and submits it without changing the state.
     */
    public final void handleRequest(final CaptureRequest captureRequest, final boolean b) {
        if (this.currentRequest != captureRequest) {
            final int ordinal = this.cameraState.ordinal();
            final SessionState pendingRequest = SessionState.PENDING_REQUEST;
            switch (ordinal) {
                case 0:
                case 1:
                case 6:
                case 7: {
                    this.setCurrentRequest(captureRequest);
                    break;
                }
                case 2: {
                    this.setCurrentRequest(captureRequest);
                    this.cameraState = pendingRequest;
                    this.updateRepeatingRequest();
                    break;
                }
                // In ordinal 3, b chooses between two paths. When b is true, the request is
                // stored, the state is marked REPLACING_REQUEST and the running captures are
                // aborted. Otherwise the request is submitted directly and the state ends in
                // RUNNING.
                case 3: {
                    if (b) {
                        this.setCurrentRequest(captureRequest);
                        this.cameraState = SessionState.REPLACING_REQUEST;
                        try {
                            this.captureSession.abortCaptures();
                        }
                        catch (CameraAccessException | IllegalStateException ex) {
                            this.onEncoderDied(0, new VideoException(ex));
                        }
                        break;
                    }
                    this.setCurrentRequest(captureRequest);
                    this.cameraState = pendingRequest;
                    this.updateRepeatingRequest();
                    this.cameraState = SessionState.RUNNING;
                    break;
                }
                case 4: {
                    this.setCurrentRequest(captureRequest);
                    this.updateRepeatingRequest();
                    break;
                }
                case 5: {
                    this.setCurrentRequest(captureRequest);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    
    /**
     * Quits the looper, waits in 200 ms steps until the thread has cleared its handler, then joins
     * the thread before dropping both references; with no thread it does nothing.
     */
    public final synchronized void stopThread() {
        final StateChangeThread cameraThread = this.cameraThread;
        if (cameraThread == null) {
            return;
        }
        final int defaultCode = StateChangeThread.DEFAULT_CODE;
        synchronized (cameraThread.lock) {
            if (cameraThread.handler != null) {
                cameraThread.handler.getLooper().quit();
            }
            // wait until the thread has released its handler
            do {
                try {
                    cameraThread.lock.wait(200L);
                }
                catch (InterruptedException ex) {
                }
            } while (cameraThread.handler != null);
        }
        ThreadUtils.joinThread(cameraThread, 1000L, false, 1000L, false);
        this.cameraThread = null;
        this.cameraHandler = null;
    }
    
    public abstract void onStop();
}
