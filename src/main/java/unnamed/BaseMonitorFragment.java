/*
 * Abstract base for the monitoring screens: it binds the main text view to the app-wide presenter,
 * gates the start control behind a chain of permission and battery checks, and shows or hides
 * error and warning snackbars as session and billing state change. onCreate fetches the presenter
 * and restores two pending flags. onCreateView inflates and binds the views. onResume rebinds,
 * registers with ServiceLocator and acts on the pending flags, and onPause undoes that. Subclasses
 * supply the role and the view refresh that most callbacks forward to.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.BmActivity;
import com.dortavan.dormi.ui.view.ControlView;
import com.dortavan.dormi.ui.view.MainTextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public abstract class BaseMonitorFragment
  extends BaseScreenFragment
  implements CountListener, MonitorUiCallbacks, NullListener, SessionEventListener, BillingStateListener, DialogErrorHandler, InitializationCallback {
  public ControlView controlView;
  public MainTextView mainTextView;
  /**
   * Taken from getScheduler in onCreate; bindMainViews attaches mainTextView to it and onPause
   * detaches it.
   */
  public DisplayState monitorPresenter;
  public MenuItem videoToggleItem;
  /**
   * Non-null while the no-monitoring-time snackbar is shown, which makes showNoMonitoringTimeLeft
   * return early.
   */
  public SnackbarPresenter errorSnackbar;
  public SnackbarPresenter warningSnackbar;
  /**
   * Set whenever onStartClicked leaves to ask for a permission or the battery whitelist; onResume
   * consumes it, and a denial in onUnhandledEvent clears it.
   */
  public boolean pendingPermissionRequest = false;
  /**
   * Set before the whitelist request; the next onResume clears it and, if the app is still
   * optimized, drops the pending start.
   */
  public boolean pendingWhitelistResult = false;

  /**
   * Binds the presenter to mainTextView unless it already holds that same view, then shows the
   * idle status when no session is active.
   */
  public final void bindMainViews() {
    DisplayState presenter = this.monitorPresenter;
    MainTextView textView = this.mainTextView;
    Validate.notNull(textView);
    Reference reference = presenter.viewRef;
    MainTextView previous = reference != null ? (MainTextView) reference.get() : null;
    // Attach only when the presenter is not already bound to this view.
    if (reference == null || previous != textView) {
      if (reference != null) {
        // The Validate.isNull call below checks that detachView left viewRef null before the new
        // weak reference is stored.
        presenter.detachView(previous);
      }
      Validate.isNull(presenter.viewRef);
      presenter.viewRef = new WeakReference<>(textView);
      presenter.attached = true;
      // For the child role the live region is set to 0 (ACCESSIBILITY_LIVE_REGION_NONE) and the
      // description cleared, so text changes are not announced.
      boolean childRole = BmApp.settings.lastMode == PeerRole.CHILD;
      presenter.childMode = childRole;
      if (childRole) {
        textView.setAccessibilityLiveRegion(0);
        textView.setContentDescription(null);
      }
      DelayedTask pendingItem = null;
      // The first media task that is not ready becomes the pending item; it stays null when all
      // are ready or there are none.
      for (DelayedTask mediaLoaderCache : BmApp.app.getMediaCache().tasks) {
        if (!mediaLoaderCache.isReady()) {
          pendingItem = mediaLoaderCache;
          break;
        }
      }
      presenter.pendingItem = pendingItem;
      if (pendingItem != null || presenter.messageId != 0) {
        // The flag is true for a message updated under 2000 ms ago, e.g. updated at uptime 10000
        // and now 11500 gives true, now 12500 gives false.
        presenter.refreshText(presenter.messageId != 0 && SystemClock.uptimeMillis() - presenter.lastUpdateTime < 2000L);
      }
      ServiceLocator.register(presenter, true);
    }
    if (!BmApp.app.isSessionActive()) {
      this.showSessionStatus();
    }
  }

  public final boolean isBatteryOptimized() {
    // "power" is Context.POWER_SERVICE; true means the package is not on the battery-optimization
    // whitelist.
    PowerManager powerManager = (PowerManager) this.requireContext().getSystemService("power");
    return !powerManager.isIgnoringBatteryOptimizations(BmApp.app.getPackageName());
  }

  public final void requestIgnoreBatteryOptimizations() {
    // Set before launching so onResume checks the outcome; if no activity handles the intent, a
    // dialog is shown and the flag stays set.
    this.pendingWhitelistResult = true;
    try {
      Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
      intent.setData(Uri.parse("package:" + BmApp.app.getPackageName()));
      this.startActivity(intent);
    } catch (ActivityNotFoundException activityNotFoundException) {
      MessageDialogFragment.showMessage((BmActivity)
                                          this.getActivity(), "Battery Optimization", this.getString(StringResourceIds.err_battery_optimizations));
    }
  }

  @Override
  public final void showNoMonitoringTimeLeft() {
    if (this.errorSnackbar != null) {
      return;
    }
    SnackbarPresenter snackbar = new SnackbarPresenter(this.getString(StringResourceIds.err_no_monitoring_time_left), -2, 2);
    Context context = this.requireContext();
    snackbar.setBackgroundTint(ThemeColors.getThemeAttrColor(context, Colors.snackbar_error_text_color));
    snackbar.setMessageTextColor(ThemeColors.getThemeAttrColor(context, Colors.snackbar_error_bg_color));
    snackbar.setActionTextColor(ThemeColors.getThemeAttrColor(context, Colors.snackbar_error_bg_color));
    snackbar.setAction(StringResourceIds.action_on_err_no_monitoring_time_left, new ActionClickListener(this, (byte) 5));
    snackbar.show();
    this.errorSnackbar = snackbar;
  }

  /**
   * Only a paired device gets a message: alarm state 1 shows the session-crashed text, otherwise
   * the presenter shows the slide-to-start text.
   */
  public final void showSessionStatus() {
    if (!BmApp.secretsPrefs.devicePaired) {
      return;
    }
    if (BmApp.app.getStateMachine().alarmState == 1) {
      BmApp.app.getScheduler().showMessage(2, StringResourceIds.main_text_session_crashed, null, true, false);
      return;
    }
    if (BmApp.secretsPrefs.devicePaired) {
      this.monitorPresenter.showMessage(2, StringResourceIds.main_text_slide_token_to_start, null, false, false);
      return;
    }
    Logger3.fail("FIXME");
  }

  public abstract void updateViews();

  /**
   * Decides the microphone check, the free-allowance warning and the role passed to switchMode and
   * the role dialog.
   */
  public abstract PeerRole getRole();

  @Override
  public final void hideErrorSnackbar() {
    SnackbarPresenter snackbar = this.errorSnackbar;
    if (snackbar == null) {
      return;
    }
    snackbar.dismiss();
    this.errorSnackbar = null;
  }

  @Override
  public final void hideWarningSnackbar() {
    SnackbarPresenter snackbar = this.warningSnackbar;
    if (snackbar == null) {
      return;
    }
    snackbar.dismiss();
    this.warningSnackbar = null;
  }

  /**
   * Stops at the first missing requirement, setting pendingPermissionRequest and returning true.
   * The checks run in this order: notifications on API 33+, local network on API 37+, the battery
   * whitelist, then the microphone for a child. A permission result of 0 is PERMISSION_GRANTED.
   * With all in place it returns false for an unpaired device, true without action while a session
   * runs, and otherwise switches to this role.
   */
  @Override
  public boolean onStartClicked() {
    if (Build.VERSION.SDK_INT >= 33 && BmApp.app.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
      this.pendingPermissionRequest = true;
      this.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 4);
      return true;
    }
    if (Build.VERSION.SDK_INT >= 37 && BmApp.app.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != 0) {
      this.pendingPermissionRequest = true;
      this.requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 7);
      return true;
    }
    if (this.isBatteryOptimized()) {
      this.pendingPermissionRequest = true;
      this.requestIgnoreBatteryOptimizations();
      return true;
    }
    // The child listens to the room: monitoring refuses to start without the microphone.
    if (this.getRole() == PeerRole.CHILD && BmApp.app.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
      this.pendingPermissionRequest = true;
      this.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
      return true;
    }
    if (!BmApp.secretsPrefs.devicePaired) {
      return false;
    }
    if (BmApp.app.isSessionActive()) {
      return true;
    }
    BmApp.app.switchMode(this.getRole(), false);
    return true;
  }

  /**
   * Handles request codes 4 (notifications) and 7 (local network), with the map giving the granted
   * state per permission. A grant returns true, and code 4 also refreshes the notification. A
   * denial clears the pending start, refreshes the control view and returns false, as does any
   * other code.
   */
  @Override
  public boolean onUnhandledEvent(int requestCode, Map map) {
    if (requestCode != 4) {
      if (requestCode == 7) {
        if (Boolean.TRUE.equals(map.get("android.permission.ACCESS_LOCAL_NETWORK"))) {
          return true;
        }
        this.pendingPermissionRequest = false;
        this.controlView.refreshState();
      }
    } else {
      if (Boolean.TRUE.equals(map.get("android.permission.POST_NOTIFICATIONS"))) {
        NotificationHelper.refreshNotification();
        return true;
      }
      this.pendingPermissionRequest = false;
      this.controlView.refreshState();
    }
    return false;
  }

  public void onChildStateChanged(boolean first, boolean second) {
    this.updateViews();
  }

  /**
   * Reads the same keys onSaveInstanceState writes; without a bundle both flags keep their false
   * defaults.
   */
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.invalidateMenuIfNeeded();
    this.monitorPresenter = BmApp.app.getScheduler();
    ((BmActivity) this.getActivity()).invalidateOptionsMenu();
    if (bundle != null) {
      this.pendingWhitelistResult = bundle.getBoolean("KEY_PENDING_PM_WHITELIST_RESULT", false);
      this.pendingPermissionRequest = bundle.getBoolean("KEY_PENDING_ON_START_CLICKED", false);
    }
  }

  public void onCountChanged(int count) {
    this.updateViews();
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menu.clear();
    menuInflater.inflate(MenuIds.menu_main, menu);
  }

  /**
   * Binds only after both views are found, because bindMainViews requires a non-null mainTextView.
   */
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, int layoutResId) {
    View view = layoutInflater.inflate(layoutResId, viewGroup, false);
    this.controlView = (ControlView) view.findViewById(UiIds.control_view);
    this.controlView.setControlViewListener(this);
    this.mainTextView = (MainTextView) view.findViewById(UiIds.main_text_view);
    this.bindMainViews();
    return view;
  }

  @Override
  public final void onDestroyView() {
    this.controlView.setControlViewListener(null);
    this.called = true;
  }

  public void onEvent(InterfaceAddressSet interfaceAddressSet) {
    this.updateViews();
  }

  public void onEvent(PeerInfo5 peerInfo5) {
    this.updateViews();
  }

  @Override
  public final void onStatusMessage(String message, boolean flag) {
    if (!BmApp.app.isSessionActive()) {
      this.showSessionStatus();
    }
  }

  /**
   * Undoes onResume: unregisters this fragment and the control view, detaches the text view, drops
   * the pending hide callback and dismisses both tracked snackbars.
   */
  @Override
  public void onPause() {
    this.called = true;
    ServiceLocator.unregister(this);
    this.monitorPresenter.detachView(this.mainTextView);
    this.mainTextView.resetAnimation();
    ControlView controlView = this.controlView;
    controlView.removeCallbacks(controlView.hideRunnable);
    ServiceLocator.unregister(controlView);
    this.hideErrorSnackbar();
    this.hideWarningSnackbar();
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    this.videoToggleItem = menu.findItem(UiIds.action_video_toggle);
    this.updateViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.bindMainViews();
    ServiceLocator.register(this, true);
    ServiceLocator.register(this.controlView, true);
    this.updateViews();
    SessionController session = BmApp.app.activeSession;
    BillingState state;
    boolean sessionRunning;
    // Running means an active session whose state is non-null with a code other than 3.
    if (session != null && (state = session.getState()) != null && state.code != 3) {
      sessionRunning = true;
    } else {
      sessionRunning = false;
    }
    boolean noTimeLeft = sessionRunning && session.getPeersState() == PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER;
    // If the app is still optimized, the pending start is dropped and the snackbar shown. If it
    // was whitelisted, pendingPermissionRequest stays set and the next block resumes the start.
    if (this.pendingWhitelistResult) {
      this.pendingWhitelistResult = false;
      if (this.isBatteryOptimized()) {
        this.pendingPermissionRequest = false;
        this.showBatteryOptimizationSnackbar();
      }
    } else if (sessionRunning && this.isBatteryOptimized()) {
      this.showBatteryOptimizationSnackbar();
    }
    if (this.pendingPermissionRequest) {
      this.pendingPermissionRequest = false;
      ControlView controlView = this.controlView;
      // A running session only resets the selection; otherwise the selection resets with true and
      // a deferred action is posted to the UI handler.
      if (sessionRunning) {
        controlView.resetSelection(false);
      } else {
        controlView.resetSelection(true);
        DeferredAction action = new DeferredAction(this, (byte) 29);
        BmApp.uiHandler.post(action);
      }
    } else {
      this.controlView.resetSelection(false);
    }
    if (noTimeLeft) {
      this.showNoMonitoringTimeLeft();
    } else {
      this.hideErrorSnackbar();
    }
    this.showFreeAllowanceWarning();
    if (BmApp.settings.suddenDeathDetected) {
      SuddenDeathDialogFragment.show((BmActivity) this.getActivity(), true);
    }
    // The last session stopped on an audio error: told once, until the dialog is dismissed.
    FragmentManager2 dialogs = ((BmActivity) this.getActivity()).l0();
    if (BmApp.settings.audioErrorDuringLastSession && dialogs.findByTag("AudioErrorDialogFragment") == null) {
      AudioErrorDialogFragment dlg = new AudioErrorDialogFragment(0);
      dlg.errorCode = BmApp.settings.audioErrorCode;
      dlg.show(dialogs, "AudioErrorDialogFragment");
    }
  }

  /**
   * Lets a start interrupted by a permission prompt continue after the fragment is recreated.
   */
  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    bundle.putBoolean("KEY_PENDING_PM_WHITELIST_RESULT", this.pendingWhitelistResult);
    bundle.putBoolean("KEY_PENDING_ON_START_CLICKED", this.pendingPermissionRequest);
  }

  /**
   * On DONE it shows the idle status and hides both snackbars. Volume keys then control stream 3
   * (STREAM_MUSIC) while a session is active, and the default stream (Integer.MIN_VALUE)
   * otherwise.
   */
  @Override
  public void onStateChanged(BillingState previousState, BillingState newState) {
    if (newState == BillingState.DONE) {
      this.showSessionStatus();
      this.hideErrorSnackbar();
      this.hideWarningSnackbar();
    }
    Activity activity = this.getActivity();
    if (activity == null) {
      return;
    }
    activity.setVolumeControlStream(BmApp.app.isSessionActive() ? 3 : Integer.MIN_VALUE);
  }

  public void onStopped() {
    this.updateViews();
  }

  @Override
  public void refreshUi() {
    this.updateViews();
  }

  public void onUpdate() {
    this.updateViews();
  }

  /**
   * Not stored in a field, so the hide methods never dismiss it and each call shows a new one.
   */
  public final void showBatteryOptimizationSnackbar() {
    SnackbarPresenter snackbar = new SnackbarPresenter(this.getString(StringResourceIds.err_battery_optimizations), 5000, 3);
    Context context = this.requireContext();
    snackbar.setBackgroundTint(ThemeColors.getThemeAttrColor(context, Colors.snackbar_error_bg_color));
    snackbar.setMessageTextColor(ThemeColors.getThemeAttrColor(context, Colors.snackbar_error_text_color));
    snackbar.setActionTextColor(ThemeColors.getThemeAttrColor(context, Colors.snackbar_error_text_color));
    snackbar.setAction(StringResourceIds.action_on_err_battery_optimization, new ClickDispatcher(this, snackbar, (byte) 3));
    snackbar.show();
  }

  /**
   * Shown only for the parent role, when no warning is shown yet and the active ParentSession has
   * freeTrialPending set.
   */
  @Override
  public final void showFreeAllowanceWarning() {
    if (this.getRole() != PeerRole.PARENT) {
      return;
    }
    if (this.warningSnackbar != null) {
      return;
    }
    SessionController session = BmApp.app.activeSession;
    if (!(session instanceof ParentSession)) {
      return;
    }
    ParentSession parentSession = (ParentSession) session;
    if (!parentSession.freeTrialPending) {
      return;
    }
    SnackbarPresenter snackbar = new SnackbarPresenter(this.getString(StringResourceIds.main_text_free_allowance_depleted), -2, 1);
    Context context = this.requireContext();
    snackbar.setBackgroundTint(ThemeColors.getThemeAttrColor(context, Colors.snackbar_info_bg_color));
    snackbar.setMessageTextColor(ThemeColors.getThemeAttrColor(context, Colors.snackbar_info_text_color));
    snackbar.setActionTextColor(ThemeColors.getThemeAttrColor(context, Colors.snackbar_info_text_color));
    snackbar.setAction(StringResourceIds.action_main_text_free_allowance_depleted, new ClickDispatcher(this, parentSession, (byte) 2));
    // The snackbar's callback list is created on first use, and the observer is added to it before
    // show.
    ChangeHolderObserver changeHolderObserver = new ChangeHolderObserver(snackbar, new DialogDismissListener2(this, parentSession));
    CustomSnackbar snackbarState = snackbar.snackbar;
    ArrayList callbacks = snackbarState.callbacks;
    if (callbacks == null) {
      callbacks = new ArrayList<>();
      snackbarState.callbacks = callbacks;
    }
    callbacks.add(changeHolderObserver);
    snackbar.show();
    this.warningSnackbar = snackbar;
  }

  @Override
  public final void showRoleDialog(boolean isAvailable, boolean isActive) {
    BmActivity bmActivity = (BmActivity) this.getActivity();
    PeerRole peerRole = this.getRole();
    RoleDialogFragment dialog = new RoleDialogFragment();
    dialog.isAvailable = isAvailable;
    dialog.isActive = isActive;
    dialog.role = peerRole;
    dialog.show(bmActivity.l0(), "ipvad");
  }

}
