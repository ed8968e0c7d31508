/*
 * Long-click handler whose action is picked by actionId. Ids 0 to 4 cast target to a
 * SettingsFragment and do one of these: open a system permission screen, open the app details
 * screen, show the sudden-death dialog, or purge report files. Any other id casts target to a
 * BmActivity and shows a dialog fragment tagged "DDF". Every branch returns true, so the long
 * click is consumed even when nothing is done.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.io.File;
import java.util.List;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final byte actionId;
    public final Object target;

    public ActionLongClickListener(Object target, byte actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) { final Object target = this.target; switch (actionId) {
        case 0: { final SettingsFragment __ = (SettingsFragment) target; {
            if (NotificationHelper.openPolicySettings(__.getHostActivity())) {
                // The expected permission state is stored only when the helper returns true.
                __.expectZenPermission = BmApp.settings.getZenPermissionState();
            }
        }; return true; }
        case 1: { final SettingsFragment __ = (SettingsFragment) target; {
            if (NotificationHelper.ensureFullScreenPermission(__.getHostActivity(), false)) {
                __.expectFullScreenPermission = BmApp.settings.getFullScreenPermissionState();
            }
        }; return true; }
        case 2: { final SettingsFragment __ = (SettingsFragment) target; {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package:" URI limits the details screen to this app's own package.
            intent.setData(Uri.parse("package:" + BmApp.app.getPackageName()));
            __.startActivity(intent);
        }; return true; }
        case 3: { SuddenDeathDialogFragment.show((BmActivity) ((SettingsFragment) target).getHostActivity(), false); return true; }

        case 4: { final SettingsFragment __ = (SettingsFragment) target; {
            Toast.makeText(__.getContext(), "Deleting all...", 0).show();

            final ErrorReporter reporter = __.issueReporter;
            for (ReportType reportType : ReportType.values()) {
                final int reportTypeId = reportType.ordinal();
                // Only report types with ordinal 0, 1 or 2 are purged; later enum constants are
                // skipped.
                if (reportTypeId > 2) continue;
                for (String name : (List<String>) reporter.filesByType.get(reportType)) {
                    try {
                        final File file = new File(ErrorReporter.reportDir, name);
                        // A file that is already gone is skipped. An exception is logged for that
                        // file alone, so the loop goes on with the remaining names.
                        if (!file.exists()) continue;
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    } catch (Exception e) {
                        ErrorReporter.log.e("Error deleting report file " + name, e);
                    }
                }
            }
            // reload runs after every deletion and before refreshAll, so the screen is redrawn
            // from the reporter's reloaded state.
            reporter.reload();

            __.refreshAll();
        }; return true; }

        default: { final BmActivity __ = (BmActivity) target; {
            final ScreenId[] screens = BmActivity.MAIN_SCREENS;
            // When the activity is not in the foreground, nothing is shown, but the click is still
            // consumed.
            if (!__.foreground) return true;

            final DialogFragmentImpl ddf = new DialogFragmentImpl();
            final FragmentManager2 fm = __.l0();
            // The tag lookup stops a second "DDF" dialog from being stacked on one that is already
            // showing.
            if (fm.findByTag("DDF") == null) {
                ddf.show(fm, "DDF");
            }
        }; return true; }
    } }
}
