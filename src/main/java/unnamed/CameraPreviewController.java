/*
 * Moves a camera preview through a numbered videoState. setCamera chooses the camera, derives
 * previewSize and the flash and night vision states, and writes them into
 * CameraController.activeConfig under that object's lock. It posts a switch message only when the
 * config actually changes. updateState climbs videoState toward 5, where the surface is handed to
 * the camera session. updateCaptureMode unwinds videoState, and setCamera and resetPreview call it
 * before changing the camera or size. switchCamera cycles through BmApp.startupState cameras under
 * the startupState lock. handOver either passes this controller's camera settings to the old
 * handler or stops a running preview.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.TextureView;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.ArrayList;
import java.util.Objects;

/**
 * videoState runs 1..5: updateUi climbs it as prerequisites appear, and updateCaptureMode
 * unwinds it; 5 means the preview is running.
 */
public abstract class CameraPreviewController extends RoleController {

	/**
	 * Both states stay NOT_SUPPORTED until setCamera sees a camera, with a video quality, that
	 * offers the feature. setFlashState and setNightVisionState mirror them onto the buttons.
	 */
	public FeatureState flashState = FeatureState.NOT_SUPPORTED;
	public SwitchState nightVisionState = SwitchState.NOT_SUPPORTED;

	/**
	 * Looked up from currentCamera.previewSizes by videoQuality. While it is null, updateState
	 * cannot get past state 3.
	 */
	public Size previewSize;

	/**
	 * Null when no camera is chosen and also when the chosen camera lacks capabilities, because
	 * setCamera turns such a camera into null.
	 */
	public CameraInfo currentCamera;

    public CameraPreviewController(ChildSession parent) {
        super(parent, false);
    }

	public void setCamera(CameraInfo cameraInfo) {
		// The camera must differ from the current one. switchCamera returns early on an equal
		// camera, and updateState only calls this while currentCamera is null.
		Validate.isTrue(currentCamera != cameraInfo);

		// Passing true stops a running preview but leaves videoState at 3, or 2 without a view, so
		// updateState can restart it for the new camera.
		updateCaptureMode(true);

		if (cameraInfo == null || false == cameraInfo.hasCapabilities) {
			cameraInfo = null;
		}

		currentCamera = cameraInfo;
		// A set camera without a video quality takes the else branch: features become
		// NOT_SUPPORTED and the active config is cleared, although currentCamera stays set.
		if (currentCamera != null && videoQuality != null) {
			previewSize = (Size) currentCamera.previewSizes.get(
					videoQuality);
			setFlashState(currentCamera.flashAvailable ? FeatureState.OFF : FeatureState.NOT_SUPPORTED);
			// With manual sensor support, a previous ON or OFF is kept and NOT_SUPPORTED becomes
			// OFF.
			setNightVisionState(currentCamera.manualSensorSupported ?
					(nightVisionState != SwitchState.NOT_SUPPORTED ? nightVisionState : SwitchState.OFF) : SwitchState.NOT_SUPPORTED);
			final CameraController controller = CameraController.getInstance();
			final String cameraId = currentCamera.cameraId;
			final boolean flashOn = flashState == FeatureState.ON;
			final boolean nightVisionOn = nightVisionState == SwitchState.ON;
			// The compare and the writes share one lock, so a repeated call with the same camera
			// id, flash and night vision posts no second switch message.
			synchronized (controller.activeConfig) {
				final ToggleState flashMode = flashOn ? ToggleState.ON : ToggleState.OFF;
				final TorchState nightVisionMode = nightVisionOn ? TorchState.ON : TorchState.OFF;
				if (!cameraId.equals(controller.activeConfig.cameraId) || flashMode != controller.activeConfig.flash
						|| nightVisionMode != controller.activeConfig.nightVision) {
					controller.activeConfig.cameraId = cameraId;
					controller.activeConfig.flash = flashMode;
					controller.activeConfig.nightVision = nightVisionMode;
					controller.postMessage("pub:switchToCamera(" + cameraId + ")");
				}
			}
		} else {
			setFlashState(FeatureState.NOT_SUPPORTED);
			setNightVisionState(SwitchState.NOT_SUPPORTED);
			final CameraController controller = CameraController.getInstance();
			synchronized (controller.activeConfig) {
				// The no-camera message goes out once. A second call finds cameraId already null
				// and posts nothing.
				if (controller.activeConfig.cameraId != null) {
					controller.activeConfig.cameraId = null;
					controller.activeConfig.flash = ToggleState.OFF;
					controller.activeConfig.nightVision = TorchState.OFF;
					controller.postMessage("pub:switchToNoCamera");
				}
			}
		}
	}

