/*
 * Handles a RateDialog button press, chosen by kind. Kind 0 opens an email draft for feedback
 * whose subject is formatted with the app name. Any other kind records the current time in the app
 * settings and opens the app's store page through a market URI.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dortavan.dormi.BmApp;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    public final byte kind;
    public final RateDialog owner;
    public DialogClickListener3(final RateDialog v, final byte kind) {
        this.kind = kind;
        this.owner = v;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                final BaseFragment v = owner;
                CollectionUtils.sendEmail(v.requireContext(), v.formatString(StringResourceIds.email_feedback_subject, v.getString(StringResourceIds.app_name)), "\n", true);
                break;
            }
            default: {
                    final BaseFragment v = owner;
                    final AppSettings settings = BmApp.settings;
                    // The time is set on the in-memory settings and also written to preferences;
                    // apply() stores it asynchronously.
                    settings.flagCheckTime = System.currentTimeMillis();
                    settings.getPreferences().edit().putLong("", settings.flagCheckTime).apply();
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=" + BmApp.app.getPackageName()));
                    v.startActivity(intent);
                }
        }
    }
}
