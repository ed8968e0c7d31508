/*
 * Reacts to camera device lifecycle callbacks by updating the shared state of a CameraController
 * and posting status messages to it. onOpened adopts a device only when the controller holds none
 * and isRecording is set; isFlashing then marks that device as open. onClosed acts only on that
 * open device, and onDisconnected and onError act on it or when the controller holds no device.
 * Disconnect and error share handleStateChange, which also posts the reason text to the UI
 * handler.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;

import com.dortavan.dormi.BmApp;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final CameraController controller;
    public final Logger2 log;

    public CameraStateCallback(final CameraController controller) {
        this.controller = controller;
        log = new Logger2(controller.getClass(), "CD.StateCallback");
    }

    /**
     * Goes on only when the controller holds no device, or holds this camera with isFlashing set.
     * With no device, the camera is closed here and any error from close is ignored; otherwise
     * closing is left to controller.onRelease. In both cases cameraIdInfo, which carries the
     * reason text, is posted to the UI thread.
     */
    public final void handleStateChange(final CameraDevice camera, final String cameraIdInfo, final String stateInfo) {
        if (controller.cameraDevice != null && (controller.cameraDevice != camera || !controller.isFlashing)) {
            return;
        }
        if (controller.cameraDevice == null) {
            if (controller.isRecording) {
                controller.isPreviewing = true;
            }
            try {
                camera.close();
            } catch (Exception ignore) {
            }
            controller.postMessage("stateCallback." + stateInfo);
        } else {
            controller.onRelease();
        }
        BmApp.uiHandler.post(new MessageRunnable(cameraIdInfo, (byte) 2));
    }

    @Override
    public final void onClosed(final CameraDevice camera) {
        if (controller.cameraDevice != camera || !controller.isFlashing) {
            return;
        }
        controller.isFlashing = false;
        controller.cameraDevice = null;
        // A capture session still open when its device closes is forced to CLOSED and dropped, so
        // no stale session outlives the device.
        if (controller.cameraState != SessionState.CLOSED) {
            final String msg = "CaptureSession not closed on camera close, force closing: " +
                    controller.cameraState + " cs=" + controller.captureSession;
            log.warn(msg);
            controller.cameraState = SessionState.CLOSED;
            controller.captureSession = null;
        }
        if (controller.isRecording) {
            controller.isPreviewing = true;
        }
        controller.postMessage("stateCallback.onClosed");
    }

    @Override
    public final void onDisconnected(final CameraDevice camera) {
        // A message recorded while opening takes precedence over the generic text.
        final String disconnectionReason = controller.openErrorMessage == null ? "Camera was disconnected" : controller.openErrorMessage;
        handleStateChange(camera, disconnectionReason, "onDisconnected");
    }

    @Override
    public final void onError(final CameraDevice camera, final int error) {
        final String errorDescription = controller.openErrorMessage == null ? new CameraAccessException(toAccessReason(error)).getLocalizedMessage() : controller.openErrorMessage;
        handleStateChange(camera, errorDescription, "onError");
    }

    /**
     * Maps StateCallback error codes to CameraAccessException reasons; any other code, such as a
     * device or service error, becomes CAMERA_ERROR.
     */
    private static int toAccessReason(final int error) {
        switch (error) {
            case ERROR_CAMERA_IN_USE:
                return CameraAccessException.CAMERA_IN_USE;
            case ERROR_MAX_CAMERAS_IN_USE:
                return CameraAccessException.MAX_CAMERAS_IN_USE;
            case ERROR_CAMERA_DISABLED:
                return CameraAccessException.CAMERA_DISABLED;
            default:
                return CameraAccessException.CAMERA_ERROR;
        }
    }

    @Override
    public final void onOpened(final CameraDevice camera) {
        // A device is adopted only when none is held and isRecording is set; any other opened
        // device is closed at once, and only a failing close is reported.
        if (controller.cameraDevice == null && controller.isRecording) {
            controller.cameraDevice = camera;
            final CameraInfo encoderState = controller.encoder;
            // The encoder's timestamp is reset while holding its monitor, so the newly adopted
            // device starts from zero.
            synchronized (encoderState) {
                encoderState.lastUpdateTime = 0L;
            }
            controller.isFlashing = true;
            controller.openErrorMessage = null;
            if (controller.isRecording) {
                controller.isPreviewing = true;
            }
            controller.postMessage("stateCallback.onOpened");
        } else {
            try {
                camera.close();
            } catch (Exception e) {
                final RuntimeException exc = new RuntimeException("unexpected camera opened: " + camera.getId());
                ErrorReporter.report(exc, null);
            }
        }
    }
}
