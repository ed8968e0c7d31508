package unnamed;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;

/**
 * The device details dialog opened by a long press on the drawer header: app version, device
 * model, Android version and this device's name.
 */
public class DialogFragmentImpl extends BaseDialogFragment {
    /** Shows the dialog under tag. */
    public final void showDialog(FragmentManager2 manager, String tag) {
        show(manager, tag);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String version;
        try {
            PackageInfo info = BmApp.app.getPackageManager().getPackageInfo(BmApp.app.getPackageName(), 0);
            version = info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        String text = "App: " + version
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nName: " + BmApp.settings.deviceName;
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.app_name);
        ((DialogParams) builder.target).message = text;
        builder.setPositiveButtonId(StringResourceIds.dlg_ok, null);
        return builder.create();
    }
}
