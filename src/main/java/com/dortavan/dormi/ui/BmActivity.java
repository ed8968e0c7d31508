/*
 * The app's main activity hosts every screen in one main container with a footer container beside
 * it, and switches between them through showScreen. It also owns the navigation drawer, the
 * mic-sensitivity controls, and the window's lockscreen, dimming and keep-screen-on state. Intents
 * arrive through onCreate and onNewIntent and go to handleIntent, which applies window extras at
 * once but only records screen requests as flags. showScreen refuses to run before onPostResume
 * sets resumed, so onPostResume carries those requests out. The drawer is inflated lazily, and the
 * listeners registered in onPostResume are unregistered in onPause.
 */
package com.dortavan.dormi.ui;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.billing.BillingProviderImpl;
import com.dortavan.dormi.ui.view.DrawerLayoutExt;
import com.dortavan.dormi.ui.view.HScrollableSeekBar;
import com.dortavan.dormi.video.VideoDisplay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

import unnamed.ActionBarCompat;
import unnamed.ActionLongClickListener;
import unnamed.ActivityLogFragment;
import unnamed.ActivityProvider;
import unnamed.ActivityTask;
import unnamed.AppCompatStateSaver;
import unnamed.ScreenTimeoutHandler;
import unnamed.ArrayUtil;
import unnamed.AudioRecordingMonitor;
import unnamed.AutodiscoveryFragment;
import unnamed.AutomationAction;
import unnamed.AutomationAction2;
import unnamed.DrawerLayout;
import unnamed.BaseFragment;
import unnamed.RemainingTimeFragment;
import unnamed.BillingFragment;
import unnamed.BillingManager;
import unnamed.BillingTask;
import unnamed.BillingTaskManager;
import unnamed.BindingHelpFragment;
import unnamed.DeviceBindingFragment;
import unnamed.DispatchAction;
import unnamed.CheckedChangeListener;
import unnamed.Checks;
import unnamed.ChildMainFragment;
import unnamed.ClickHandler;
import unnamed.CompanionApp;
import unnamed.AddCompanionDialogFragment;
import unnamed.ConsumerBindingFragment;
import unnamed.FooterStatusFragment;
import unnamed.ErrorReporter;
import unnamed.DefaultSettings;
import unnamed.DispatchTask;
import unnamed.Descriptor;
import unnamed.DeviceDetailsFragment;
import unnamed.Slot;
import unnamed.DeviceListFragment;
import unnamed.MonitoringSettings;
import unnamed.SettingsCallbackStore;
import unnamed.DiscountInfo;
import unnamed.DiscountOfferType;
import unnamed.DiscountOfferDialogFragment;
import unnamed.PromoDiscountManager;
import unnamed.DrawableIds;
import unnamed.NavDrawerToggle;
import unnamed.BaseFragmentGroupView;
import unnamed.EnumUtil;
import unnamed.Preconditions;
import unnamed.ForegroundProvider;
import unnamed.ScreenId;
import unnamed.VideoMode;
import unnamed.BackStackEntry;
import unnamed.FragmentManager2;
import unnamed.Capacitor;
import unnamed.GidPublisherFragment;
import unnamed.BindingGroupActionFragment;
import unnamed.GroupCreateFragment;
import unnamed.GroupManagementFragment;
import unnamed.GroupController;
import unnamed.InsetsHelper;
import unnamed.LayoutIds;
import unnamed.JoinGroupRequestDialog;
import unnamed.LifecycleCallback;
import unnamed.ListenerRegistry2;
import unnamed.Logger2;
import unnamed.MessageListener;
import unnamed.MicListener;
import unnamed.MicStatus;
import unnamed.ModeListener;
import unnamed.OfferType;
import unnamed.ParentMainFragment;
import unnamed.ParentSession;
import unnamed.PeerRole;
import unnamed.PrivacyFragment;
import unnamed.PrivacyRewardsFragment;
import unnamed.ProgressBarUpdater;
import unnamed.PromptScheduler;
import unnamed.ProtoUtil;
import unnamed.JoinGroupRequestListener;
import unnamed.PurchaseStatus;
import unnamed.RestarterStateProvider;
import unnamed.RewardsBillingFragment;
import unnamed.BmActivityCallback;
import unnamed.SeekBarListener;
import unnamed.ServiceLocator;
import unnamed.SessionAlarmNotifier;
import unnamed.ActivityStateListener;
import unnamed.SettingsFragment;
import unnamed.SnackbarPresenter;
import unnamed.StateRegistry;
import unnamed.StringResourceIds;
import unnamed.SubscriptionManager;
import unnamed.TaskCallback;
import unnamed.TermsFragment;
import unnamed.Colors;
import unnamed.TimeUtil;
import unnamed.UiIds;
import unnamed.UiUtils;
import unnamed.UnpairedMainFragment;
import unnamed.ViewListenerHelper;
import unnamed.ActivityCallbackAdapter;

public class BmActivity extends androidx.appcompat.app.a implements ActivityProvider, MessageListener, ForegroundProvider, GroupController {
    /**
     * onCreate indexes this array by the ordinal of appMode to pick the starting screen when no
     * saved screen exists, so entry i must be the main screen for the PeerRole with ordinal i.
     */
    public static final ScreenId[] MAIN_SCREENS = {ScreenId.CHILD_MAIN_SCREEN, ScreenId.PARENT_MAIN_SCREEN};

    /**
     * Held as a field so syncSeekBar can detach and reattach the same instance around a
     * programmatic setProgress.
     */
    public final SeekBarListener seekBarListener = new SeekBarListener(this);
    /**
     * Reattached by applyMicSensitivity after each programmatic setChecked, so changes made in
     * code never reach it.
     */
    public final CheckedChangeListener micSwitchListener = new CheckedChangeListener(this, (byte) 2);
    /**
     * This and the next two listeners are registered in onPostResume and unregistered in onPause
     * by the same instance, so they only hear events while the activity is resumed.
     */
    public final ActivityStateListener sessionListener = new ActivityStateListener(this);
    public final LifecycleCallback lifecycleListener = new LifecycleCallback(this, (byte) 0);
    public final JoinGroupRequestListener purchaseListener = new JoinGroupRequestListener(this);

    public DrawerLayoutExt drawerLayout;
    /**
     * Inflated at most once, by inflateDrawerItems; drawerInflated records that the inflation has
     * happened.
     */
    public ViewStub drawerStub;
    public ViewGroup navDrawerItems; // inflated children from drawerStub R.id.nav_drawer_items
    /**
     * Created in onCreate and synced again in onPostCreate and onConfigurationChanged;
     * onOptionsItemSelected reads its indicator flag and drawer.
     */
    public NavDrawerToggle drawerToggle;

    public final Logger2 logger = new Logger2(BmActivity.class);

    /**
     * Set in onCreate from the saved "LDF" key or from MAIN_SCREENS, and written back under "LDF"
     * in onSaveInstanceState; a null value skips all saving there.
     */
    public ScreenId currentScreen;
    /**
     * Starts as CHILD but onCreate replaces it with the stored last mode; after that only
     * selectModeScreen changes it.
     */
    public PeerRole appMode = PeerRole.CHILD;

    /**
     * Stays 0 until applyMicSensitivity sets 1 (auto), 2 (manual) or 3 (not available). Because 0
     * matches none of these, the first call never takes the unchanged early return.
     */
    public int sensitivityMode;
    public SlidingUpPanelLayout slidingPanel;
    public View dimmedFilter;

    /**
     * Reference count of keep-screen-on requests; FLAG_KEEP_SCREEN_ON is set while the count is
     * above zero, and the count survives recreation under "KSO".
     */
    public int keepScreenOnCount;

