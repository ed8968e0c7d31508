/*
 * RoleController variant whose start, stop, attach, release, sound and push hooks do nothing and
 * whose volume is always 0; only resetMode acts. When a video view is present, resetMode stops
 * streaming if the push state ordinal is 3 or 4. It then sets push state 1 and video mode OFF and
 * gives both push buttons the same state.
 */
package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Controller for push-to-talk button
 */
public final class PushToTalkController extends RoleController {
    public PushToTalkController(final SessionController sc, final boolean active) {
        super(sc, active);
    }

    @Override
    public final void setSoundEnabled(final boolean enabled) {
        //NOP
    }

    @Override
    public final void onStart() {
        //NOP
    }

    @Override
    public final void onStop() {
        //NOP
    }

    @Override
    public final int getVolume() {
        return 0;
    }

    @Override
    public final void setPushActive(final boolean active) {
        //NOP
    }

    @Override
    public final void resetMode(final String logPrefix) {
        // Without a video view nothing is reset, not even pushState or videoMode.
        if (videoView == null) {
            return;
        }

        final int savedValue = EnumUtil.ordinal(pushState);

        if (savedValue == 3 || savedValue == 4) {
            stopStreaming();
        }

        final VideoMode newMode = VideoMode.OFF;
        pushState = 1;
        videoMode = newMode;
        videoView.setMode(newMode, !immediateMode);

        // keepButtonsVisible true gives DISABLED and false gives HIDDEN, and the same state goes
        // to both buttons.
        final VisibilityState s1 =
            keepButtonsVisible
            ?
            VisibilityState.DISABLED
            :
            VisibilityState.HIDDEN;

        videoView.setPush2ListenButtonState(s1);
        videoView.setPush2TalkButtonState(s1);
        videoView.setPush2ListenButtonIcon(listenButtonIcon);
    }

    @Override
    public final void onAttach() {
        //NOP
    }

    @Override
    public final void onRelease() {
        //NOP
    }
}
