/*
 * Interface for a camera view: it takes a StreamControls callback, a video mode with a flag, and a
 * state for each button (camera switch, flash, night vision, push-to-listen, push-to-talk).
 */
package unnamed;

public interface CameraControlsView
{

	public abstract void setCallback(StreamControls callback);

	public abstract void setMode(VideoMode mode, boolean flag);

	public abstract void setCameraSwitchButtonState(boolean flag);

	public abstract void setFlashButtonState(FeatureState state);

	public abstract void setNightVisionButtonState(SwitchState state);

	public abstract void setPush2ListenButtonIcon(boolean flag);

	public abstract void setPush2ListenButtonState(VisibilityState state);

	public abstract void setPush2TalkButtonState(VisibilityState state);
}
