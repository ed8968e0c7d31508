/*
 * Reacts to billing state changes in one of two ways, chosen by a mode byte. Mode 0 treats the
 * context as the main activity: outside child mode, when the new state is null or has code 3, it
 * reapplies the parent microphone auto-sensitivity and sensitivity settings to the activity. Any
 * other mode treats the context as the application: while the UI is not active, it enables the
 * event bus when a state first appears, and disables it when the state changes to code 3. Nothing
 * happens while the UI is active.
 */
package unnamed;

import android.content.ContextWrapper;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.Map;

public final class LifecycleCallback implements StateListener {
    public final ContextWrapper context;
    public final byte mode;

    public LifecycleCallback(ContextWrapper contextWrapper, byte b) {
        this.mode = b;
        this.context = contextWrapper;
    }

    @Override
    public final void onStateChanged(BillingState previousState, BillingState currentState) {
        int mode = this.mode;
        ContextWrapper contextWrapper = this.context;
        switch (mode) {
            case 0:
                BmActivity bmActivity = (BmActivity) contextWrapper;
                ScreenId[] screenIdArr = BmActivity.MAIN_SCREENS;
                // Continues only when the new state is null or has code 3; a non-null state with
                // any other code, or child mode, leaves the settings untouched.
                if (bmActivity.isChildMode() || (currentState != null && currentState.code != 3)) {
                    return;
                }
                bmActivity.applyMicSensitivity(BmApp.settings.parentMicAutoSensitivity);
                bmActivity.syncSeekBar(BmApp.settings.parentMicSensitivity);
                return;
            default:
                BmApp bmApp = (BmApp) contextWrapper;
                Map map = BmApp.permissionGroups;
                PassiveBindingManager passiveBindingManager = bmApp.eventBus;
                if (BmApp.app.getHandlerQueue().isUiActive()) {
                    return;
                }
                // The first branch wins when the previous state is null, so a first state with
                // code 3 enables the bus. Disabling needs an earlier state and a new state with
                // code 3.
                if (previousState == null && currentState != null) {
                    passiveBindingManager.setEnabled2(true);
                    return;
                } else if (currentState == null || currentState.code != 3) {
                    return;
                } else {
                    passiveBindingManager.setEnabled2(false);
                    return;
                }
        }
    }
}
