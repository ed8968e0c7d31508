/*
 * Runs a camera2 capture session whose frames pass through a render thread. The camera writes into
 * a preview Surface wrapped around the render thread's input texture. A display texture and a
 * recording surface go to that thread only when their stored configuration is compatible with the
 * one built for the new session. On the camera thread, applyRotation must precede
 * createCaptureSession, since it waits for the render thread and sets surfaceReady; closeCamera
 * undoes both. configLock guards the three configurations, and surfaceLock guards the render
 * thread reference and surfaceReady.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.video.exc.VideoException;

import java.util.ArrayList;
import java.util.List;

public final class CameraVideoSession extends CameraController {

    /**
     * Null after closeCamera, which configureSurface, applyRotation and createCaptureSession
     * reject through Validate.notNull.
     */
    public RenderThread cameraDevice2; // GuardedBy(surfaceLock)
    /**
     * Set true once applyRotation has seen the render thread report ready; cleared by closeCamera.
     */
    public boolean surfaceReady = false; // GuardedBy(surfaceLock)
    public final Object surfaceLock = new Object();

    public Surface previewSurface = null;
    public Surface recordSurface = null;

    public SurfaceTexture surfaceTexture;
    /**
     * Built for the session being created; previewConfig and captureConfig are attached to the
     * render thread only when compatible with it.
     */
    public SurfaceConfig pendingConfig; // GuardedBy(configLock)
    public SurfaceConfig previewConfig;// GuardedBy(configLock)
    public SurfaceConfig captureConfig;// GuardedBy(configLock)
    public final Object configLock = new Object();

    public final PostingExecutor sessionCallback2 = new PostingExecutor(this, (byte) 0);
    public CameraExposureController outputSurfaceHolder;
    public CaptureRequest captureRequest;
    public long startTimeNanos;
    public static boolean debugEnabled;
    public final Object exposureLock = new Object();
    public final Slot frameListener = new Slot((byte) 1);


    @Override
    public final void onRelease() {
        Validate.isTrue(isOnCameraThread());

        cameraDevice2.clearSurfaces();

        Validate.isTrue(isOnCameraThread());

        isRecording = false;
        isPreviewing = false;

        if (cameraDevice != null) {
            // The device goes to a separately started close thread along with a completion task,
            // and the field is cleared so this path cannot close the same device again.
            TaskRunnable2 closeTask = new TaskRunnable2(this, (byte) 13);
            deviceCallback = new CameraCloseThread(cameraDevice, closeTask);
            deviceCallback.start();
            cameraDevice = null;
        }

        isFlashing = false;
        captureSession = null;
        cameraState = SessionState.CLOSED;
        setCurrentRequest(null);
        setMode(CaptureMode.OFF);
    }

    @Override
    public final void onStop() {
        // Must be called off the camera thread; the work only needs configLock.
        Validate.isFalse(isOnCameraThread());

        synchronized (configLock) {
            // The target mode is switched off only when no recording surface is set.
            if (recordSurface == null) {
                setTargetModeOff();
            }
            // The display texture is detached from the render thread only if a session had
            // attached it; the config and texture are dropped either way.
            boolean attached = previewConfig != null && previewConfig.attached;
            if (attached) {
                cameraDevice2.setSurfaceTexture(null);
            }

            previewConfig = null;
            surfaceTexture = null;
        }
    }

    public final void closeCamera() {
        Validate.isTrue(isOnCameraThread());

        // Held in a local because the field is cleared below while the thread is still needed for
        // shutdown.
        RenderThread renderThread = cameraDevice2;
        if (renderThread != null) {

            synchronized (configLock) {
                // Clearing the attached flags makes the next createCaptureSession reattach the
                // texture and recording surface.
                pendingConfig = null;

                if (captureConfig != null) {
                    captureConfig.attached = false;
                }
                if (previewConfig != null) {
                    previewConfig.attached = false;
                }
            }

            synchronized (surfaceLock) {
                cameraDevice2 = null;
                surfaceReady = false;
            }

            // Both outputs are nulled under the handler's lock with their changed flags set, so
            // the render thread sees the removal. Messages 1 and 2 are then posted to it.
            RenderHandler handler = renderThread.handler;
            synchronized (handler.lock) {
                if (handler.surfaceTexture != null) {
                    handler.surfaceTexture = null;
                    handler.surfaceTextureChanged = true;
                }
                if (handler.surface != null) {
                    handler.surface = null;
                    handler.surfaceChanged = true;
                }
            }
            handler.sendMessage(handler.obtainMessage(1));
            handler.sendMessage(handler.obtainMessage(2));

            // wait until the render thread has stopped
            synchronized (renderThread.readyLock) {
                // Looping on the flag covers spurious wakeups; interrupts are swallowed, so the
                // call blocks until the render thread clears ready.
                while (renderThread.ready) {
                    try {
                        renderThread.readyLock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }

        // The controller must already be paused when this is called.
        Validate.isTrue(isPaused);
    }


    public final void configureSurface(Size previewSize) {
        Validate.isTrue(isOnCameraThread());
        final RenderThread renderThread = cameraDevice2;
        Validate.notNull(renderThread);
        Validate.isTrue(surfaceReady);

        // Any earlier preview Surface is released first, so only one wrapper of the input texture
        // is live.
        if (this.previewSurface != null) {
            this.previewSurface.release();
            this.previewSurface = null;
        }

        RenderHandler handler = renderThread.handler;
        SurfaceTexture st = handler.inputTexture;
        // The input texture's buffers take the chosen video size, e.g. 1280x720, before being
        // wrapped in the Surface the camera renders into.
        st.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        this.previewSurface = new Surface(st);
    }

    public final void applyRotation() {
        Validate.isTrue(isOnCameraThread());
        Validate.notNull(cameraDevice2);

        synchronized (exposureLock) {
            // Each call builds a new exposure controller from the encoder and the exposure-control
            // setting; createCaptureSession reads its isFpsRangeSupported flag and builds requests
            // with it.
            outputSurfaceHolder = new CameraExposureController(encoder, BmApp.settings.exposureControlEnabled);
        }

        // Waits only while surfaceReady is false, i.e. on the first call after closeCamera or
        // before any call.
        if (!surfaceReady) {
            RenderThread renderThread = cameraDevice2;

            // wait until the render thread is running
            synchronized (renderThread.readyLock) {
                while (!renderThread.ready) {
                    try {
                        renderThread.readyLock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            synchronized (surfaceLock) {
                surfaceReady = true;
            }
        }

        RenderThread renderThread = cameraDevice2;
        // The encoder's rotation becomes a rotation about the z axis in the render thread's
        // matrix; 90 degrees gives a quarter turn in the image plane.
        short angle = encoder.rotation.degrees;
        RenderHandler handler = renderThread.handler;
        synchronized (handler.lock) {
            Matrix.setRotateM(handler.rotationMatrix, 0, angle, 0, 0, 1);
        }
    }

    public final void createCaptureSession() throws VideoException {
        boolean enableFlash;
        Validate.isTrue(isOnCameraThread());
        Validate.notNull(cameraDevice2);
        Validate.isTrue(surfaceReady);

        try {

            // enableFlash first carries the night-vision torch state into the render thread flags,
            // then is reused for the flash toggle given to the request builder.
            enableFlash = targetConfig.nightVision == TorchState.ON;
            RenderThread renderThread = cameraDevice2;
            renderThread.setFlags(enableFlash, outputSurfaceHolder.isFpsRangeSupported);

            List<Surface> targets = new ArrayList<>();
            Size previewSize = (Size) encoder.videoSizes.get(targetConfig.quality);
            configureSurface(previewSize);
            // The session gets only this preview surface; the display texture and recording
            // surface are fed by the render thread instead.
            targets.add(previewSurface);

            synchronized (configLock) {
                pendingConfig = new SurfaceConfig(encoder, targetConfig.quality);
                // A compatible stored preview config means the existing display texture is
                // reattached, so a texture must already be set.
                if (pendingConfig.isCompatible(previewConfig)) {
                    Validate.notNull(surfaceTexture);
                    previewConfig.attached = true;
                    cameraDevice2.setSurfaceTexture(surfaceTexture);
               }

                if (pendingConfig.isCompatible(captureConfig)) {
                    Validate.notNull(recordSurface);
                    captureConfig.attached = true;
                    cameraDevice2.setSurface(recordSurface);
                }
            }


            enableFlash = targetConfig.flash == ToggleState.ON;
            outputSurfaceHolder.createRequests(encoder, cameraDevice, previewSurface, enableFlash);

            // State becomes CONFIGURING before the asynchronous call. Any Throwable in this block
            // resets it to CLOSED and is rethrown wrapped in a VideoException.
            cameraState = SessionState.CONFIGURING;

            List<OutputConfiguration> outputConfigurations = new ArrayList<>();

            for(Surface targetSurface : targets) {
                outputConfigurations.add(new OutputConfiguration(targetSurface));
            }

            // sessionCallback2 serves as the executor for session callbacks, and sessionCallback
            // as the state callback.
            SessionConfiguration sessionConfiguration = new SessionConfiguration(
                    SessionConfiguration.SESSION_REGULAR,
                    outputConfigurations,
                    sessionCallback2,
                    sessionCallback
            );

            cameraDevice.createCaptureSession(sessionConfiguration);
        } catch(Throwable t) {
            cameraState = SessionState.CLOSED;
            throw new VideoException(t);
        }
    }
}