	@Override
	public void updateState(String callerInfo) {

		// An inactive controller unwinds fully to state 1 with videoMode OFF.
		if (false == active) {
			updateCaptureMode(false);
		} else {
			if (null == currentCamera) {
				// A camera is picked up automatically only once a video quality is known, since
				// setCamera needs both to configure anything.
				if (null != videoQuality) {
					// no camera set yet, so pick up the selected one
					final CameraInfo selectedCamera = BmApp.startupState.getSelectedCamera();
					if (null != selectedCamera) {
						setCamera(selectedCamera);
					}
				}
			}

			if (null == currentCamera || null == videoQuality) {
				updateCaptureMode(false);
			} else if (videoEnabled) {
				if (listening) {
					final boolean muted = this.muted;
					final VideoMode mode = fullscreen ? VideoMode.FULLSCREEN : VideoMode.PEEPHOLE;
					if (mode != videoMode || !muted) {
						videoMode = mode;
						if (this.videoView != null) {
							this.videoView.setMode(mode, !muted);
						}
					}

					// advance the preview through its states as far as possible
					switch (videoState) {
						// Each case resumes where the last call stopped. Example: at state 1 with
						// a view and a preview size but no TextureView yet, the decoder is
						// configured and the call ends at 4. A later call with the TextureView set
						// goes straight to 5.
						case 1:
							videoState = 2;
							// fall through
						case 2:
							if (this.videoView == null) {
								break;
							}
							videoState = 3;
							// fall through
						case 3:
							final Size size = previewSize;
							if (size == null) {
								break;
							}
							videoState = 4;
							configureDecoder(size.getWidth(), previewSize.getHeight(), currentCamera.rotation, Boolean.FALSE);
							// fall through
						case 4:
							final TextureView view = textureView;
							if (view != null) {
								// Reaching this point requires the TextureView's surface to be
								// available already.
								Validate.isTrue(view.isAvailable());
								videoState = 5;
								final CameraController instance = CameraController.getInstance();
								final SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
								Objects.requireNonNull(surfaceTexture);
								final CameraInfo camera = currentCamera;
								final PriorityLevel quality = videoQuality;
								final CameraVideoSession controller = (CameraVideoSession) instance;
								// This must not run on the camera thread; selection, surface and config
								// change under the controller lock.
								Validate.isFalse(controller.isOnCameraThread());
								// The target mode, surface and previewConfig change together under
								// configLock. The surface is attached to cameraDevice2 only when
								// the new config is compatible with pendingConfig; otherwise it
								// stays stored but unattached.
								synchronized (controller.configLock) {
									controller.setTargetModeCapture2(camera.cameraId, quality);
									controller.surfaceTexture = surfaceTexture;
									if ((controller.previewConfig = new SurfaceConfig(camera, quality)).isCompatible(controller.pendingConfig)) {
										controller.previewConfig.attached = true;
										controller.cameraDevice2.setSurfaceTexture(surfaceTexture);
									}
								}
							}
							break;
						default:
							break;
					}
				} else {
					updateCaptureMode(false);
				}
			} else {
				// Video disabled: when muted, toOff is false and the preview unwinds fully to OFF.
				// When unmuted, it stops at 3 or 2.
				updateCaptureMode(!this.muted);
			}
		}

		// Runs after every branch, so both push buttons are hidden on each update whatever the
		// state.
		if (this.videoView != null) {
			this.videoView.setPush2ListenButtonState(VisibilityState.HIDDEN);
			this.videoView.setPush2TalkButtonState(VisibilityState.HIDDEN);
			this.videoView.setPush2ListenButtonIcon(listening);
		}
	}

	/**
	 * Stores the flash state and updates the flash button.
     */
	public void setFlashState(FeatureState state) {
		flashState = state;
		if (this.videoView != null) {
			this.videoView.setFlashButtonState(flashState);
		}
	}
	/**
	 * Stores the night vision state and updates the night vision button.
     */
	public void setNightVisionState(SwitchState state) {
		nightVisionState = state;
		if (this.videoView != null) {
			this.videoView.setNightVisionButtonState(nightVisionState);
		}
	}

	/**
	 * toOff stops the preview but stops at 3, or 2 without a monitor view, without touching
	 * videoMode; false unwinds to 1 and sets videoMode OFF. Values outside 1..5 are left alone.
	 */
	public final void updateCaptureMode(boolean toOff) {
		switch (videoState) {
			// Example from 5 with toOff true: onStop, stopVideo, state 3, then return with
			// videoMode untouched. With toOff false the same path sets the view OFF, drops to 1
			// and sets videoMode OFF.
			case 5:
				CameraController.getInstance().onStop();
				// fall through
			case 4:
				stopVideo();
				videoState = 3;
				// fall through
			case 3:
				if (toOff) {
					if (this.videoView == null)
						videoState = 2;
					return;
				}
				// An unwind below 3 with toOff false requires a monitor view.
				Validate.notNull(this.videoView);
				this.videoView.setMode(VideoMode.OFF, false == this.muted);
				// fall through
			case 2:
				if (toOff)
					return;
				videoState = 1;
				// fall through
			case 1:
				break;
			default:
				return;
		}
		// Reached only by breaking out of case 1, either directly or by falling through from a
		// higher state.
		videoMode = VideoMode.OFF;
		if (this.videoView != null)
			this.videoView.setMode(VideoMode.OFF, false == this.muted);
	}

