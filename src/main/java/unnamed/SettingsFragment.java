/*
 * Builds and drives the settings screen. It inflates the layout, wires the preference rows to one
 * click handler that branches on view id, and redraws row values from BmApp.settings and
 * BmApp.secretsPrefs through refreshAll. A click either flips a boolean in those shared objects,
 * persists it and notifies components found through ServiceLocator, or opens a dialog whose result
 * returns through a listener callback that refreshes the rows. Steps that need a system permission
 * or a system settings page set an expect flag, which survives recreation through the saved state
 * bundle. They are finished by replaying the click from onResume, or from onUnhandledEvent when a
 * permission result arrives.
 */
package unnamed;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.MessageFormat;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fragment is its own click listener and implements the listener interfaces for dialog and
 * service results. The view fields are found once in onCreateView and are read by refreshAll and
 * the update methods, which therefore cannot run before the view exists.
 */
public class SettingsFragment extends BaseScreenFragment
        implements View.OnClickListener, EventListenerA, NightModeListener,
        ResultCallback5, EventListenerD, EventListenerE, ValueListener, AutomationListener {
    /**
     * Set when the user was sent to the system do-not-disturb access page. onResume then replays
     * the ZEN click so the result is applied, and the flag is kept across recreation through
     * onSaveInstanceState and onCreate.
     */
    public boolean expectZenPermission = false;
    /**
     * Same round trip for the full-screen intent permission page; while it is set, onResume
     * replays the wake-up-on-noise click.
     */
    public boolean expectFullScreenPermission = false;

    /**
     * Row to scroll to and flash. It is taken from the fragment arguments in onCreate and cleared
     * by the first onResume that uses it.
     */
    public DisplaySetting highlightItem;

    public ScrollView settingsScroll;

    public ViewGroup settingsRoot;
    public ViewGroup reportIssuesPref;
    public ViewGroup roamingPref;
    public ViewGroup enableZenPref;
    public ViewGroup wakeUpOnNoisePref;
    public ViewGroup tempPref;
    public ViewGroup vibrateOnNoisePref;

    public CheckBox tempCheckbox;
    public ViewGroup automationControlPref;
    public ViewGroup reportCrashPref;

    /**
     * These flags record that a row was already hidden or disabled, so that step runs once instead
     * of on every refresh. Only automationHidden is ever cleared again, when a secret appears.
     */
    public boolean zenHidden = false;
    public boolean tempHidden = false;
    public boolean automationHidden = false;

    public TextView reportCrashSummary;
    /**
     * Built once from a string resource in onCreateView; refreshAll feeds it the crash, error and
     * issue counts in that order.
     */
    public MessageFormat reportCrashFormat;

    public TextView dnValue;
    public TextView themeValue;
    public TextView tempScaleValue;

    public CheckBox wifiHqCheckbox;
    public CheckBox videoViaMobileCheckbox;
    public CheckBox roamingCheckbox;
    public CheckBox enableZenCheckbox;
    public CheckBox exposureControlCheckbox;
    public TextView beepOnNoiseValue;
    public CheckBox vibrateOnNoiseCheckbox;
    public CheckBox wakeUpOnNoiseCheckbox;
    public CheckBox beepDuringCallCheckbox;
    public TextView connlostTimeoutValue;
    public TextView alarmRingtoneValue;
    public CheckBox automationControlCheckbox;
    public CheckBox automationExposeCheckbox;

    public SnackbarPresenter snackbar;

    /**
     * Reporter whose reports map holds, per report type, file paths relative to
     * ErrorReporter.logDir; refreshAll counts them and sendIssueReport reads them.
     */
    public final ErrorReporter issueReporter = new ErrorReporter();

    /**
     * Counts taps on the version row. It is reset on every resume, so the 5, 10 and 15 tap
     * thresholds must be reached within one visible stretch.
     */
    public int versionTapCount;
    /**
     * Maps highlightable settings to their row. It is filled in onCreateView and looked up in
     * onResume, so a setting passed to createHighlightArgs needs an entry here to be scrolled to.
     */
    public final EnumMap<DisplaySetting, ViewGroup> prefViews = new EnumMap<>(DisplaySetting.class);

    /**
     * Recursively disables the descendants, and root itself only when root_too is true. The
     * temperature and automation rows pass false so the container stays enabled and still delivers
     * clicks, letting onClick show an explanatory toast; the roaming row passes true.
     */
    public static void disableTree(View root, boolean root_too) {
        if (root_too) {
            root.setEnabled(false);
        }
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup vg = (ViewGroup) root;
        final int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            disableTree(vg.getChildAt(i), true);
        }
    }

    /**
     * Mirror of disableTree; used when an automation secret appears or when video over mobile data
     * is switched on.
     */
    public static void enableTree(View root, boolean root_too) {
        if (root_too) {
            root.setEnabled(true);
        }
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup vg = (ViewGroup) root;
        final int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            enableTree(vg.getChildAt(i), true);
        }
    }

    /**
     * Packs the setting's ordinal under the key onCreate reads back. For example, ordinal 3 is
     * stored as int 3 and mapped back through DisplaySetting.values().
     */
    public static Bundle createHighlightArgs(DisplaySetting ds) {
        final Bundle args = new Bundle();
        args.putInt("highlightItem", ds.ordinal());
        return args;
    }

    /**
     * Restores the expect flags before super.onCreate. A missing key leaves a flag false because
     * onSaveInstanceState writes a key only when its flag is true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KEY_EXPECT_ZEN_PERMISSION")) {
                expectZenPermission = savedInstanceState.getBoolean("KEY_EXPECT_ZEN_PERMISSION");
            }
            if (savedInstanceState.containsKey("KEY_EXPECT_FULL_SCREEN_INTENT_PERMISSION")) {
                expectFullScreenPermission = savedInstanceState.getBoolean("KEY_EXPECT_FULL_SCREEN_INTENT_PERMISSION");
            }
        }
        super.onCreate(savedInstanceState);

        // Without arguments, highlightItem stays null and onResume skips the highlight.
        Bundle args = getArguments();
        if (args == null || args.isEmpty()) {
            return;
        }
        // -1 is the default when the key is absent and yields no highlight.
        final int h = args.getInt("highlightItem", -1);
        highlightItem = h == -1 || h < 0 || h > DisplaySetting.values().length ? null : DisplaySetting.values()[h];
    }

    /**
     * Inflates the layout and looks up each row, attaching this fragment as click listener and,
     * for some rows, a long-click listener. It registers the highlightable rows in prefViews,
     * builds the version summary and ends with refreshAll so the rows show current values.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View result = inflater.inflate(LayoutIds.fragment_settings, container, false);

        settingsScroll = result.findViewById(UiIds.settingsScrollView);
        settingsRoot = result.findViewById(UiIds.llSettingsRoot);

        // DN
        result.findViewById(UiIds.dnPref).setOnClickListener(this);

        dnValue = result.findViewById(UiIds.dnValue);

        result.findViewById(UiIds.themePref).setOnClickListener(this);
        themeValue = result.findViewById(UiIds.themeValue);

        result.findViewById(UiIds.tempScalePref).setOnClickListener(this);
        tempScaleValue = result.findViewById(UiIds.tempScaleValue);

        result.findViewById(UiIds.wifiHqPref).setOnClickListener(this);
        wifiHqCheckbox = result.findViewById(UiIds.wifihqCheckbox);

        final ViewGroup vvwoPref = result.findViewById(UiIds.vvwoPref);
        vvwoPref.setOnClickListener(this);
        prefViews.put(DisplaySetting.MOBILE_DATA, vvwoPref);
        videoViaMobileCheckbox = result.findViewById(UiIds.vvwoCheckbox);

        roamingPref = result.findViewById(UiIds.roamingPref);
        roamingPref.setOnClickListener(this);
        prefViews.put(DisplaySetting.DATA_ROAMING, roamingPref);
        roamingCheckbox = result.findViewById(UiIds.roamingCheckbox);

        enableZenPref = result.findViewById(UiIds.enableZen);
        enableZenPref.setOnClickListener(this);
        // The byte tells ActionLongClickListener which row it serves; each row that gets one in
        // this method uses a different value, 0 to 4.
        enableZenPref.setOnLongClickListener(new ActionLongClickListener(this, (byte) 0));
        prefViews.put(DisplaySetting.ZEN, enableZenPref);
        enableZenCheckbox = result.findViewById(UiIds.enableZenCheckbox);

        tempPref = result.findViewById(UiIds.tempPref);
        tempPref.setOnClickListener(this);
        tempCheckbox = result.findViewById(UiIds.tempCheckbox);

        result.findViewById(UiIds.exposureControlPref).setOnClickListener(this);
        exposureControlCheckbox = result.findViewById(UiIds.exposureControlCheckbox);

        result.findViewById(UiIds.beepOnNoisePref).setOnClickListener(this);
        beepOnNoiseValue = result.findViewById(UiIds.beepOnNoiseValue);

        vibrateOnNoisePref = result.findViewById(UiIds.vibrateOnNoisePref);
        vibrateOnNoisePref.setOnClickListener(this);
        vibrateOnNoiseCheckbox = result.findViewById(UiIds.vibrateOnNoiseCheckbox);


        wakeUpOnNoisePref = result.findViewById(UiIds.wakeUpDeviceOnNoisePref);
        wakeUpOnNoisePref.setOnClickListener(this);
        wakeUpOnNoisePref.setOnLongClickListener(new ActionLongClickListener(this, (byte) 1));
        prefViews.put(DisplaySetting.WAKE_UP_ON_NOISE, wakeUpOnNoisePref);
        wakeUpOnNoiseCheckbox = result.findViewById(UiIds.wakeUpDeviceOnNoiseCheckbox);

        // pref is reused, first for the beep-during-call row and later for the dkma row; the dkma
        // row is cast to ViewGroup for prefViews.
        View pref = result.findViewById(UiIds.beepDuringCallPref);
        pref.setOnClickListener(this);
        pref.setOnLongClickListener(new ActionLongClickListener(this, (byte) 2));
        beepDuringCallCheckbox = result.findViewById(UiIds.beepDuringCallCheckbox);

        result.findViewById(UiIds.connlostTimeoutPref).setOnClickListener(this);
        connlostTimeoutValue = result.findViewById(UiIds.connlostTimeoutValue);

        result.findViewById(UiIds.alarmRingtonePref).setOnClickListener(this);
        alarmRingtoneValue = result.findViewById(UiIds.alarmRingtoneValue);

        automationControlPref = result.findViewById(UiIds.automationControlPref);
        automationControlPref.setOnClickListener(this);
        automationControlCheckbox = result.findViewById(UiIds.automationControlCheckbox);

        result.findViewById(UiIds.automationControlSecretPref).setOnClickListener(this);

        result.findViewById(UiIds.automationExposePref).setOnClickListener(this);
        automationExposeCheckbox = result.findViewById(UiIds.automationExposeCheckbox);

        result.findViewById(UiIds.automationDocsPref).setOnClickListener(this);

        result.findViewById(UiIds.faqPref).setOnClickListener(this);

        pref = result.findViewById(UiIds.dkmaPref);
        pref.setOnClickListener(this);
        pref.setOnLongClickListener(new ActionLongClickListener(this, (byte) 3));
        prefViews.put(DisplaySetting.DKMA, (ViewGroup) pref);

        reportIssuesPref = result.findViewById(UiIds.reportIssuesPref);
        reportIssuesPref.setOnClickListener(this);

        reportCrashPref = result.findViewById(UiIds.reportCrashPref);
        reportCrashPref.setOnClickListener(this);
        reportCrashPref.setOnLongClickListener(new ActionLongClickListener(this, (byte) 4));
        prefViews.put(DisplaySetting.REPORT_CRASH, reportCrashPref);

        reportCrashSummary = result.findViewById(UiIds.reportCrashSummary);
        reportCrashFormat = new MessageFormat(BmApp.app.getString(StringResourceIds.pref_report_crash_summary_fmt));

        result.findViewById(UiIds.tosPref).setOnClickListener(this);

        final TextView versionSummary = result.findViewById(UiIds.versionSummary);
        String version;
        try {
            // Queries the package manager for this app's own package. For example, version name
            // 2.1 and version code 210 give "2.1 (210)".
            final PackageInfo info = BmApp.app.getPackageManager().getPackageInfo(BmApp.app.getPackageName(), 0);
            version = "" + info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (Exception x) {
            ErrorReporter.report(x, null);
            version = "";
            versionSummary.setText(version);
            result.findViewById(UiIds.versionPref).setOnClickListener(this);
            refreshAll();
            return result;
        }

        // the lookup by the original class name only succeeds in a non-obfuscated build
        try {
            Class.forName(BmApp.app.getPackageName() + ".ui.fragment.SettingsFragment");
            version += " {!obfuscated}";
        } catch (final Exception expected_in_obfuscated_build) {
        }

        versionSummary.setText(version);
        result.findViewById(UiIds.versionPref).setOnClickListener(this);

        refreshAll();
        return result;
    }

    /**
     * Redraws the rows from the current settings and can run any number of times, since each step
     * either sets a value or guards its one-time hide with a flag.
     */
    public final void refreshAll() {
        final String dn = BmApp.settings.deviceName;
        // A null or empty device name shows the unset placeholder.
        if (dn == null || dn.isEmpty()) {
            dnValue.setText(StringResourceIds.pref_value_unset);
        } else {
            dnValue.setText(dn);
        }
        themeValue.setText(BmApp.settings.nightMode.labelRes);
        tempScaleValue.setText(BmApp.settings.temperatureScale.labelRes);

        updateVideoPrefs();

        updateZenPref();

        // Without an ambient temperature sensor, the row's children are disabled once but the row
        // stays visible and clickable. With a sensor, the checkbox mirrors the setting.
        if (!AmbientTemperatureSensor.isSupported()) {
            if (!tempHidden) {
                disableTree(tempPref, false);
            }
            tempHidden = true;
        } else {
            tempCheckbox.setChecked(BmApp.settings.ambientTemperatureEnabled);
        }

        exposureControlCheckbox.setChecked(BmApp.settings.exposureControlEnabled);

        beepOnNoiseValue.setText(BmApp.settings.beepTone.labelResId);
        updateVibrateOnNoise();
        wakeUpOnNoiseCheckbox.setChecked(BmApp.settings.isWakeUpOnNoise());
        beepDuringCallCheckbox.setChecked(BmApp.settings.beepDuringCallEnabled);
        connlostTimeoutValue.setText(BmApp.settings.connectionLostTimeout.labelRes);
        alarmRingtoneValue.setText(BmApp.settings.alarmRingtone().title);

        updateAutomationControl();

        // A report type with no list in the map counts as zero.
        final List<String> crashReports = issueReporter.reports.get(ReportType.CRASH);
        final int crashReportsCount = crashReports == null ? 0 : crashReports.size();
        final List<String> errReports = issueReporter.reports.get(ReportType.ERROR);
        final int errReportsCount = errReports == null ? 0 : errReports.size();
        final List<String> issueReports = issueReporter.reports.get(ReportType.ISSUE);
        final int issueReportsCount = issueReports == null ? 0 : issueReports.size();
        // With no reports of any type, the plain report-issues row is shown. With at least one,
        // that row is swapped for the report-crash row, whose summary shows the counts; for
        // example, 1 crash, 0 errors and 2 issues are formatted as 1, 0, 2.
        if (crashReportsCount == 0 && errReportsCount == 0 && issueReportsCount == 0) {
            reportCrashPref.setVisibility(View.GONE);
            reportIssuesPref.setVisibility(View.VISIBLE);
        } else {
            reportIssuesPref.setVisibility(View.GONE);
            reportCrashPref.setVisibility(View.VISIBLE);
        }

        final String crashSummary = reportCrashFormat.format(new Object[]{crashReportsCount, errReportsCount, issueReportsCount});
        reportCrashSummary.setText(crashSummary);
    }

    /**
     * Disables the automation control row while no secret is set and re-enables it once one
     * exists. automationHidden tracks the state, so the tree walk happens only on a change.
     */
    public final void updateAutomationControl() {
        final String secret = BmApp.secretsPrefs.automationSecret;
        if (secret == null || secret.isEmpty()) {
            if (!automationHidden) {
                disableTree(automationControlPref, false);
            }
            automationHidden = true;
        } else if (automationHidden) {
            enableTree(automationControlPref, false);
            automationHidden = false;
        }
        // The control checkbox is checked only when the stored flag is on and a non-empty secret
        // exists, so a flag left on after the secret is cleared shows unchecked.
        automationControlCheckbox.setChecked(BmApp.secretsPrefs.automationControlEnabled && BmApp.secretsPrefs.automationSecret != null && !BmApp.secretsPrefs.automationSecret.isEmpty());
        automationExposeCheckbox.setChecked(BmApp.secretsPrefs.automationExposeEnabled);
    }

    /**
     * Shows and updates the vibrate row only when DeviceCapabilities reports support; visibility
     * is changed only when it differs from the target.
     */
    public final void updateVibrateOnNoise() {
        if (DeviceCapabilities.isSupported()) {
            if (vibrateOnNoisePref.getVisibility() != View.VISIBLE) {
                vibrateOnNoisePref.setVisibility(View.VISIBLE);
            }
            vibrateOnNoiseCheckbox.setChecked(BmApp.settings.vibrateOnCryingEnabled);
        } else if (vibrateOnNoisePref.getVisibility() != View.GONE) {
            vibrateOnNoisePref.setVisibility(View.GONE);
        }
    }

    /**
     * Roaming only matters when video over mobile data is allowed. The whole roaming row,
     * container included, follows videoViaMobile, while its checkbox still shows the stored
     * roaming value.
     */
    public final void updateVideoPrefs() {
        wifiHqCheckbox.setChecked(BmApp.settings.hqVideoViaWifi);
        boolean videoViaMobile = BmApp.settings.videoViaMobile;
        videoViaMobileCheckbox.setChecked(videoViaMobile);
        final ViewGroup cbPref = roamingPref;
        if (videoViaMobile) {
            enableTree(cbPref, true);
        } else {
            disableTree(cbPref, true);
        }
        roamingCheckbox.setChecked(BmApp.settings.videoViaRoaming);
    }

    /**
     * Hides the do-not-disturb row for good when the notification policy API is unsupported; the
     * checkbox is updated only while the API is supported.
     */
    public final void updateZenPref() {
        if (!NotificationHelper.isPolicyApiSupported()) {
            if (!zenHidden) {
                enableZenPref.setVisibility(View.GONE);
            }
            zenHidden = true;
        } else {
            enableZenCheckbox.setChecked(BmApp.settings.isZenEnabled());
        }
    }

    /**
     * Registers with ServiceLocator so the listener callbacks reach this fragment while it is
     * visible, then finishes any pending permission round trip by replaying the matching click.
     */
    @Override
    public void onResume() {
        super.onResume();
        ServiceLocator.register(this, true);
        // On return from a system settings page, the replayed click sees the expect flag and
        // either applies the new access or clears the flag.
        if (expectZenPermission) {
            onClick(enableZenPref);
        }
        if (expectFullScreenPermission) {
            onClick(wakeUpOnNoisePref);
        }
        // This runs before refreshAll, so the counts shown reflect the reporter's state after this
        // call.
        issueReporter.clearReports();

        refreshAll();
        versionTapCount = 0;

        if (highlightItem == null) {
            return;
        }

        // Scrolls so the row before the highlighted one sits at the top, leaving one row of
        // context. A row at child index 7 scrolls to child 6's top, and index 0 is clamped so
        // child 0 is used.
        final ViewGroup view = prefViews.get(highlightItem);
        final int prevViewIndex = Math.max(settingsRoot.indexOfChild(view) - 1, 0);
        final View prevView = settingsRoot.getChildAt(prevViewIndex);
        settingsScroll.scrollTo(0, prevView.getTop());
        // Only a TransitionDrawable background can be flashed. Four steps are posted 332 ms apart,
        // starting after one second, and each TransitionFlasher gets its step number.
        if (view.getBackground() instanceof TransitionDrawable) {
            final TransitionDrawable highlightAnim = (TransitionDrawable) view.getBackground();
            view.postDelayed(new TransitionFlasher(highlightAnim, (byte) 0), 1000L);
            view.postDelayed(new TransitionFlasher(highlightAnim, (byte) 1), 1332L);
            view.postDelayed(new TransitionFlasher(highlightAnim, (byte) 2), 1664L);
            view.postDelayed(new TransitionFlasher(highlightAnim, (byte) 3), 1996L);
        }
        // Cleared so that later resumes, such as returning from a dialog or another app, do not
        // scroll and flash again.
        highlightItem = null;
    }

    /**
     * Writes an expect key only when its flag is set, matching onCreate, which treats a missing
     * key as false.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (expectZenPermission) {
            outState.putBoolean("KEY_EXPECT_ZEN_PERMISSION", true);
        }
        if (expectFullScreenPermission) {
            outState.putBoolean("KEY_EXPECT_FULL_SCREEN_INTENT_PERMISSION", true);
        }
    }

    @Override
    public ScreenId getScreenType() {
        return ScreenId.SETTINGS;
    }

    /**
     * Single dispatcher for the rows. It compares the view id with each row id in turn and returns
     * after the first match; an unmatched id only logs a warning. Dialog rows show a
     * DialogFragment under a fixed tag and rely on its listener callback to refresh. Toggle rows
     * flip a boolean, persist it and redraw their row.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == UiIds.dnPref) {
            FragmentManager2 fm = getFragmentManager();
            final ModeDialog dlg = new ModeDialog();
            dlg.show(fm, "etprefdlg");
            return;
        }

        if (id == UiIds.themePref) {
            FragmentManager2 fm = getFragmentManager();
            final NightModeDialog dlg = new NightModeDialog();
            dlg.show(fm, "nightmodeprefdlg");
            return;
        }

        if (id == UiIds.tempScalePref) {
            FragmentManager2 fm = getFragmentManager();
            final TempScaleDialog dlg = new TempScaleDialog();
            dlg.show(fm, "tempscaleprefdlg");
            return;
        }

        // Flipping HQ also switches the stream quality in secretsPrefs between high and low. It
        // then calls onFinished on the SessionCallback from ServiceLocator and stores the flag
        // under hq_video_via_wifi; updateVideoPrefs redraws the checkboxes.
        if (id == UiIds.wifiHqPref) {
            final boolean hq = !BmApp.settings.hqVideoViaWifi;
            if (BmApp.settings.hqVideoViaWifi != hq) {
                BmApp.settings.hqVideoViaWifi = hq;
                BmApp.secretsPrefs.quality = hq ? StreamState.HIGH_QUALITY : StreamState.LOW_QUALITY;
                ((SessionCallback) ServiceLocator.get(SessionCallback.class)).onFinished();
                BmApp.settings.getPrefs().edit().putBoolean("hq_video_via_wifi", BmApp.settings.hqVideoViaWifi).apply();
            }
            updateVideoPrefs();
            return;
        }

        // Toggling video over mobile data notifies the session callback and persists the flag.
        // updateVideoPrefs then enables or disables the roaming row to match.
        if (id == UiIds.vvwoPref) {
            final boolean mv = !BmApp.settings.videoViaMobile;
            if (BmApp.settings.videoViaMobile != mv) {
                BmApp.settings.videoViaMobile = mv;
                ((SessionCallback) ServiceLocator.get(SessionCallback.class)).onFinished();
                BmApp.settings.getPrefs().edit().putBoolean("video_via_mobile", BmApp.settings.videoViaMobile).apply();
            }
            updateVideoPrefs();
            return;
        }

        // Clicks arrive only while updateVideoPrefs keeps this row enabled, that is, while video
        // over mobile data is on, because a disabled view does not deliver clicks.
        if (id == UiIds.roamingPref) {
            final boolean vr = !BmApp.settings.videoViaRoaming;
            if (BmApp.settings.videoViaRoaming != vr) {
                BmApp.settings.videoViaRoaming = vr;
                ((SessionCallback) ServiceLocator.get(SessionCallback.class)).onFinished();
                BmApp.settings.getPrefs().edit().putBoolean("video_via_roaming", BmApp.settings.videoViaRoaming).apply();
            }
            updateVideoPrefs();
            return;
        }

        // The toggle path runs when access is already granted or when the policy API is
        // unsupported.
        if (id == UiIds.enableZen) {
            if (NotificationHelper.hasPolicyAccess() || !NotificationHelper.isPolicyApiSupported()) {
                // While the expect flag is set, this expression forces true, so returning after
                // granting access turns the mode on. Otherwise it flips the value; for example,
                // enabled with no flag gives false.
                BmApp.settings.setZenEnabled(!(BmApp.settings.isZenEnabled() && !expectZenPermission));
                expectZenPermission = false;
                updateZenPref();
            } else if (expectZenPermission) {
                expectZenPermission = false;
                updateZenPref();
            } else if (NotificationHelper.openPolicySettings(getHostActivity())) {
                expectZenPermission = true;
            }
            return;
        }

        // Without the sensor, a toast explains why nothing happens. With it, the flag is flipped,
        // persisted and passed to the AmbientTemperatureSink through onMonitoringChanged.
        if (id == UiIds.tempPref) {
            final boolean ambientTemperatureAvailable = AmbientTemperatureSensor.isSupported();
            if (!ambientTemperatureAvailable) {
                Toast.makeText(getActivity(), StringResourceIds.pref_report_ambient_temperature_not_available, Toast.LENGTH_LONG).show();
                return;
            }

            final boolean aet = !BmApp.settings.ambientTemperatureEnabled;
            if (BmApp.settings.ambientTemperatureEnabled != aet) {
                BmApp.settings.ambientTemperatureEnabled = aet;
                BmApp.settings.getPrefs().edit().putBoolean("ambient_temperature_enabled", BmApp.settings.ambientTemperatureEnabled).apply();
                ((AmbientTemperatureSink) ServiceLocator.get(AmbientTemperatureSink.class)).onMonitoringChanged(BmApp.settings.ambientTemperatureEnabled);
            }
            tempCheckbox.setChecked(aet);
            if (!ambientTemperatureAvailable && aet) {
                Toast.makeText(getActivity(), "simulating ambient temperature sensor only!", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (id == UiIds.exposureControlPref) {
            final boolean ExposureControlEnabled = !BmApp.settings.exposureControlEnabled;
            if (BmApp.settings.exposureControlEnabled != ExposureControlEnabled) {
                BmApp.settings.exposureControlEnabled = ExposureControlEnabled;
                BmApp.settings.getPrefs().edit().putBoolean("exposure_control_enabled", BmApp.settings.exposureControlEnabled).apply();
                // apply the new setting to a running camera, if there is one
                synchronized (CameraController.class) {
                    // The class lock is taken first, then the session's exposureLock; new code
                    // touching both should keep that order. Validate asserts this runs off the
                    // camera thread. The exposure controller is changed only while active and
                    // differing, and reset is called when control is turned off.
                    if (CameraController.instance != null) {
                        final CameraVideoSession session = CameraController.instance;
                        Validate.isFalse(session.isOnCameraThread());
                        synchronized (session.exposureLock) {
                            final CameraExposureController exposure = session.outputSurfaceHolder;
                            if (exposure != null && exposure.active && exposure.enabled != ExposureControlEnabled) {
                                exposure.enabled = ExposureControlEnabled;
                                if (!ExposureControlEnabled) {
                                    exposure.reset();
                                }
                            }
                        }
                    }
                }
            }
            exposureControlCheckbox.setChecked(ExposureControlEnabled);
            return;
        }

        if (id == UiIds.beepOnNoisePref) {
            FragmentManager2 fm = getFragmentManager();
            final BeepToneDialogFragment dlg = new BeepToneDialogFragment();
            dlg.show(fm, "beeptoneprefdlg");
            return;
        }

        // Ignored on devices without support, where updateVibrateOnNoise already hides the row.
        if (id == UiIds.vibrateOnNoisePref) {
            if (!DeviceCapabilities.isSupported()) {
                return;
            }

            final boolean von = !BmApp.settings.vibrateOnCryingEnabled;
            if (BmApp.settings.vibrateOnCryingEnabled != von) {
                BmApp.settings.vibrateOnCryingEnabled = von;
                BmApp.settings.getPrefs().edit().putBoolean("vibrate_on_baby_crying_enabled", BmApp.settings.vibrateOnCryingEnabled).apply();
            }
            updateVibrateOnNoise();
            return;
        }

        if (id == UiIds.wakeUpDeviceOnNoisePref) {
            // The enabling path runs when the setting is off or a full-screen permission round
            // trip is pending; otherwise the click turns the setting off.
            if (expectFullScreenPermission || !BmApp.settings.isWakeUpOnNoise()) {
                // On API 33+ notification permission comes first. Request code 6 is answered in
                // onUnhandledEvent(int, Map), which re-enters this click.
                if (Build.VERSION.SDK_INT >= 33 && !NotificationHelper.hasPostNotificationsPermission()) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 6);
                    return;
                }

                // Without full-screen intent ability, the first click opens the permission page
                // and sets the expect flag if it opened. The replayed click after return, with the
                // flag set, falls through without enabling, so the setting stays off and the flag
                // is cleared below.
                if (!NotificationHelper.canShowFullScreenIntent()) {
                    if (!expectFullScreenPermission) {
                        if (NotificationHelper.ensureFullScreenPermission(getHostActivity(), true)) {
                            expectFullScreenPermission = true;
                        }
                        return;
                    }
                } else {
                    BmApp.settings.setWakeUpOnNoise(true);
                }
            } else {
                BmApp.settings.setWakeUpOnNoise(false);
            }

            // After the change, if the setting is on, the code checks that the critical session
            // channel may bypass do-not-disturb. If policy access is granted, it tries to turn
            // bypass on and reads the channel back to confirm.
            expectFullScreenPermission = false;
            wakeUpOnNoiseCheckbox.setChecked(BmApp.settings.isWakeUpOnNoise());
            if (BmApp.settings.isWakeUpOnNoise()) {
                boolean critchan_bypass_dnd_ok = false;
                NotificationHelper.ensureChannels();
                final NotificationManager notificationManager = BmApp.app.getSystemService(NotificationManager.class);
                final NotificationChannel channel = notificationManager.getNotificationChannel("CH0_SESSION_CRITICAL");
                critchan_bypass_dnd_ok = channel.canBypassDnd();
                if (!critchan_bypass_dnd_ok) {
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        channel.setBypassDnd(true);
                        notificationManager.createNotificationChannel(channel);
                        critchan_bypass_dnd_ok = notificationManager.getNotificationChannel("CH0_SESSION_CRITICAL").canBypassDnd();
                    }
                }
                // When bypass is still not possible, a warning snackbar is shown. It is built once
                // with an action tagged 6, kept in snackbar and reused on later clicks, and the
                // method returns without dismissing it.
                if (!critchan_bypass_dnd_ok) {
                    if (snackbar != null) {
                        if (!snackbar.isShown()) {
                            snackbar.show();
                        }
                    } else {
                        String message = formatString(StringResourceIds.warn_critical_channel_bypass_dnd, getString(StringResourceIds.pref_wake_up_device_on_baby_crying_name));
                        final SnackbarPresenter warning = new SnackbarPresenter(message, 10000, 1);
                        final Context context = requireContext();
                        warning.setBackgroundTint(CollectionUtils.getColor(context, Colors.snackbar_warning_bg_color));
                        warning.setMessageTextColor(CollectionUtils.getColor(context, Colors.snackbar_warning_text_color));
                        warning.setActionTextColor(CollectionUtils.getColor(context, Colors.snackbar_warning_text_color));
                        warning.setAction(StringResourceIds.action_show_critical_channel_setting, new ActionClickListener(this, (byte) 6));
                        snackbar = warning;
                        warning.show();
                    }
                    return;
                }
            }
            // Reached when the setting is off or bypass works, so any earlier warning is removed.
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            return;
        }

        if (id == UiIds.beepDuringCallPref) {
            if (BmApp.app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 5 is answered in onUnhandledEvent(int, Map), which turns beep-during-call
                // on rather than toggling it.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 5);
                return;
            }

            // With the permission held, the setting simply flips.
            final boolean bdc = !BmApp.settings.beepDuringCallEnabled;
            BmApp.settings.setBeepDuringCall(bdc);
            beepDuringCallCheckbox.setChecked(bdc);
            return;
        }

        if (id == UiIds.connlostTimeoutPref) {
            FragmentManager2 fm = getFragmentManager();
            final AlarmTimeoutDialog dlg = new AlarmTimeoutDialog();
            dlg.show(fm, "alarmtimeoutprefdlg");
            return;
        }

        if (id == UiIds.alarmRingtonePref) {
            FragmentManager2 fm = getFragmentManager();
            // The picker is preset with the currently stored ringtone uri.
            final Uri ringtoneUri = BmApp.settings.alarmRingtone().uri;
            final RingtonePickerFragment dlg = new RingtonePickerFragment(0);
            dlg.mediaPlayer = null;
            dlg.selectedUri = ringtoneUri;
            dlg.show(fm, "alarmtimeoutprefdlg");
            return;
        }

        // While no secret exists, the toggle is refused with a toast. Otherwise the flag is
        // flipped, stored in the secret preferences and the row redrawn.
        if (id == UiIds.automationControlPref) {
            if (automationHidden) {
                Toast.makeText(getActivity(), StringResourceIds.pref_automation_control_require_secret, Toast.LENGTH_LONG).show();
            } else {
                final boolean enabled = !BmApp.secretsPrefs.automationControlEnabled;
                if (BmApp.secretsPrefs.automationControlEnabled != enabled) {
                    BmApp.secretsPrefs.automationControlEnabled = enabled;
                    BmApp.secretsPrefs.getSecretPrefs().edit().putBoolean("automation_control_enabled", enabled).apply();
                }
                updateAutomationControl();
            }
            return;
        }

        if (id == UiIds.automationControlSecretPref) {
            FragmentManager2 fm = getFragmentManager();
            final AutomationSecretDialog dlg = new AutomationSecretDialog();
            dlg.show(fm, "autocsprefdlg");
            return;
        }

        if (id == UiIds.automationExposePref) {
            final boolean enabled = !BmApp.secretsPrefs.automationExposeEnabled;
            if (BmApp.secretsPrefs.automationExposeEnabled != enabled) {
                BmApp.secretsPrefs.automationExposeEnabled = enabled;
                BmApp.secretsPrefs.getSecretPrefs().edit().putBoolean("automation_expose_enabled", enabled).apply();
                // Turning exposure on sends a state broadcast right away if state changed since
                // the last one sent, judged by comparing updateCount with lastSentCount.
                if (BmApp.secretsPrefs.automationExposeEnabled) {
                    final FlatTable ds = SettingsCallbackStore.instance;
                    if (ds.lastSentCount != ds.updateCount && BmApp.secretsPrefs.automationExposeEnabled) {
                        ds.sendStateBroadcast(null);
                    }
                }
            }
            updateAutomationControl();
            return;
        }

        if (id == UiIds.automationDocsPref) {
            final Context context = getContext();
            final String url = context.getString(StringResourceIds.url_automation_docs);
            CollectionUtils.openUrl(context, "https://" + context.getString(StringResourceIds.dormi_web) + url);
            return;
        }

        if (id == UiIds.dkmaPref) {
            // The manufacturer goes into the URL in lowercase with spaces as hyphens; for example,
            // "Sony Mobile" becomes "sony-mobile".
            final String url = formatString(StringResourceIds.url_dkma, Build.MANUFACTURER.toLowerCase(Locale.ROOT).replace(" ", "-"));
            CollectionUtils.openUrl(getContext(), url);
            return;
        }

        if (id == UiIds.faqPref) {
            final Context context = getContext();
            final String url = context.getString(StringResourceIds.url_faq);
            CollectionUtils.openUrl(context, "https://" + context.getString(StringResourceIds.dormi_web) + url);
            return;
        }

        // The plain row sends a mail without report contents. The crash row passes ISSUE as the
        // limit, which includes each report type whose ordinal is at most ISSUE's.
        if (id == UiIds.reportIssuesPref) {
            sendIssueReport(null);
            return;
        }

        if (id == UiIds.reportCrashPref) {
            sendIssueReport(ReportType.ISSUE);
            return;
        }

        if (id == UiIds.tosPref) {
            CollectionUtils.openUrlRes(requireContext(), StringResourceIds.url_terms_of_service);
            return;
        }

        // repeated taps on the version entry trigger test reports and crashes
        if (id == UiIds.versionPref) {
            // The first tap schedules a TestCrashTask on the UI handler after two seconds. Five
            // taps create a test issue report and refresh the counts. Ten taps start a
            // TestCrashTask thread, but only while a session is active. Fifteen taps log a test
            // exception.
            versionTapCount += 1;
            if (versionTapCount == 1) {
                BmApp.uiHandler.postDelayed(new TestCrashTask(this, (byte) 1), 2000);
            }
            if (versionTapCount == 5) {
                ErrorReporter.report(new ApiStatusException("TEST Issue"), null);
                Toast.makeText(getActivity(), "Creating a TEST issue report", Toast.LENGTH_SHORT).show();
                issueReporter.clearReports();
                refreshAll();
                return;
            }
            if (versionTapCount == 10 && BmApp.app.isSessionActive()) {
                final Thread t2 = new Thread(new TestCrashTask(this, (byte) 0));
                t2.setName("ForcedCrash");
                t2.start();
                Toast.makeText(getActivity(), "Forced crash in 10s", Toast.LENGTH_SHORT).show();
                return;
            }
            if (versionTapCount == 15) {
                Throwable x = new ApiStatusException("TEST Crash");
                Logger3.log(x.getMessage(), x);
                return;
            }
            return;
        }

        Logger3.logWarning("Unknown setting view clicked: " + id);
    }

    /**
     * Builds an email subject and body and hands them to CollectionUtils.sendEmail. With a limit,
     * the subject gets the counts; for example, 1 crash, 2 errors and 0 issues append "(1/2/0)".
     * The body joins each existing report file of the included types under its type name, deleting
     * each file once read. A file that fails to read adds an error line, is logged, and the loop
     * continues.
     */
    public final void sendIssueReport(ReportType limit) {
        String body;
        String subject;
        if (limit != null) {
            final List<String> crashReports = issueReporter.reports.get(ReportType.CRASH);
            final int crashReportsCount = crashReports == null ? 0 : crashReports.size();
            final List<String> errReports = issueReporter.reports.get(ReportType.ERROR);
            final int errReportsCount = errReports == null ? 0 : errReports.size();
            final List<String> issueReports = issueReporter.reports.get(ReportType.ISSUE);
            final int issueReportsCount = issueReports == null ? 0 : issueReports.size();

            subject = formatString(StringResourceIds.report_issue_email_subject, getString(StringResourceIds.app_name));
            subject = subject + "(" + crashReportsCount + "/" + errReportsCount + "/" + issueReportsCount + ")";

            final StringBuilder text = new StringBuilder();

            for (ReportType rt : ReportType.values()) {
                if (rt.ordinal() > limit.ordinal()) {
                    continue;
                }
                for (String path : issueReporter.reports.get(rt)) {
                    try {
                        final File f = new File(ErrorReporter.logDir, path);
                        // Listed files that no longer exist are skipped without a header.
                        if (!f.exists()) {
                            continue;
                        }
                        text.append(rt.name()).append(":\n");
                        final BufferedReader in = new BufferedReader(new FileReader(f));
                        String str;
                        while ((str = in.readLine()) != null) {
                            text.append(str).append("\n");
                        }
                        text.append("\n");
                        in.close();
                        f.delete();
                    } catch (Exception x) {
                        text.append("error").append(x.getMessage()).append("\n\n");
                        ErrorReporter.logger.error("Error de-serializing exception from file " + path, x);
                    }
                }
            }

            body = text.toString();
        } else {
            subject = formatString(StringResourceIds.report_issue_email_subject, getString(StringResourceIds.app_name));
            body = "Info: ";
        }
        CollectionUtils.sendEmail(requireContext(), subject, body, true);
    }

    /**
     * Receives permission results by request code. Code 5 enables beep during call and refreshes;
     * code 6 refreshes the notification and replays the wake-up click. It returns true only for a
     * granted permission under these codes, while a denial returns false and leaves settings
     * unchanged.
     */
    @Override
    public boolean onUnhandledEvent(int rid, Map results) {
        if (rid == 5) {
            final Boolean permissionGranted = (Boolean) results.get(Manifest.permission.READ_PHONE_STATE);
            if (Boolean.TRUE.equals(permissionGranted)) {
                BmApp.app.permissionChecker.cancel();
                BmApp.settings.setBeepDuringCall(true);
                refreshAll();
                return true;
            }
        } else if (rid == 6) {
            final Boolean permissionGranted = (Boolean) results.get(Manifest.permission.POST_NOTIFICATIONS);
            if (Boolean.TRUE.equals(permissionGranted)) {
                NotificationHelper.refreshNotification();
                onClick(wakeUpOnNoisePref);
                return true;
            }
        }
        return false;
    }

    /**
     * Like the callbacks below, this redraws the whole screen rather than single rows, keeping
     * refreshAll the one place that copies settings into the views.
     */
    @Override
    public void onResult(TemperatureScale scale) {
        refreshAll();
    }


    @Override
    public void onNightModeChanged() {
        refreshAll();
    }

    @Override
    public void onDeviceNameChanged(String name) {
        refreshAll();
    }

    @Override
    public void onReadyEvent() {
        refreshAll();
    }

    /**
     * Unregisters from ServiceLocator so callbacks stop while the fragment is hidden, and
     * dismisses any warning snackbar; the next wake-up click builds a fresh one.
     */
    @Override
    public void onPause() {
        ServiceLocator.unregister(this);
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        called = true;
    }

    @Override
    public void onStringEvent(String temperatureScaleName) {
        refreshAll();
    }

    @Override
    public void onValue(BeepTone beepTone) {
        refreshAll();
    }

    /**
     * A secret change only affects the automation rows, so only they are redrawn.
     */
    @Override
    public void onSecretChanged(String secret) {
        updateAutomationControl();
    }

}