    /**
     * True only between onPostResume and onPause; showScreen refuses to run while it is false.
     */
    public boolean resumed;
    public boolean foreground;
    /**
     * showWhenLockedApplied is the value last passed to setShowWhenLocked, while
     * showOverLockscreen is the requested value; both are saved so a recreated activity doesn't
     * reapply a state that is already set.
     */
    public boolean showWhenLockedApplied;
    public boolean showOverLockscreen;
    /**
     * dimmedScreen tracks whether applyDimming last dimmed the window; dimRequested tracks what
     * intents asked for, and only dimRequested is saved.
     */
    public boolean dimmedScreen;
    public boolean dimRequested;
    /**
     * Restored from "NDO" and used to seed the drawer back callback, the menu-key toggle and
     * updateSecondaryProgress.
     */
    public boolean navDrawerOpen;
    public boolean drawerInflated;

    public View childNavItem, parentNavItem, micSensitivityRow;
    /**
     * Resolved once in onCreate; applySystemBarColors picks among them for the status and
     * navigation bars.
     */
    public int toolbarColor, footerColor, termsColor;
    /**
     * Found only on SDK 35 and later, so both stay null on older systems; applySystemBarColors
     * touches them only under the same version check.
     */
    public View topInsetView;
    public View bottomInsetView;

    /**
     * Each of these request flags is set while the activity can't change screens, and cleared by
     * onPostResume when it acts on it.
     */
    public boolean pendingMainScreen;
    public boolean openBillingRequested;
    public boolean showActivityLogRequested;
    public boolean termsPending;
    public boolean joinGroupRequested;
    /**
     * Set by the open-billing deep link with the finish extra; showScreen clears it when the app
     * leaves a billing screen for a non-billing one, and it is saved under "FADL".
     */
    public boolean finishAfterBilling;
    public TextView micSensitivityTitle;
    public SnackbarPresenter snackbar;
    public MaterialSwitch micSensitivitySwitch;
    public HScrollableSeekBar sensitivitySeekBar;
    public VideoDisplay videoDisplay;
    /**
     * While true, syncSeekBar leaves the progress alone so a value pushed in from outside doesn't
     * move the thumb out from under the user's finger.
     */
    public boolean seekBarDragging;
    public ValueAnimator micAnimator;

    /**
     * Both the provider and the context listener are added in the constructor, so they are in
     * place before onCreate runs.
     */
    public BmActivity() {
        getSavedStateRegistry().registerProvider("androidx:appcompat", new RestarterStateProvider(this));
        contextHelper.listeners.add(new AppCompatStateSaver(this));
    }

    @Override
    public final Boolean isForeground() {
        return foreground;
    }

    /**
     * Only the two main screens are accepted. The chosen role is written to preferences, announced
     * to ModeListener and copied into the monitoring settings only when it differs from the stored
     * last mode, so picking the current mode again neither writes nor notifies. An unpaired device
     * always gets the unpaired main screen, whichever role was picked.
     */
    public final void selectModeScreen(ScreenId fragType) {
        switch (fragType) {
            case CHILD_MAIN_SCREEN:
                appMode = PeerRole.CHILD;
                break;
            case PARENT_MAIN_SCREEN:
                appMode = PeerRole.PARENT;
                break;
            default:
                Checks.fail("FixMe!"); // should never happen
                return;
        }
        if (BmApp.settings.lastMode != appMode) {
            BmApp.settings.lastMode = appMode;
            BmApp.settings.getPrefs().edit()
                    .putInt("last_mode", BmApp.settings.lastMode.ordinal())
                    .apply();
            ((ModeListener) ServiceLocator.get(ModeListener.class)).onModeChanged(appMode);
            // The device-mode slot's third value is cleared and its second value set to the new
            // role before the store is asked to refresh its states.
            MonitoringSettings status = SettingsCallbackStore.instance;
            Slot identity = status.deviceMode;
            identity.third = null;
            identity.second = appMode;
            status.refreshStates();
        }

        if (!BmApp.secretsPrefs.devicePaired) {
            fragType = ScreenId.UNPAIRED_MAIN_SCREEN;
        }
        // Updated before showScreen so the drawer selection and mic controls already reflect the
        // new role when the screen changes.
        updateNavSelection();
        showScreen(fragType, null);
    }

    @Override
    public final BmActivity getActivity() {
        return this;
    }

