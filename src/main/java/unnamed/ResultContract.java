package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;

/**
 * What a result launch asks for and how its result reads. Kind 0 requests permissions: the input
 * is the String[] of permissions and the result a map from each permission to whether it was
 * granted. Any other kind starts an activity: the input is the Intent and the result an
 * ActivityResult.
 */
public final class ResultContract extends CameraUtils {
    public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }

    public final Intent createIntent(Context context, Object input) {
        if (kind == 0) {
            return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, (String[]) input);
        }
        return (Intent) input;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        if (kind != 0) {
            return new ActivityResult(resultCode, intent);
        }
        LinkedHashMap<String, Boolean> granted = new LinkedHashMap<>();
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return granted;
        }
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        int[] grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
        if (permissions == null || grantResults == null) {
            return granted;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == 0);
        }
        return granted;
    }
}
