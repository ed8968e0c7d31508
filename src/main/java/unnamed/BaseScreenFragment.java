/*
 * Base class for app screens shown as fragments. The constructor registers an activity-result
 * handler, either at once or after attach, and keeps it in resultRegistry, which
 * requestPermissions uses. onAttach requires the host to implement ActivityProvider, and onStart
 * later casts that same host to BmActivity. onStart sets the action bar and drawer for the
 * screen's category and then stores the screen as activity.currentScreen. onResume sends the
 * screen's UI state to the app's message dispatcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dortavan.common.SlidingTabLayout;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseScreenFragment extends BaseFragment
{
  /**
   * The logger is tagged with the runtime subclass, not with BaseScreenFragment.
   */
  public final Logger2 LOG = new Logger2(getClass());

  /**
   * Set in onAttach; onStart depends on it and casts it to BmActivity.
   */
  public ActivityProvider activityCallbacks;

  /**
   * Stays -1 until requestPermissions records the caller's code.
   */
  public int pendingRequestCode = -1;
  public final ResultRegistry resultRegistry;

  public
  BaseScreenFragment()
  {
    ResultContract contract = new ResultContract((byte) 0);
    TaskCallback callback = new TaskCallback(this, (byte) 0);
    RegistryProvider provider = new RegistryProvider(this, (byte) 24);
    // Registration is refused once the fragment's state is past 1. The message requires it to
    // happen before creation.
    if (state > 1) {
      Logger3.failWith("Fragment ", this,
          " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
      throw null;
    }
    // Shared by the task and resultRegistry, so the registry can be built here even when the task
    // only runs later from preAttachTasks.
    AtomicReference reference = new AtomicReference<>();
    RegisterTask task = new RegisterTask(this, provider, reference, contract, callback);
    // Register now if already past creation start, otherwise once attached
    if (state >= 0) {
      task.run();
    } else {
      preAttachTasks.add(task);
    }
    resultRegistry = new ResultRegistry(reference);
  }

  @Override
  public final void onAttach(androidx.appcompat.app.a context)
  {
    super.onAttach(context);
    try {
      // A host that doesn't implement ActivityProvider fails attach, with a message naming both
      // classes.
      activityCallbacks = (ActivityProvider) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.getClass().getName() + " must implement " + ActivityProvider.class.getName());
    }
  }

  public abstract ScreenId getScreenType();

  public boolean onUnhandledEvent(int event, Map params)
  {
    return false;
  }

  public final void
  requestPermissions(String[] permissions, int requestCode)
  {
    // launch receives only the permissions, so the request code is kept in this field.
    pendingRequestCode = requestCode;
    resultRegistry.launch(permissions);
  }

  /** Starts an activity for the screen; dropped when the activity is gone (see startActivity). */
  public final void launch(Intent intent)
  {
    startActivity(intent);
  }

  /** Whether the system wants an explanation shown before asking for the permission again. */
  public final boolean shouldShowRationale(String permission)
  {
    return requireActivity().shouldShowRequestPermissionRationale(permission);
  }

  @Override
  public void onCreateOptionsMenu
      (Menu menu, MenuInflater inflater)
  { }

  @Override
  public void onDestroyOptionsMenu()
  { }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    return false;
  }

  @Override
  public void onPause()
  {
    // Sets the base class's called flag without calling super.onPause.
    called = true;
  }

  @Override
  public void onPrepareOptionsMenu
      (Menu menu)
  { }

  @Override
  public void onResume()
  {
    // getScreenType is abstract, so every subclass decides which branch applies here and in
    // onStart.
    final ScreenId scr = getScreenType();
    called = true;
    // Main screens, locked screens and TERMS update the UI state. Message 102 is dropped first.
    if (!(scr.isMainScreen() || scr.isLockedScreen()
        || scr == ScreenId.TERMS )) {
      return;
    }
    {
      final MessageDispatcher q = BmApp.app.getHandlerQueue();
      q.removeMessages(102);
      q.updateUiState(scr);
    }
  }

  /**
   * Updates the action bar and the drawer for this screen.
   */
  @Override
  public void onStart()
  {
    {
      called = true;
    }
    {
      final ScreenId screen = getScreenType();
      final int titleId = screen.titleId;
      // Throws ClassCastException if the host implements ActivityProvider but is not a BmActivity.
      final BmActivity activity = (BmActivity) activityCallbacks;
      // Leaving a billing screen for a non-billing one finishes the task when requested.
      if (activity.finishAfterBilling) {
        {
          final ScreenId prev;
          if ((prev = activity.currentScreen) != null) {
            if (prev.isBillingScreen()) {
              if (!screen.isBillingScreen()) {
                activity.finishAfterBilling = false;
                activity.finishAndRemoveTask();
                return;
              }
            }
          }
        }
      }

      // currentScreen still holds the screen from the previous onStart, because it is only
      // overwritten at the end of this method.
      if (activity.currentScreen == ScreenId.DEVICE_BINDING_SERVER_CONSUME_GID) {
        BmApp.app.getResourceCache().releaseHandler();
      }

      final ActionBarCompat actionBar = activity.h0();
      // Drawer screens show the title, enable the drawer indicator and unlock the drawer (mode 0).
      // A title of -1 returns early, so currentScreen is not updated.
      if (screen.isDrawerScreen()) {

        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        {
          if (titleId == -1) {
            Logger3.reportFixMe("FixMe");
            return;
          }
          else {
            actionBar.setTitle(titleId);
          }
        }
        activity.drawerToggle.setIndicatorEnabled(true);
        activity.drawerLayout.setDrawerLockMode(0);

        final SubscriptionManager r;
        // Skipped when commandRouter is null. An ERROR state rebuilds the store and refreshes
        // consent. A sync is requested only when the terms flag is set and the mic config is
        // ready.
        if ((r = BmApp.app.commandRouter) != null) {
          if (r.state == ConsentState.ERROR) {
            r.ensureStore();
            r.updateConsent();
          }
          if (BmApp.settings.termsConsiderForConsent) {
            if (BmApp.micConfig.isReady()) {
              r.requestSync();
            }
          }
        }
        // The drawer opens on the move from UNPAIRED_MAIN_SCREEN to CHILD_MAIN_SCREEN. Its items
        // are inflated first if that hasn't happened yet.
        if (screen == ScreenId.CHILD_MAIN_SCREEN) {
          if (activity.currentScreen == ScreenId.UNPAIRED_MAIN_SCREEN) {
            {
              if (!activity.drawerInflated) {
                activity.inflateDrawerItems();
              }
              activity.drawerLayout.openDrawer();
            }
          }
        }
      }
      else if (screen.isBillingScreen()) {
        // 0x10: custom view already shown
        if ((actionBar.getDisplayOptions() & 0x10) == 0) {
          {
            final SlidingTabLayout slidingTabs;
            {
              // The tab strip belongs to the pager found by its tag. If the pager is missing or of
              // another type, the method returns before currentScreen is updated.
              final BaseFragment rewardsPager = activity.l0().findByTag("REWARDS_AND_BILLING_PAGER");
              if (rewardsPager instanceof RewardsBillingFragment) {
                slidingTabs = ((RewardsBillingFragment) rewardsPager).tabLayout;
              }
              else {
                slidingTabs = null;
              }
            }
            if (slidingTabs == null) {
              Logger3.reportFixMe("FixMe: RewardsAndBillingPagerFragment not found.");
              return;
            }
            else {
              actionBar.setDisplayShowTitleEnabled(false);
              actionBar.setDisplayShowCustomEnabled(true);
              actionBar.setCustomView(slidingTabs);
            }
          }
          activity.drawerToggle.setIndicatorEnabled(false);
          activity.drawerLayout.setDrawerLockMode(1);
        }
      }
      else if (screen.isLockedScreen()) {
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        {
          if (titleId == -1) {
            Logger3.reportFixMe("FixMe");
            return;
          }
          else {
            actionBar.setTitle(titleId);
          }
        }
        activity.drawerToggle.setIndicatorEnabled(false);
        activity.drawerLayout.setDrawerLockMode(1);
      }
      else if (screen == ScreenId.TERMS) {
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        activity.drawerLayout.setDrawerLockMode(1);
      }
      else {
        Logger3.reportFixMeValue(screen, "FixMe: unhandled fragment type: ");
        return;
      }

      // Reached only when a branch completes. Each early return above keeps the previous screen.
      activity.currentScreen = screen;
      activity.applySystemBarColors(activity.dimmedScreen);
    }
  }

  public final void invalidateMenuIfNeeded()
  {
    // Only the first call sets the flag. It invalidates the menu only if the fragment is added and
    // not hidden at that moment, and later calls do nothing.
    if (!hasOptionsMenu) {
      hasOptionsMenu = true;
      if (isAdded()) {
        if (!isHidden()) {
          host.activity.invalidateOptionsMenu();
        }
      }
    }
  }

  @Override
  public final void startActivity(Intent intent)
  {
    // When the activity is null or finishing, the intent is logged and dropped rather than
    // started.
    final Activity activity = getActivity();
    if (activity == null || activity.isFinishing()) {
      LOG.warn("Activity is null or finishing, cannot start: " + intent);
    }
    else {
      super.startActivity(intent);
    }
  }

}
