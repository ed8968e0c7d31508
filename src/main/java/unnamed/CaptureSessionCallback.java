/*
 * Drives the controller's capture-session state machine from camera session callbacks.
 * onConfigured stores the new session while CONFIGURING, onActive turns a pending request into
 * RUNNING, onReady either resubmits a replaced request or settles at IDLE, and onClosed completes
 * a CLOSING session. The handlers read and write the controller's captureSession and cameraState
 * fields directly. Each handler acts only when the session and the current state match what it
 * expects, so callbacks from an older session or an abandoned state leave the controller
 * unchanged.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import com.dortavan.dormi.video.exc.VideoException;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraController controller;

    public CaptureSessionCallback(CameraController controller) {
        super();
        this.controller = controller;
        new Logger2(controller.getClass(), "CCS.StateCallback");
    }

    @Override
    public final void onActive(CameraCaptureSession session) {
        final CameraController x = controller;
        // Only a request that is still pending on this same session becomes RUNNING.
        if ((x.captureSession == session) && (x.cameraState == SessionState.PENDING_REQUEST)) {
            x.cameraState = SessionState.RUNNING;
            x.postMessage("captureSessionCallback.onActive");
        }
    }

    @Override
    public final void onClosed(CameraCaptureSession session) {
        final CameraController x = controller;
        if ((x.captureSession == session) && (x.cameraState == SessionState.CLOSING)) {
            x.cameraState = SessionState.CLOSED;
            // Clearing the field lets a later onConfigured store a fresh session, because that
            // handler accepts one only while captureSession is null.
            x.captureSession = null;
            x.postMessage("captureSessionCallback.onClosed");
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        final CameraController x = controller;
        // A failure counts only while configuring and before any session was stored.
        if ((x.captureSession != null) || (x.cameraState != SessionState.CONFIGURING)) {
            return;
        }

        x.cameraState = SessionState.CLOSED;

        final VideoException ve = new VideoException("CameraCaptureSession.onConfigureFailed");
        x.onEncoderDied(StringResourceIds.err_camera_preview, ve);
        x.postMessage("captureSessionCallback.onConfigureFailed");
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        final CameraController x = controller;
        // The first configured session is kept and the state is left as CONFIGURING.
        if ((x.captureSession == null) && (x.cameraState == SessionState.CONFIGURING)) {
            x.captureSession = session;
        }
    }

    @Override
    public final void onReady(CameraCaptureSession session) {
        // no repeating request in progress
        final CameraController x = controller;
        if (x.captureSession != session) {
            return;
        }

        final SessionState localState = x.cameraState;
        if (localState == SessionState.RUNNING || localState == SessionState.CLOSING) {
            return;
        }
        // The earlier repeating request has stopped, so the state drops to PENDING_REQUEST before
        // the new request goes out; the next onActive then moves it to RUNNING.
        if (localState == SessionState.REPLACING_REQUEST) {
            x.cameraState = SessionState.PENDING_REQUEST;
            x.updateRepeatingRequest();
            return;
        }

        // Any remaining state, such as PENDING_REQUEST, settles at IDLE.
        x.cameraState = SessionState.IDLE;
        x.postMessage("captureSessionCallback.onReady");
    }
}