	@Override
	public final FeatureState getFlashState() {
		return flashState;
	}
	@Override
	public final SwitchState getNightVisionState() {
		return nightVisionState;
	}
	@Override
	public final void switchCamera() {
		CameraInfo camera;
		synchronized(BmApp.startupState) {
			if (null != BmApp.startupState.selectedCamera) {
				// Cameras are ordered by the map's iteration order.
				final ArrayList<CameraInfo> cameras = new ArrayList<>(BmApp.startupState.cameras.values());
				int index = 0;
				final int camerasSize = cameras.size();
				// Example with three cameras and the selected one at position 2: index becomes 3,
				// which wraps to 0. If the selected id is not found, index stays 0 and the first
				// camera is chosen.
				for (int i = 0; i < camerasSize; i++) {
					if (cameras.get(i).cameraId.equals(BmApp.startupState.selectedCamera.cameraId)) {
						index = i + 1;
						break;
					}
				}
				if (index >= camerasSize) {
					index = 0;
				}
				BmApp.startupState.selectedCamera =
						cameras.get(index);
				// Persists the camera's own index field, not its position in this list.
				BmApp.settings.setCameraIndex(BmApp.startupState.selectedCamera.index);
				camera = BmApp.startupState.selectedCamera;
			} else {
				camera = BmApp.startupState.getSelectedCamera();
			}
		}
		if (Objects.equals(currentCamera, camera)) {
			return;
		}
		setCamera(camera);
		refreshStreamState("cameraSwitched2");
	}

	@Override
	public final void handOver(RoleController oldStateHandler) {
		// The new handler's camera, size, quality and feature states are copied into the old
		// handler. A handler of another type gets nothing, and only a preview at state 5 is
		// stopped.
		if (oldStateHandler instanceof CameraPreviewController) {
			final CameraPreviewController controller = (CameraPreviewController) oldStateHandler;
			controller.previewSize = previewSize;
			controller.flashState = flashState;
			controller.nightVisionState = nightVisionState;
			controller.currentCamera = currentCamera;
			controller.videoQuality = videoQuality;
		} else if (videoState == 5 /* preview running */) {
			CameraController.getInstance().onStop();
		}
		super.handOver(oldStateHandler);
	}

	@Override
	public final void onPause(boolean fromPause) {
		// nothing needed
	}

	@Override
	public final void toggleNightVision() {
		final CameraInfo camera = currentCamera;
		if (null == camera) {
			return;
		}
		// Unlike setCamera, this posts the night vision message on every call, even when the state
		// did not change.
		setNightVisionState(camera.manualSensorSupported ?
				(nightVisionState.ordinal() != 1 ? SwitchState.OFF : SwitchState.ON) : SwitchState.NOT_SUPPORTED);
		final CameraController controller = CameraController.getInstance();
		final boolean on = nightVisionState == SwitchState.ON;
		synchronized (controller.activeConfig) {
			controller.activeConfig.nightVision = on ? TorchState.ON : TorchState.OFF;
			controller.postMessage("pub:switchNightVisionState");
		}
	}

	@Override
	public final void toggleFlash() {
		final CameraInfo camera = currentCamera;
		if (null == camera) {
			return;
		}
		// The flash message is likewise posted on every call with a camera set.
		setFlashState(camera.flashAvailable ?
				(flashState.ordinal() != 1 ? FeatureState.OFF : FeatureState.ON) : FeatureState.NOT_SUPPORTED);
		final CameraController controller = CameraController.getInstance();
		final boolean on = flashState == FeatureState.ON;
		synchronized (controller.activeConfig) {
			controller.activeConfig.flash = on ? ToggleState.ON : ToggleState.OFF;
			controller.postMessage("pub:switchFlashState");
		}
	}

	@Override
	public final void onResume(boolean fromResume) {
		// nothing needed
	}

	@Override
	public void resetPreview() {
		updateCaptureMode(true);
		// With no camera the size becomes null, which holds updateState at state 3 until a camera
		// is set.
		previewSize = null == currentCamera ? null : (Size) currentCamera.previewSizes.get(videoQuality);
	}
}
