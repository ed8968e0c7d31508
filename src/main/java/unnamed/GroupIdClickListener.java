/*
 * Click handler for a binding-group fragment, with its behaviour picked by a type byte. Type 0
 * opens the group-id publishing screen and passes a BF_CAB argument that is true while the device
 * is not yet paired. Any other type opens device binding only when no session is active and the
 * device is paired. Otherwise it shows a long toast explaining which condition blocked it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

public final class GroupIdClickListener implements View.OnClickListener {

    public final byte taskType;

    public final BindingGroupActionFragment taskRef;

    public GroupIdClickListener(BindingGroupActionFragment recorderRef, byte taskType) {
        this.taskType = taskType;
        taskRef = recorderRef;
    }

    @Override
    public final void onClick(View v) {
        BaseFragment fragment;
        byte taskType=this.taskType;
        fragment=taskRef;
        switch(taskType){
            case 0:
                boolean paired=!BmApp.secretsPrefs.devicePaired;
                Bundle args = new Bundle();
                args.putBoolean("BF_CAB", paired);
                final BmActivity activity=((BmActivity)fragment.getHostActivity());
                activity.showScreen(ScreenId.DEVICE_BINDING_SERVER_PUBLISH_GID,args);
                break;
            default:
                // The active-session check comes first, so when both conditions fail the toast
                // about monitoring is shown, not the one about pairing.
                if (BmApp.app.isSessionActive()) {
                    Toast.makeText(fragment.getContext(), StringResourceIds.toast_cannot_reset_group_id_while_monitoring,
                            Toast.LENGTH_LONG).show();
                } else if (!BmApp.secretsPrefs.devicePaired) {
                    Toast.makeText(fragment.getContext(), StringResourceIds.toast_cannot_reset_group_id_if_not_paired,
                            Toast.LENGTH_LONG).show();
                } else {
                    ((BmActivity) fragment.getHostActivity()).showDeviceBinding(true);
                }
        }

    }
}