    /**
     * Installed companions are shown with the default icon and missing ones are hidden. Afterwards
     * the first missing companion, in values() order, is shown again with an add icon, so the
     * drawer offers exactly one install entry. For example, with two companions and neither
     * installed, the first appears as an add item and the second stays hidden.
     */
    public final void refreshCompanionApps() {
        // The companion views exist only after inflateDrawerItems, so before that there is nothing
        // to update.
        if (drawerLayout == null || !drawerInflated) return;
        CompanionApp companionToRemove = null;
        for (CompanionApp comp : CompanionApp.values()) {
            View compView = drawerLayout.findViewById(comp.nameResId);
            if (compView == null) continue;
            String pkgName = comp.packageName;
            PackageManager pm = this.getPackageManager();
            try {
                pm.getPackageInfo(pkgName, 0);
                compView.setVisibility(View.VISIBLE);
                TextView text = compView.findViewById(comp.textResId);
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_stat_default, 0, 0, 0);
            } catch (PackageManager.NameNotFoundException e) {
                compView.setVisibility(View.GONE);
                if (companionToRemove == null)
                    companionToRemove = comp;
            }
        }
        if (companionToRemove != null) {
            View compView = drawerLayout.findViewById(companionToRemove.nameResId);
            TextView text = compView.findViewById(companionToRemove.textResId);
            compView.setVisibility(View.VISIBLE);
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_add_grey600_24dp, 0, 0, 0);
        }
    }


    /**
     * Window attributes are rewritten only when the count crosses zero. Starting from 0, true
     * gives 1 and sets the flag; a second true gives 2 with no change; false gives 1 with no
     * change; a further false gives 0 and clears the flag.
     */
    public final void updateKeepScreenOn(boolean keep) {
        boolean wasKeptOn = (keepScreenOnCount > 0);
        boolean isKeptOn = keep ? (++keepScreenOnCount > 0) : ((--keepScreenOnCount) > 0);

        if (wasKeptOn != isKeptOn) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            if (isKeptOn) {
                params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            }
            window.setAttributes(params);
        }
    }

    /**
     * The platform's show-when-locked and turn-screen-on settings change only when the new value
     * differs from the one already applied. Turning them off also finishes the activity.
     */
    public final void setShowOverLockscreen(boolean showOverLockscreen) {
        if (this.showOverLockscreen != showOverLockscreen) {
            this.showOverLockscreen = showOverLockscreen;
            if (showWhenLockedApplied != showOverLockscreen) {
                setShowWhenLocked(showOverLockscreen);
                setTurnScreenOn(showOverLockscreen);

                showWhenLockedApplied = showOverLockscreen;
                if (!showOverLockscreen) {
                    // break screen-on-lock cycle
                    BmActivity.this.finish();
                }
            }
        }
    }

    /**
     * Swaps the main-container fragment for the screen, adjusts the footer and sliding panel, and
     * manages the back stack. Screens are tagged and named by ScreenId.name(), which is how
     * existing screens are found and how the back stack is popped. Opening a billing screen may
     * then show a one-off discount offer.
     */
    public final void showScreen(ScreenId fragType, Bundle args) {
        if (!resumed) {
            // The error is reported and the call returns without a transaction; callers that may
            // run earlier record a flag for onPostResume instead.
            ErrorReporter.report(new IllegalStateException(
                    "Cannot change fragments until activity is resumed!"), null);
            return;
        }
        if (finishAfterBilling && currentScreen != null && currentScreen.isBillingScreen() && !fragType.isBillingScreen())
            finishAfterBilling = false;
        final FragmentManager2 fm = l0();
        // A screen counts as present when a fragment is tagged with its name; only absent screens
        // get a new fragment.
        boolean needNewScreen = fm.findByTag(fragType.name()) == null;

        // For an existing screen or any main screen, entries are popped until the top one carries
        // the target's name. Main screens are never added to the stack, so for them the stack
        // empties. For example, with SETTINGS then PRIVACY on the stack and SETTINGS as the
        // target, only PRIVACY is popped.
        if (!needNewScreen || fragType.isMainScreen()) {
            // Loop until the stack is empty or it matches the fragment name.
            while (fm.backStack != null && fm.backStack.size() > 0) {
                String lastEntryName = ((BackStackEntry) fm.backStack.get(fm.backStack.size() - 1)).name;
                if (fragType.name().equals(lastEntryName))
                    break;
                fm.pop();
            }
        }
        BackStackEntry t = new BackStackEntry(fm);
        if (fragType == ScreenId.TERMS)
            t.transition = 0; // disable animation for terms page
        else
            t.transition = 4099; // fade

        if (needNewScreen) {
            BaseFragment fragment;
            // one fragment class per screen ordinal
            switch (fragType.ordinal()) {
                case 0:
                    fragment = new ParentMainFragment();
                    break;
                case 1:
                    fragment = new ChildMainFragment();
                    break;
                case 2:
                    fragment = new TermsFragment();
                    break;
                case 3:
                    fragment = new SettingsFragment();
                    break;
                case 4:
                    fragment = new GroupManagementFragment();
                    break;
                case 5:
                    fragment = new DeviceListFragment();
                    break;
                case 6:
                    fragment = new DeviceDetailsFragment();
                    break;
                case 7:
                    fragment = new AutodiscoveryFragment();
                    break;
                case 8:
                    fragment = new DeviceBindingFragment();
                    break;
                case 9:
                    fragment = new BindingGroupActionFragment();
                    break;
                case 10:
                    fragment = new RewardsBillingFragment();
                    break;
                case 11:
                    fragment = new BindingHelpFragment();
                    break;
                case 12:
                    fragment = new PrivacyFragment();
                    break;
                case 13:
                    fragment = new ActivityLogFragment();
                    break;
                case 14:
                    fragment = new GidPublisherFragment();
                    break;
                case 15:
                    fragment = new ConsumerBindingFragment();
                    break;
                case 16:
                    fragment = new BillingFragment();
                    break;
                case 17:
                    fragment = new PrivacyRewardsFragment();
                    break;
                case 18:
                    fragment = new UnpairedMainFragment();
                    break;
                case 19:
                    fragment = new GroupCreateFragment();
                    break;
                default:
                    Checks.failWith(fragType, "FixMe! fragType=");
                    return;
            }

            if (args != null)
                fragment.setArgs(args);

            // The tag must be the screen name so the findByTag check at the top finds this
            // fragment next time.
            t.replace(UiIds.main_container, fragment, fragType.name());
        }

        // The footer is checked by type below, so a footer of the wanted kind is kept instead of
        // replaced.
        BaseFragment footerFragment = fm.findById(UiIds.footer_container);
        // The terms page takes the whole window: the footer is removed and the sliding panel
        // collapsed to zero height in full-screen mode.
        if (fragType == ScreenId.TERMS) {
            if (footerFragment != null)
                t.remove(footerFragment);
            slidingPanel.setPanelHeight(0);
            slidingPanel.setFullScreenMode(true, false);
            h0().hide();
        } else {
            // Device-binding screens get an empty footer group view, unless one is already there.
            boolean showEmptyFooter = (fragType == ScreenId.DEVICE_BINDING_AUTODISCOVERY
                    || fragType == ScreenId.DEVICE_BINDING_SERVER
                    || fragType == ScreenId.DEVICE_BINDING_GROUP_ACTION
                    || fragType == ScreenId.DEVICE_BINDING_HELP
                    || fragType == ScreenId.DEVICE_BINDING_SERVER_CONSUME_GID
                    || fragType == ScreenId.DEVICE_BINDING_SERVER_PUBLISH_GID)
                    && !(footerFragment instanceof BaseFragmentGroupView);
            if (showEmptyFooter) {
                t.replace(UiIds.footer_container,
                        new BaseFragmentGroupView(),
                        "footer"
                );
            } else if (fragType.isBillingScreen() && !(footerFragment instanceof RemainingTimeFragment)) {
                t.replace(UiIds.footer_container,
                        new RemainingTimeFragment(),
                        "footer"
                );
            } else if (fragType.isMainScreen()) {
                // A main screen reuses an existing status footer and re-attaches its panel only
                // when the panel's tabletMode is unset or differs from the current child mode;
                // otherwise a new status footer replaces whatever is there.
                if (footerFragment instanceof FooterStatusFragment) {
                    FooterStatusFragment panel = (FooterStatusFragment) footerFragment;
                    boolean tabletMode = isChildMode();
                    if (panel.tabletMode == null || panel.tabletMode != tabletMode) {
                        panel.detachPanel();
                        panel.tabletMode = tabletMode;
                        panel.attachPanel();
                    }
                } else
                    t.replace(UiIds.footer_container,
                            new FooterStatusFragment(),
                            "footer"
                    );
            }
            slidingPanel.setFullScreenMode(false, false);
            slidingPanel.refreshPanel();
            // While the screen is dimmed the bar stays hidden, matching applyDimming.
            if (!dimmedScreen)
                h0().show();
        }

        // Only new screens that are neither main nor terms go on the back stack. The entry name
        // equals the screen name, which the pop loop above compares against.
        if (needNewScreen && !fragType.isMainScreen() && fragType != ScreenId.TERMS) {
            String backStackName = fragType.name();
            if (!t.allowAddToBackStack) {
                Preconditions.throwIllegalState("This FragmentTransaction is not allowed to be added to the back stack.");
                return;
            }
            t.addToBackStack = true;
            t.name = backStackName;
        }

        t.commit(false);

        // A new billing screen with no offer dialog showing and no confirmed purchase is checked
        // for a discount. A PURCHASED status just confirms the purchase. Otherwise, once the
        // command router is initialized, the offer time is computed and the offer shown when that
        // time has passed, is not before the reference time, the subscription is at most 230 days
        // old and the configured discount is positive. A zero discount confirms the purchase
        // instead.
        if (needNewScreen && fragType.isBillingScreen()) {
            if (!DiscountOfferDialogFragment.discountDialogShowing) {
                if (!BmApp.settings.purchaseConfirmed) {
                    if (BillingManager.provider.getHelper().getSubscriptionStatus() == PurchaseStatus.PURCHASED)
                        // update billing settings so next time we don't have to query google purchased inventory
                        BmApp.settings.confirmPurchase();
                    else {
                        SubscriptionManager cmdRouter = BmApp.app.commandRouter;
                        if (cmdRouter != null && cmdRouter.initialized) {
                            // lastShownTime is static and filled only while null, so the offer
                            // time is computed once per process from the subscription's Calendar
                            // payload.
                            if (DiscountOfferDialogFragment.lastShownTime == null) {
                                cmdRouter.ensureStore();
                                // 80 days
                                DiscountOfferDialogFragment.lastShownTime = ((Calendar) cmdRouter.subscription.payload).getTimeInMillis() + 6912000000L;
                            }
                            long now = System.currentTimeMillis();
                            if (DiscountOfferDialogFragment.lastShownTime <= now && DiscountOfferDialogFragment.lastShownTime >= TimeUtil.getReferenceTime() && cmdRouter.getSubscription().getAgeDays() <= 230L) {
                                DiscountInfo discountInfo = BmApp.micConfig.getDiscount();
                                if ((Integer) discountInfo.first > 0) {
                                    int discount = (Integer) discountInfo.first;

                                    // Checked again right before showing, so a dialog opened in
                                    // the meantime isn't stacked on top of another one.
                                    if (DiscountOfferDialogFragment.discountDialogShowing)
                                        return;
                                    DiscountOfferDialogFragment setupDialog = new DiscountOfferDialogFragment();
                                    DiscountOfferType dialogType = setupDialog.dlgType = DiscountOfferType.OFFER1;
                                    setupDialog.offerDiscount = discount;
                                    try {
                                        // The flag is set before show so a re-entrant call sees a
                                        // dialog in progress; a failed show is reported rather
                                        // than thrown.
                                        DiscountOfferDialogFragment.discountDialogShowing = true;
                                        setupDialog.show(l0(), "discount_offer_dlg");
                                    } catch (Exception ex) {
                                        ErrorReporter.report(new IllegalStateException("discount_offer_dlg(" + dialogType + ") dialog show", ex), null);
                                    }
                                    // Returning here skips PromptScheduler.check, so no other
                                    // prompt competes with the offer dialog.
                                    return;
                                } else {
                                    BmApp.settings.confirmPurchase();
                                }
                            }
                        }
                    }
                }
                PromptScheduler.check();
            }
        }
    }

    /**
     * When called before resume it only sets pendingMainScreen, and onPostResume shows the main
     * screen later. Otherwise an unpaired device gets the unpaired screen and a paired one the
     * main screen for its current role.
     */
    public final void showMainScreen() {
        if (!resumed) {
            pendingMainScreen = true;
            return;
        }
        ScreenId main = ScreenId.UNPAIRED_MAIN_SCREEN;
        if (BmApp.secretsPrefs.devicePaired) {
            main = isChildMode() ? ScreenId.CHILD_MAIN_SCREEN : ScreenId.PARENT_MAIN_SCREEN;
        }
        showScreen(main, null);
    }

    /** This device joined the group of the device with the uuid: the paired main screen shows. */
    @Override
    public final void selectGroup(String deviceUuid, boolean animate) {
        showMainScreen();
    }

    /** The device with the uuid joined this device's group: the paired main screen shows. */
    @Override
    public final void updateDevice(String deviceUuid, boolean added) {
        showMainScreen();
    }

    public final boolean isChildMode() {
        return appMode == PeerRole.CHILD;
    }

    /**
     * With a LAN available, binding starts at autodiscovery, with a "join-only" argument when
     * asked. Without one, join-only goes to the consume-gid server screen and anything else to the
     * server binding screen.
     */
    public final void showDeviceBinding(boolean joinOnly) {
        if (BmApp.app.appExecutor.currentInterfaceSet.lanAvailable) {
            Bundle args = null;
            if (joinOnly) {
                args = new Bundle();
                args.putBoolean("join-only", true);
            }
            showScreen(
                    ScreenId.DEVICE_BINDING_AUTODISCOVERY, args);
        } else if (joinOnly) {
            showScreen(
                    ScreenId.DEVICE_BINDING_SERVER_CONSUME_GID, null);
        } else {
            showScreen(
                    ScreenId.DEVICE_BINDING_SERVER, null);
        }
    }

    /**
     * The listener is removed during setProgress so the programmatic change isn't reported back as
     * a user move, then restored. A drag in progress suppresses the update itself.
     */
    public final void syncSeekBar(int grade) {
        if (sensitivityMode == 2 && sensitivitySeekBar != null) { // manual mode
            final HScrollableSeekBar seekBar = sensitivitySeekBar;
            seekBar.setOnSeekBarChangeListener(null);
            if (!seekBarDragging)
                seekBar.setProgress(grade);
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    /**
     * Builds or removes the manual-sensitivity panel and sets the row, title and switch for the
     * resulting mode. Child mode, or parent mode with an active session, gives 1 or 2 depending on
     * autoOn; parent mode without a session always gives 3, whatever autoOn is. A call that gives
     * the current mode does nothing.
     */
    public final void applyMicSensitivity(boolean autoOn) {
        if (micSensitivitySwitch == null) return;
        // 1 = auto, 2 = manual, 3 = not available
        int newMode = isChildMode() || BmApp.app.isSessionActive()
                ? (autoOn ? 1 : 2)
                : 3;
        if (newMode == sensitivityMode) return;
        sensitivityMode = newMode;
        ViewGroup navDrawerItems = this.navDrawerItems;
        View panel = navDrawerItems.findViewById(UiIds.child_mic_manual_sensitivity_panel);
        // The first switch only manages whether the panel exists: the auto case removes it, and
        // the other two make sure it is inflated.
        switch (ProtoUtil.ordinalOf(newMode)) {
            case 0:
                // remove seek view
                if (panel != null) {
                    navDrawerItems.removeView(panel);
                    panel = null;
                }
                break;
            case 1:
            case 2:
                if (panel == null) {
                    // The panel is inflated without attaching, then added right after the mic
                    // sensitivity row, so it always sits directly under that row.
                    panel = getLayoutInflater().inflate(LayoutIds.manual_sensitivity_panel, navDrawerItems, false);
                    // insert the panel under the mic sensitivity row
                    int position = navDrawerItems.indexOfChild(micSensitivityRow);
                    navDrawerItems.addView(panel, position + 1);
                }
                break;
        }

        CheckedChangeListener listener = micSwitchListener;
        // In the three cases below the switch's listener is removed around setChecked; the auto
        // and manual cases then put it back.
        switch (ProtoUtil.ordinalOf(newMode)) {
            case 0:
                micSensitivityRow.setEnabled(true);
                micSensitivityTitle.setText(getString(StringResourceIds.mic_sensitivity_title,
                        getString(StringResourceIds.mic_sensitivity_smart)));

                micSensitivitySwitch.setEnabled(true);
                micSensitivitySwitch.setOnCheckedChangeListener(null);
                micSensitivitySwitch.setChecked(true);
                micSensitivitySwitch.setOnCheckedChangeListener(listener);

                // Leaving manual mode stops the live level updates and unregisters the bar from
                // the drawer's horizontal seek bars before dropping it.
                stopProgressListening();
                drawerLayout.horizontalSeekBars.remove(sensitivitySeekBar);
                sensitivitySeekBar = null;
                micAnimator = null;
                break;

            case 1:
                micSensitivityRow.setEnabled(true);
                micSensitivityTitle.setText(getString(StringResourceIds.mic_sensitivity_title,
                        getString(StringResourceIds.mic_sensitivity_manual)));

                micSensitivitySwitch.setEnabled(true);
                micSensitivitySwitch.setOnCheckedChangeListener(null);
                micSensitivitySwitch.setChecked(false);
                micSensitivitySwitch.setOnCheckedChangeListener(listener);

                // The panel is non-null here because the first switch inflated it for this case.
                panel.setEnabled(true);
                panel.findViewById(UiIds.child_mic_manual_sensitivity_seek_item).setVisibility(View.VISIBLE);
                panel.findViewById(UiIds.child_mic_sensitivity_na_text).setVisibility(View.GONE);
                HScrollableSeekBar seekBar = panel.findViewById(UiIds.child_mic_manual_sensitivity_seek);
                seekBar.setEnabled(false);
                seekBar.setEnabled(true);

                // The previous seek bar leaves drawerLayout.horizontalSeekBars before the new one is
                // registered, so the list never holds a detached view.
                drawerLayout.horizontalSeekBars.remove(sensitivitySeekBar);
                sensitivitySeekBar = seekBar;
                drawerLayout.horizontalSeekBars.add(sensitivitySeekBar);
                // Starts feeding the live audio level into the new bar's secondary progress, if
                // the other conditions in updateSecondaryProgress hold.
                updateSecondaryProgress();
                break;

            case 2:
                micSensitivityRow.setEnabled(false);
                micSensitivityTitle.setText(getString(StringResourceIds.mic_sensitivity_title,
                        getString(StringResourceIds.mic_sensitivity_na)));

                micSensitivitySwitch.setEnabled(false);
                // Here the listener is left detached, so the disabled switch reports nothing until
                // a later mode change reattaches it.
                micSensitivitySwitch.setOnCheckedChangeListener(null);
                micSensitivitySwitch.setChecked(false);

                panel.setEnabled(false);
                panel.findViewById(UiIds.child_mic_manual_sensitivity_seek_item).setVisibility(View.GONE);
                panel.findViewById(UiIds.child_mic_sensitivity_na_text).setVisibility(View.VISIBLE);

                stopProgressListening();
                drawerLayout.horizontalSeekBars.remove(sensitivitySeekBar);
                sensitivitySeekBar = null;
                micAnimator = null;
                break;
        }
    }

    /**
     * Dimming sets window brightness to 0, shows the black overlay and hides the bar. Undimming
     * returns brightness control to the system and shows the bar again, except on the terms page
     * or before any screen exists. dimmedScreen records the state that was applied.
     */
    public final void applyDimming(boolean dim) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (dim) {
            params.screenBrightness = 0.f;
            dimmedFilter.setVisibility(View.VISIBLE);
            h0().hide();
        } else {
            params.screenBrightness = -1.f; // LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            dimmedFilter.setVisibility(View.GONE);
            if (currentScreen != null && currentScreen != ScreenId.TERMS)
                h0().show();
        }
        applySystemBarColors(dim);
        window.setAttributes(params);
        dimmedScreen = dim;
    }


    /**
     * The child and parent items are marked selected for the current role, and the mic controls
     * are loaded from that role's stored auto flag and level. The early return covers calls made
     * before inflateDrawerItems has found the items.
     */
    public final void updateNavSelection() {
        if (childNavItem == null)
            return; // drawer items not inflated yet

        boolean childMode = appMode == PeerRole.CHILD;
        childNavItem.setSelected(childMode);
        parentNavItem.setSelected(!childMode);
        if (childMode) {
            applyMicSensitivity(BmApp.settings.childMicAutoSensitivity);
            syncSeekBar(BmApp.settings.childMicSensitivity);
        } else {
            applyMicSensitivity(BmApp.settings.parentMicAutoSensitivity);
            syncSeekBar(BmApp.settings.parentMicSensitivity);
        }
    }

    /**
     * Dimming makes both bars black; the terms page uses its own color for both; any other screen
     * uses the toolbar color on top and the footer color below.
     */
    public final void applySystemBarColors(boolean dimmed) {
        Window window = getWindow();
        int topColor, bottomColor;
        if (dimmed) {
            topColor = bottomColor = Color.BLACK;
        } else if (currentScreen != null && currentScreen == ScreenId.TERMS) {
            topColor = bottomColor = termsColor;
        } else {
            topColor = toolbarColor;
            bottomColor = footerColor;
        }

        // From SDK 35 the colors are painted on the inset views added around the edge-to-edge
        // layout; older systems color the status and navigation bars directly.
        if (Build.VERSION.SDK_INT >= 35) {
            // Apply colors to inset views
            topInsetView.setBackgroundColor(topColor);
            bottomInsetView.setBackgroundColor(bottomColor);
        } else {
            window.setStatusBarColor(topColor);
            window.setNavigationBarColor(bottomColor);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // touchSource records the last input kind: 2 for a key, 1 for a touch, and 3 before any
        // input.
        touchSource = 2;
        lastKeyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    public int touchSource = 3;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        touchSource = 1;
        // A touch clears lastKeyCode, so a nonzero value always belongs to the most recent input.
        lastKeyCode = 0;
        return super.dispatchTouchEvent(ev);
    }

    public int lastKeyCode;

    /**
     * At most one snackbar is kept: any current one is dismissed first. A null status only clears,
     * which is how onPause removes it.
     */
    public final void showSnackbar(MicStatus error) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        if (error != null) {
            String text = BmApp.app.getString(error.messageRes);
            // The error message is resolved through the application context and shown until it is
            // replaced or dismissed.
            SnackbarPresenter sb = new SnackbarPresenter(text, -2, 2); // -2 = indefinite

            sb.setBackgroundTint(UiUtils.resolveColor(this, Colors.snackbar_error_bg_color));
            sb.setMessageTextColor(UiUtils.resolveColor(this, Colors.snackbar_error_text_color));
            snackbar = sb;
            sb.show();
        }
    }

    /**
     * Reads the window-control extras only after terms are accepted. A missing extra becomes null
     * and leaves that state untouched. Non-MAIN actions go first to an automation handler and
     * otherwise become request flags for onPostResume. A handled intent is emptied and set back,
     * so a recreated activity doesn't act on it twice.
     */
    public final void handleIntent(Intent intent, boolean newActivity) {
        if (intent != null) {
            if (BmApp.settings.termsAccepted) {
                final Boolean showOverLockscreen = intent.hasExtra(
                        "SHOW_OVER_LOCKSCREEN") ?
                        intent.getBooleanExtra("SHOW_OVER_LOCKSCREEN", false) : null;
                final Boolean dimmed = intent.hasExtra(
                        "SHOW_DIMMED") ?
                        intent.getBooleanExtra("SHOW_DIMMED", false) : null;
                final Integer keepScreenOn = intent.hasExtra(
                        "KEEP_SCREEN_ON") ?
                        intent.getIntExtra("KEEP_SCREEN_ON", -1) : null;
                final Boolean showMainScreen = intent.hasExtra(
                        "SHOW_MAIN_SCREEN") ?
                        intent.getBooleanExtra("SHOW_MAIN_SCREEN", false) : null;
                if (showOverLockscreen != null)
                    setShowOverLockscreen(showOverLockscreen);

                if (dimmed != null) {
                    boolean dim = dimmed;
                    boolean requested = dimRequested;
                    // Dimming is reapplied when the request changes or when the applied state
                    // doesn't match the previous request; onPause can leave them out of step.
                    if (requested != dim || dimmedScreen != requested) {
                        dimRequested = dim;
                        applyDimming(dim);
                    }
                }
                if (keepScreenOn != null) {
                    HashMap notifications = SessionAlarmNotifier.pendingNotices;
                    // Under the class lock, an id is honored only if it can be removed from
                    // notifiedIds, and the count goes up only the first time the id enters
                    // lockscreenIds. A repeated intent with the same id therefore adds nothing.
                    synchronized (SessionAlarmNotifier.class) {
                        if (SessionAlarmNotifier.notifiedIds.remove(keepScreenOn)) {
                            HashSet keptOnIds = SessionAlarmNotifier.lockscreenIds;
                            if (!keptOnIds.contains(keepScreenOn)) {
                                keptOnIds.add(keepScreenOn);
                                updateKeepScreenOn(true);
                            }
                        }
                    }
                }
                if (showMainScreen != null) {
                    if (showMainScreen)
                        pendingMainScreen = true;
                }
            }
            String action = intent.getAction();
            if (!Intent.ACTION_MAIN.equals(action)) {
                AutomationAction actionHandler = AutomationAction2.dispatch(this, intent);
                if (actionHandler != null) {
                    // execute runs only when validate returns null, so a validation failure is
                    // shown as the status without executing.
                    Descriptor result = actionHandler.validate();
                    if (result == null)
                        result = actionHandler.execute();
                    actionHandler.showStatus(result.limit, result.tag);
                    // When the activity was started just for this action, its tasks are excluded
                    // from recents.
                    if (newActivity)
                        for (ActivityManager.AppTask appTask : getSystemService(ActivityManager.class).getAppTasks())
                            appTask.setExcludeFromRecents(true);
                    intent.setAction(null);
                    intent.setData(null);
                    intent.replaceExtras(new Bundle());
                    intent.setFlags(0);
                    setIntent(intent);
                    return;
                }
                // Before terms are accepted no flag is set, but the intent is still emptied below.
                // An unknown action after acceptance returns early and leaves the intent as it
                // came.
                if (BmApp.settings.termsAccepted) {
                    if ("com.dortavan.dormi.action.discount-available".equals(action)
                            || "com.dortavan.dormi.action.open-billing".equals(action)) {
                        openBillingRequested = true;
                        if ("com.dortavan.dormi.action.open-billing".equals(action)
                                && intent.getBooleanExtra("com.dortavan.dormi.extra.finish-after-deep-link", false))
                            finishAfterBilling = true;
                    } else if ("com.dortavan.dormi.action.show-activity-log".equals(action)) {
                        // The log is requested only when it isn't already the current screen.
                        if (currentScreen == null || currentScreen != ScreenId.ACTIVITY_LOG)
                            showActivityLogRequested = true;
                    } else if ("com.dortavan.dormi.action.join-group-request-show".equals(action)) {
                        joinGroupRequested = true;
                    } else {
                        logger.warn("Unhandled intent action: " + action);
                        return;
                    }
                }
                intent.setAction(null);
                intent.setData(null);
                intent.replaceExtras(new Bundle());
                intent.setFlags(0);
                setIntent(intent);
            }
        }
    }

    @Override
    public final void onMessage(String text) {
        // refresh companion icons in nav drawer
        refreshCompanionApps();
    }

    /**
     * The up indicator is read again from the theme after a configuration change, then the toggle
     * is resynced.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NavDrawerToggle drawerToggs = drawerToggle;
        drawerToggs.homeAsUpIndicator = drawerToggs.delegate.getThemeUpIndicator();
        drawerToggs.syncState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle savedState = savedInstanceState;
        // Saved state is discarded while terms are unaccepted, so no fragments are restored over
        // the terms flow. A saved screen other than TERMS is reported, because only the terms page
        // should exist in that state.
        if (!BmApp.settings.termsAccepted && savedState != null) {
            String deferredFrag = savedState.getString("LDF");
            if (deferredFrag != null) {
                ScreenId fragType = ScreenId.PARENT_MAIN_SCREEN;
                if (!"TERMS".equals(deferredFrag)) {
                    String error = ProtoUtil.join("mTermsAccepted=false but restoring ", deferredFrag, ", discarding saved state");
                    ErrorReporter.report(new RuntimeException(error), null);
                }
            }
            savedState = null;
        }
        super.onCreate(savedState);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0)); // Changes the window background to transparent

        ServiceLocator.register(this, true);
        appMode = BmApp.settings.lastMode;
        // valueOf throws IllegalArgumentException for an unknown name, so renaming a ScreenId
        // constant breaks restoring state saved under the old name.
        currentScreen = savedState != null && savedState.containsKey("LDF") ?
                ScreenId.valueOf(savedState.getString("LDF")) :
                MAIN_SCREENS[appMode.ordinal()];
        if (savedState != null) {
            showOverLockscreen = savedState.getBoolean("SOL", false);
            showWhenLockedApplied = savedState.getBoolean("ISSOL", false);
            dimRequested = savedState.getBoolean("DIM", false);
            keepScreenOnCount = savedState.getInt("KSO", 0);
            finishAfterBilling = savedState.getBoolean("FADL", false);
            BillingProviderImpl billing = BillingManager.provider;
            PromoDiscountManager pmae = billing.getInstance();
            // Promo state is restored only when a discount type was saved. The type is read by
            // ordinal, with 3 as the default. A promocode type with a saved non-empty code queues
            // a lookup of its remote mapping, a promocode type without one refreshes, and any
            // other type updates.
            if (savedState.containsKey("PMAE_DT")) {
                pmae.discountType = OfferType.values()[savedState.getInt("PMAE_DT", 3)];
                pmae.referralCount = savedState.getInt("PMAE_PCT", 0);
                pmae.expiryTime = savedState.getLong("PMAE_EXP", 0L);
                if (pmae.discountType == OfferType.PROMOCODE) {
                    String promoCode = savedState.getString("PMAE_CODE", null);
                    if (promoCode != null && !promoCode.isEmpty())
                        billing.getHelper().enqueueTask(BillingTask.GET_REMOTE_PROMOCODE_MAPPING, promoCode);
                    else
                        pmae.refreshDiscountType();
                } else
                    pmae.updateDiscountType();
            }
        }
        setContentView(LayoutIds.main_activity);
        drawerLayout = findViewById(UiIds.drawer_layout);
        drawerStub = findViewById(UiIds.drawer_stub);
        BmApp.uiHandler.post(new ActivityTask(this, (byte) 1));
        dimmedFilter = findViewById(UiIds.dimmed_screen_filter);
        dimmedFilter.setOnClickListener(new ClickHandler(this, (byte) 2));

        toolbarColor = UiUtils.resolveColor(this, Colors.toolbar_bg);
        footerColor = UiUtils.resolveColor(this, Colors.footer_bg);
        termsColor = UiUtils.resolveColor(this, Colors.terms_page_bg);

        Toolbar toolbar = findViewById(UiIds.dormi_toolbar);
        i1(toolbar);
        ActionBarCompat supportActionBar = h0();
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        videoDisplay = findViewById(UiIds.video_surface_view_container);
        // This callback receives whether the video display starts fullscreen, is wired to the
        // display's fullscreen-mode listener and is added to the back-press dispatcher.
        ListenerRegistry2 smc = new ListenerRegistry2(this, videoDisplay.mode == VideoMode.FULLSCREEN, (byte) 0);
        videoDisplay.setFullScreenModeListener(new DispatchAction(smc, (byte) 6));
        getOnBackPressedDispatcher().b(smc);
        navDrawerOpen = savedState != null && savedState.getBoolean("NDO", false);
        // The drawer's back callback is seeded with the restored open state and is also handed to
        // the toggle.
        ListenerRegistry2 drawerBackCallback = new ListenerRegistry2(this, navDrawerOpen, (byte) 1);
        getOnBackPressedDispatcher().b(drawerBackCallback);
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        drawerToggle = new NavDrawerToggle(
                this,
                this,
                drawerLayout,
                StringResourceIds.drawer_open,
                StringResourceIds.drawer_close,
                drawerBackCallback);
        DrawerLayout drawer = drawerLayout;
        // The listener list is created on first use before the toggle is added, so drawer events
        // reach the toggle.
        ArrayList drawerListeners = drawer.mListeners;
        if (drawerListeners == null) {
            drawerListeners = new ArrayList<>();
            drawer.mListeners = drawerListeners;
        }
        drawerListeners.add(drawerToggle);
        drawerLayout.setDrawerTitle(Gravity.START, getString(StringResourceIds.drawer_pane_title));
        slidingPanel = findViewById(UiIds.sliding_layout);
        // Terms are shown from onPostResume, once fragments can be changed.
        if (!BmApp.settings.termsAccepted)
            termsPending = true;

        // Set up edge-to-edge insets for Android 15+
        if (Build.VERSION.SDK_INT >= 35) {
            topInsetView = findViewById(UiIds.insetTop);
            bottomInsetView = findViewById(UiIds.insetBottom);

            DrawerLayoutExt rootLayout = drawerLayout;
            // On SDK 35 and later a listener is set on the root layout to receive window insets.
            TaskCallback insetsListener = new TaskCallback(this, (byte) 7);
            WeakHashMap viewListeners = ViewListenerHelper.registry;
            InsetsHelper.setInsetsListener(rootLayout, insetsListener);
        }

        // Passing true lets an automation-only launch exclude the task from recents.
        handleIntent(getIntent(), true);
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so no lookup reaches the activity while it is being
        // torn down.
        ServiceLocator.unregister(this);
        super.onDestroy();

        BillingTaskManager billingHelper = BillingManager.provider.helper;
        if (billingHelper != null) {
            // Any pending connection start and the tasks depending on it are removed before
            // END_CONNECTION is queued, so no start runs after the end request.
            billingHelper.removeTaskWithDependents(BillingTask.START_CONNECTION);
            billingHelper.enqueueTask(BillingTask.END_CONNECTION, null);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        final ScreenId currentFrag = currentScreen;
        // The menu key toggles the drawer only on main screens, inflating its items before the
        // first open.
        if (keyCode == KeyEvent.KEYCODE_MENU && currentFrag.isMainScreen()) {
            if (this.navDrawerOpen) {
                this.drawerLayout.closeDrawers();
            } else {
                if (!drawerInflated)
                    inflateDrawerItems();
                this.drawerLayout.openDrawer();
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audio != null) {
                int adjust = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
                // While the alarm state is nonzero, volume keys adjust the alarm stream; otherwise
                // they adjust the activity's volume-control stream. With no stream chosen, the
                // system picks a suggested one. Both keys are always consumed.
                int stream = BmApp.app.getStateMachine().alarmState != 0 ? AudioManager.STREAM_ALARM : getVolumeControlStream();
                if (stream != AudioManager.USE_DEFAULT_STREAM_TYPE)
                    audio.adjustStreamVolume(stream, adjust, AudioManager.FLAG_SHOW_UI);
                else
                    audio.adjustSuggestedStreamVolume(adjust, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.FLAG_SHOW_UI);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The click inverts the switch's current state and applies it through ArrayUtil together with
     * the current role's stored manual level.
     */
    public void onMicSensitivityItemClicked(View view) {
        CompoundButton button = micSensitivitySwitch;
        if (button == null) return;
        boolean newAutoOn = !button.isChecked();
        if (isChildMode()) {
            ArrayUtil.applySensitivity(this, newAutoOn, BmApp.settings.childMicSensitivity, true);
        } else {
            ArrayUtil.applySensitivity(this, newAutoOn, BmApp.settings.parentMicSensitivity, true);
        }
    }

    /**
     * Mode changes are refused while a session is active. Any toast still showing is cancelled
     * before the new one, so taps don't queue toasts.
     */
    public void onNavItemClicked(View view) {
        int id = view.getId();
        if (id == UiIds.nav_drawer_child) {
            // Child mode
            if (BmApp.app.isSessionActive()) {
                int toast_cannot_switch_modes = StringResourceIds.toast_cannot_switch_modes;
                Toast current = UiUtils.currentToast;
                if (current != null) {
                    current.cancel();
                    UiUtils.currentToast = null;
                }
                (UiUtils.currentToast = Toast.makeText(this, toast_cannot_switch_modes, Toast.LENGTH_SHORT)).show();
                return; // can't switch modes when session is in progress
            }
            selectModeScreen(ScreenId.CHILD_MAIN_SCREEN);
        } else if (id == UiIds.nav_drawer_parent) {
            // Parent mode
            if (BmApp.app.isSessionActive()) {
                int toast_cannot_switch_modes = StringResourceIds.toast_cannot_switch_modes;
                Toast current = UiUtils.currentToast;
                if (current != null) {
                    current.cancel();
                    UiUtils.currentToast = null;
                }
                (UiUtils.currentToast = Toast.makeText(this, toast_cannot_switch_modes, Toast.LENGTH_SHORT)).show();
                return; // can't switch modes when session is in progress
            }
            selectModeScreen(ScreenId.PARENT_MAIN_SCREEN);
        } else if (id == UiIds.nav_drawer_pairing) {
            // An unpaired device starts binding; a paired one goes to the group-action screen.
            if (!BmApp.secretsPrefs.devicePaired) {
                showDeviceBinding(false);
            } else {
                showScreen(ScreenId.DEVICE_BINDING_GROUP_ACTION, null);
            }
        } else if (id == UiIds.nav_drawer_companion_dormi2) {
            // The first companion entry checks two packages in turn; when neither is installed, an
            // add-companion dialog is shown with the package name in its args.
            try {
                getPackageManager().getPackageInfo("com.dortavan.dormi2", 0);
                Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.dortavan.dormi2");
                if (intent != null) {
                    startActivity(intent);
                } else {
                    UiUtils.openStore(this, "com.dortavan.dormi2");
                }
            } catch (PackageManager.NameNotFoundException e) {
                try {
                    getPackageManager().getPackageInfo("com.dortavan.dormi3", 0);
                    Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.dortavan.dormi2");
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        UiUtils.openStore(this, "com.dortavan.dormi2");
                    }
                } catch (PackageManager.NameNotFoundException e2) {
                    AddCompanionDialogFragment dlg = new AddCompanionDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("companionPkg", "com.dortavan.dormi2");
                    dlg.setArgs(args);
                    dlg.show(l0(), "h3");
                }
            }
            drawerLayout.closeAllDrawers(false);
        } else if (id == UiIds.nav_drawer_companion_dormi3) {
            Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.dortavan.dormi3");
            if (intent != null) {
                startActivity(intent);
            } else {
                UiUtils.openStore(this, "com.dortavan.dormi3");
            }
            drawerLayout.closeAllDrawers(false);
        } else if (id == UiIds.nav_drawer_billing) {
            showScreen(ScreenId.REWARDS_AND_BILLING_PAGER, null);
        } else if (id == UiIds.nav_drawer_settings) {
            showScreen(ScreenId.SETTINGS, null);
        } else if (id == UiIds.nav_drawer_pricing) {
            UiUtils.openUrl(this, StringResourceIds.url_pricing);
        } else if (id == UiIds.nav_drawer_privacy) {
            showScreen(ScreenId.PRIVACY, null);
        } else {
            // An unknown id is reported and returns without closing the drawer.
            Checks.fail(EnumUtil.append(id, "FixMe! id="));
            return;
        }
        drawerLayout.closeAllDrawers(false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The intent is handled before super.onNewIntent.
        handleIntent(intent, false);

        super.onNewIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NavDrawerToggle drawerToggle = this.drawerToggle;
        // Home with the drawer indicator enabled toggles the start drawer, respecting the lock
        // mode: a drawer locked open isn't closed, and one locked closed isn't opened.
        if (item != null && item.getItemId() == android.R.id.home
                && drawerToggle.drawerIndicatorEnabled) {
            DrawerLayout drawer = drawerToggle.drawer;
            int lockMode = drawer.getDrawerLockMode(Gravity.START);
            View drawerView = drawer.findDrawerWithGravity(Gravity.START);
            boolean toClose = drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false;
            if (toClose && lockMode != 2) { // 2 = locked open
                drawer.closeDrawers();
            } else if (lockMode != 1) { // 1 = locked closed
                drawer.openDrawer();
            }
            return true;
        }
        // Handle presses on the action bar items
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Without the indicator, home pops the fragment back stack.
            l0().pop();
            return true;
        } else if (id == UiIds.action_activitylog) {
            showScreen(ScreenId.ACTIVITY_LOG, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Both flags drop before super.onPause, so showScreen and isForeground see the paused
        // state right away.
        foreground = false;
        resumed = false;
        SnackbarPresenter.queue.clear();

        stopProgressListening();
        super.onPause();
        BmApp.app.getHandlerQueue().sendEmptyMessage(102);
        ServiceLocator.unregister(sessionListener);
        ServiceLocator.unregister(lifecycleListener);
        ServiceLocator.unregister(purchaseListener);
        ServiceLocator.unregister(scrollListener);
        ServiceLocator.unregister(volumeListener);

        showSnackbar(null);
        ((MicListener) ServiceLocator.get(MicListener.class)).onMicReset();

        // If the activity was shown over the lockscreen and the screen is no longer interactive,
        // lockscreen mode is switched off (which finishes the activity) and any dimming is undone.
        if (showOverLockscreen && !((PowerManager) BmApp.app.getSystemService("power")).isInteractive()) {
            // switch off keepinlocked
            setShowOverLockscreen(false);
            if (dimRequested || dimmedScreen != dimRequested) {
                dimRequested = false;
                applyDimming(false);
            }
        }
        // Cleared so onResume's applyDimming starts from the undimmed state.
        this.dimmedScreen = false;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced after restore so the indicator matches the drawer's restored state.
        drawerToggle.syncState();
    }

    /**
     * Screens change only from here on (resumed). A fresh activity shows terms or the main screen;
     * a recreated one keeps the screen its fragment manager restored. Requests recorded while not
     * resumed (handleIntent, showMainScreen) are then carried out.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        resumed = true;
        foreground = true;
        ServiceLocator.register(sessionListener, true);
        ServiceLocator.register(lifecycleListener, true);
        ServiceLocator.register(purchaseListener, true);
        ServiceLocator.register(scrollListener, true);
        ServiceLocator.register(volumeListener, true);
        ((MicListener) ServiceLocator.get(MicListener.class)).onMicEvent(videoDisplay);

        // Terms take over alone; the other flags stay set and are handled on a later resume.
        if (termsPending) {
            termsPending = false;
            showScreen(ScreenId.TERMS, null);
            return;
        }
        // An empty main container also triggers the main screen, which covers a fresh start
        // without saved fragments.
        if (pendingMainScreen || l0().findById(UiIds.main_container) == null) {
            pendingMainScreen = false;
            showMainScreen();
        }
        // At most one of billing and the activity log opens per resume; if both are requested, the
        // log flag stays set until the next resume.
        if (openBillingRequested) {
            openBillingRequested = false;
            showScreen(ScreenId.REWARDS_AND_BILLING_PAGER, null);
        } else if (showActivityLogRequested) {
            showActivityLogRequested = false;
            showScreen(ScreenId.ACTIVITY_LOG, null);
        }
        if (joinGroupRequested) {
            joinGroupRequested = false;
            JoinGroupRequestDialog.showJoinRequest(l0());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Purchased inventory is queried when the completed-task state is 0.
        BillingTaskManager billingHelper = BillingManager.provider.getHelper();
        if (billingHelper.getCompletedTaskState() == 0) {
            billingHelper.enqueueTask(BillingTask.GET_PURCHASED_INVENTORY, null);
        }
        // A dim request survives resume only while the activity is shown over the lockscreen.
        if (dimRequested && !showOverLockscreen) {
            dimRequested = false;
        }
        // Always called, since onPause reset dimmedScreen, so the window brightness, overlay and
        // bar colors are rebuilt.
        applyDimming(dimRequested);

        refreshCompanionApps();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Nothing is saved before a screen exists, and onCreate then falls back to its defaults.
        if (currentScreen != null) {
            outState.putString("LDF", currentScreen.name());
            outState.putBoolean("NDO", navDrawerOpen);
            outState.putBoolean("SOL", showOverLockscreen);
            outState.putBoolean("ISSOL", showWhenLockedApplied);
            outState.putBoolean("DIM", dimRequested);
            outState.putInt("KSO", keepScreenOnCount);
            outState.putBoolean("FADL", finishAfterBilling);
            PromoDiscountManager pmae = BillingManager.provider.getInstance();
            // Stored by ordinal and read back through OfferType.values() in onCreate, so the
            // order of that enum must stay stable across state saves.
            outState.putInt("PMAE_DT", pmae.discountType.ordinal());
            // The optional keys are written only when positive or non-empty; onCreate reads them
            // with 0 or null defaults.
            if (pmae.referralCount > 0)
                outState.putInt("PMAE_PCT", pmae.referralCount);
            if (pmae.expiryTime > 0)
                outState.putLong("PMAE_EXP", pmae.expiryTime);
            if (pmae.promoCode != null && !pmae.promoCode.isEmpty())
                outState.putString("PMAE_CODE", pmae.promoCode);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Posted to the UI handler on each user interaction and removed when the user leaves the app.
     */
    public final ActivityTask idleTimer = new ActivityTask(this, (byte) 0);

    public final BmActivityCallback scrollListener = new BmActivityCallback(this);

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        BmApp.uiHandler.post(idleTimer);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        BmApp.uiHandler.removeCallbacks(idleTimer);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing focus while resumed runs the app-wide ScreenTimeoutHandler, which is created on
        // first use on the current looper and kept on the app.
        if (!hasFocus && resumed) {
            BmApp app = BmApp.app;
            ScreenTimeoutHandler stateMachine;
            if ((stateMachine = app.appEvents) == null) {
                stateMachine = new ScreenTimeoutHandler(Looper.myLooper());
                app.appEvents = stateMachine;
            }
            stateMachine.processState();
        }
    }

    /**
     * Feeds the live audio level into the manual bar's secondary progress, but only in manual mode
     * while the bar exists, the drawer is open and the activity is in the foreground. In parent
     * mode the active session's monitoring level is used; in child mode the audio source's
     * revision is used.
     */
    public final void updateSecondaryProgress() {
        // Listen to audio processor events
        if (sensitivityMode == 2 && sensitivitySeekBar != null && navDrawerOpen && foreground) {
            Logger2 logger2 = AudioRecordingMonitor.LOG;
            AudioRecordingMonitor monitor = DefaultSettings.DEFAULT;
            Capacitor source = monitor.session;
            if (source != null) {
                // Removing before adding keeps the listener attached at most once when this runs
                // repeatedly.
                source.removeListener(progressListener);
                source.addListener(progressListener);
            }

            if (!ServiceLocator.isRegistered(this.progressListener))
                ServiceLocator.register(this.progressListener, true);

            ProgressBar liveProgress = sensitivitySeekBar;
            if (liveProgress != null) {
                if (!isChildMode()) {
                    if (BmApp.app.isSessionActive())
                        liveProgress.setSecondaryProgress(((ParentSession) BmApp.app.activeSession).monitoringLevel);
                } else {
                    Capacitor source2 = monitor.session;
                    if (source2 != null)
                        liveProgress.setSecondaryProgress(source2.revision);
                }
            }
        }
    }

    /**
     * Nothing needs detaching when no manual bar exists, since updateSecondaryProgress attaches
     * only with a bar.
     */
    public final void stopProgressListening() {
        if (sensitivitySeekBar != null) {
            Logger2 logger2 = AudioRecordingMonitor.LOG;
            Capacitor source = DefaultSettings.DEFAULT.session;
            ProgressBarUpdater listener = this.progressListener;
            if (source != null) {
                source.removeListener(listener);
            }

            ServiceLocator.unregister(listener);
        }
    }

    public final ActivityCallbackAdapter volumeListener = new ActivityCallbackAdapter(this);

    public final ProgressBarUpdater progressListener = new ProgressBarUpdater(this);

    /**
     * Runs once: the stub is inflated, the mode items are found, the companion entries are
     * refreshed and the header gets a long-click action. updateNavSelection must come after the
     * items are found, since it returns early while childNavItem is null. Inflating the mic
     * auto-sensitivity stub is posted to the UI handler.
     */
    public final void inflateDrawerItems() {
        if (drawerInflated)
            return;
        drawerInflated = true;
        drawerStub.inflate();

        // nav drawer init
        navDrawerItems = drawerLayout.findViewById(UiIds.nav_drawer_items);
        childNavItem = drawerLayout.findViewById(UiIds.nav_drawer_child);
        parentNavItem = drawerLayout.findViewById(UiIds.nav_drawer_parent);

        refreshCompanionApps();
        View navHeader = drawerLayout.findViewById(UiIds.nav_drawer_header_image);
        if (navHeader != null)
            navHeader.setOnLongClickListener(new ActionLongClickListener(this, (byte) 5));

        updateNavSelection();
        ViewStub micSensInflateStub = drawerLayout.findViewById(UiIds.child_mic_auto_sensitivity_stub);
        BmApp.uiHandler.post(new DispatchTask(this, micSensInflateStub, (byte) 5));
    }

}
