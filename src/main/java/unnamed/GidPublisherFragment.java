/*
 * Shows the one-time secret published by the shared session manager, with a countdown view, a
 * status message and a refresh action in the options menu. Creation restores two saved flags,
 * builds the views and gives a measuring text view the longest possible message. Resume and pause
 * switch the manager's started and retry-interest flags, and resume may restart a stopped or
 * failed session. Session callbacks and connectivity results record debug timestamps and then call
 * updateView. updateView turns the manager's state and secretInfo into the refresh mode, the
 * countdown, the secret digits and the message. A secret counts as expired once uptime reaches its
 * validTill plus 1000 ms.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.view.OtpCountdownView;

import java.util.HashMap;

/**
 * Fragment that publishes the one-time password for device binding.
 */
public class GidPublisherFragment extends BaseScreenFragment implements ConnectivityListener, ResultCallback3, GroupController {

    /**
     * Bundle key for the countdown view's flag, saved in onSaveInstanceState and read back into
     * bindFlag.
     */
    public static final String BF_BF = "BF_BF";
    /**
     * Bundle key under which sessionStopped survives recreation.
     */
    public static final String BF_IS = "BF_IS";

    /**
     * Set in onPrepareOptionsMenu; while it is still null, updateRefreshAction does nothing.
     */
    public MenuItem refreshMenuItem;
    /**
     * Mode last applied to the refresh item, so the action view is swapped only when the mode
     * changes, unless an update is forced.
     */
    public ActionBarMode actionMode;

    /**
     * Taken from the "BF_CAB" argument, defaulting to true; updateDevice forwards events only
     * while it is true.
     */
    public boolean cabFlag;

    public OtpCountdownView otpCountdownView;
    public TextView centerInfoMessage;
    public PinInput otpPresenter;
    /**
     * Restored in onCreate and handed to the countdown view in onCreateView, which runs later, so
     * the restored value reaches the view.
     */
    public boolean bindFlag;

    /**
     * Secret on display. It is cleared on STOPPED or FAILED, and when connectivity is lost during
     * an active or preparing session.
     */
    public PublishedSecretInfo secretInfo;
    /**
     * Set by onSessionStopped and saved across recreation; while true, onResume does not restart a
     * stopped or failed session.
     */
    public boolean sessionStopped;

    /**
     * Posted on the UI handler for the expiry time by onTemporarySessionOutage and removed when a
     * new secret arrives.
     */
    public final DispatchRunnable2 refreshRunnable = new DispatchRunnable2(this, (byte) 21);

    // debug details, reported when the secret is unexpectedly missing
    public long lastSessionRunningTime = 0;
    public long lastSessionOutageTime = 0;
    public PublishedSecretInfo lastSecretInfo = null;
    public String lastSessionInitFrom = null;
    public long lastSessionInitTime = 0;
    public long finalSessionErrorTime;
    public long temporarySessionStoppedTime;

    /**
     * Shared session manager whose state every view update and restart decision reads.
     */
    public final SessionManager sessionController = BmApp.app.getResourceCache();

    // lifecycle

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = this.arguments;
        // No arguments, or no "BF_CAB" key, gives true; a stored false gives false.
        cabFlag = arguments != null && arguments.containsKey("BF_CAB") ? arguments.getBoolean("BF_CAB") : true;

        invalidateMenuIfNeeded();

        // Each flag is restored only if its key is present; otherwise the field keeps its default
        // of false.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(BF_BF)) {
                this.bindFlag = savedInstanceState.getBoolean(BF_BF);
            }
            if (savedInstanceState.containsKey(BF_IS)) {
                this.sessionStopped = savedInstanceState.getBoolean(BF_IS);
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_gid_publisher, container, false);
        TextView pwdView = (TextView) view.findViewById(UiIds.pwd);
        centerInfoMessage = (TextView) view.findViewById(UiIds.centerInfoMsgPub);
        TextView maxInfoMessage = (TextView) view.findViewById(UiIds.maxInfoMsgPub);

        // roughly measure which message is longer, to consistently set its width so that its text fits
        int maxLength = 0;
        String maxText = null;
        // Only a strictly longer text replaces the current one, so of two texts of equal length
        // the first one seen is kept.
        for (final ConnectionError ce : ConnectionError.values()) {
            final String text = BmApp.app.getString(errorMessageId(ce));
            final int textLength = text.length();
            if (maxLength < textLength) {
                maxLength = textLength;
                maxText = text;
            }

        }
        // add the messages which are not parts of ConnectionError
        final int[] messageResourceIds = new int[] { StringResourceIds.binding_server_generating_otp, StringResourceIds.binding_server_accept_stopped, StringResourceIds.binding_server_publisher_explanation };
        for (final int id : messageResourceIds) {
            final String text = BmApp.app.getString(id);
            final int textLength = text.length();
            if (maxLength < textLength) {
                maxLength = textLength;
                maxText = text;
            }

        }
        // This view only carries the longest candidate text; updateView writes the real message
        // into centerInfoMessage.
        maxInfoMessage.setText(maxText);

        // updateView later drives this presenter through updateDisplay or setDigits and enables or
        // disables its text view.
        otpPresenter = new PinInput(pwdView, false, null);
        otpCountdownView = (OtpCountdownView) view.findViewById(UiIds.otpCountdown);
        otpCountdownView.setFlag(bindFlag);

        return view;
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.DEVICE_BINDING_SERVER_PUBLISH_GID;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // the session manager's listener and the network watcher reach this screen while shown
        ServiceLocator.register(this, true);
    }

    @Override
    public final void onStop() {
        ServiceLocator.unregister(this);
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();

        final SessionState2 pState = this.sessionController.getState();
        // A restart needs three things: the session is stopped or failed, it was not explicitly
        // stopped, and network interfaces exist. If the session is running or in an outage, the
        // manager's sessionConfig is taken as the secret, so a recreated screen shows the current
        // one.
        if ((pState == SessionState2.STOPPED || pState == SessionState2.FAILED) && !this.sessionStopped) {
            if (BmApp.app.appExecutor.currentInterfaceSet.hasInterfaces()) {
                this.lastSessionInitFrom = "onResume";
                this.lastSessionInitTime = SystemClock.uptimeMillis();
                this.sessionController.startSession();
            }
        } else if (pState == SessionState2.TEMPORARY_SESSION_OUTAGE || pState == SessionState2.TEMPORARY_SESSION_RUNNING) {
            this.secretInfo = this.sessionController.sessionConfig;
        }

        final SessionManager sessionController = this.sessionController;
        // started is true only between onResume and onPause.
        sessionController.started = true;
        final PairingGroupService session = sessionController.session;
        if (session != null) {
            // retryScheduled is true while this screen is resumed. scheduleRetry runs only when
            // the flag changes from false to true, and only if a state machine exists and is not
            // STOPPED.
            final boolean wasRetryInterested = session.retryScheduled;
            session.retryScheduled = true;
            // let a live connection react to the changed retry interest
            if (!wasRetryInterested) {
                final StateMachine connection = session.fsm;
                if (connection != null && connection.state != CameraState.STOPPED) {
                    session.scheduleRetry();
                }
            }
        }

        this.updateView(false);
    }


    @Override
    public final void onPause() {
        super.onPause();

        final SessionManager sessionController = this.sessionController;
        sessionController.started = false;
        final PairingGroupService session = sessionController.session;
        if (session != null) {
            final boolean wasRetryInterested = session.retryScheduled;
            // Same as in onResume with the flag reversed: scheduleRetry runs only on a change from
            // true to false.
            session.retryScheduled = false;
            // let a live connection react to the changed retry interest
            if (wasRetryInterested) {
                final StateMachine connection = session.fsm;
                if (connection != null && connection.state != CameraState.STOPPED) {
                    session.scheduleRetry();
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // If no view was ever created, BF_BF is left out and onCreate keeps bindFlag false.
        if(this.otpCountdownView != null) {
            outState.putBoolean(BF_BF, this.otpCountdownView.getFlag());
        }
        outState.putBoolean(BF_IS, this.sessionStopped);
    }

    // lifecycle / menu

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first leaves only the binding menu's items, without copies of any already
        // present.
        menu.clear();
        inflater.inflate(MenuIds.menu_binding_global, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        // Do not call: super.onPrepareOptionsMenu(menu);
        this.refreshMenuItem = menu.findItem(UiIds.action_global_refresh);

        // Forced because the item can be a fresh instance without the action view that the
        // remembered actionMode assumes.
        this.updateRefreshAction(true);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;

        // UiIds are not compile-time constants, so the id is compared directly.
        // The refresh item is handled even when it appears in the extended menu due to lack of space.
        if (item.getItemId() == UiIds.action_global_refresh) {
            // Manual refresh; the source and time are recorded for the missing-secret report.
            result = true;
            this.lastSessionInitFrom = "onOptionsItemSelected";
            this.lastSessionInitTime = SystemClock.uptimeMillis();
            this.sessionController.startSession();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Shared by the no-network, preparing, stopped and failed branches of updateView.
     */
    public final void hideOtpAndDisable() {
        this.otpCountdownView.setVisibility(View.INVISIBLE);
        this.otpPresenter.updateDisplay();
        ((TextView)otpPresenter.v).setEnabled(false);
    }

    /**
     * Chooses the refresh mode from the session state; with no network interfaces the mode is
     * always EMPTY. Example: while running with validTill 5000, uptime 5999 gives EMPTY and 6000
     * gives PROGRESS, showing the secret has expired and a new one is awaited.
     */
    public final void updateRefreshAction(final boolean forceUpdate) {
        if (this.refreshMenuItem != null) {

            final ActionBarMode newMode;
            switch (this.sessionController.getState()) {
            case FAILED:
            case STOPPED:
                newMode = ActionBarMode.REFRESH;
                break;
            case TEMPORARY_SESSION_RUNNING:
                if (this.secretInfo == null || (SystemClock.uptimeMillis() >= this.secretInfo.validTill + 1000)) {
                    newMode = ActionBarMode.PROGRESS;
                } else {
                    newMode = ActionBarMode.EMPTY;
                }
                break;
            case TEMPORARY_SESSION_OUTAGE:
                newMode = ActionBarMode.EMPTY;
                break;
            case PREPARING:
                newMode = ActionBarMode.PROGRESS;
                break;
            default:
                // Any state not listed here throws instead of leaving newMode unset.
                throw new IncompatibleClassChangeError();
            }

            final ActionBarMode updatedMode = BmApp.app.appExecutor.currentInterfaceSet.hasInterfaces() ? newMode : ActionBarMode.EMPTY;

            if (forceUpdate || this.actionMode != updatedMode) {
                Validate.notNull(updatedMode);
                // A null resId means the mode has no action view, so any current one is removed.
                final Integer layoutIdWrapper = updatedMode.resId;
                final MenuItem refreshMenuItem = this.refreshMenuItem;
                if (layoutIdWrapper != null) {
                    refreshMenuItem.setActionView((int)layoutIdWrapper);
                } else {
                    refreshMenuItem.setActionView(null);
                }
                this.actionMode = updatedMode;
            }
        }
    }

    public final void updateView(final boolean animateUpdate) {
        final SessionState2 cState = this.sessionController.getState();

        // Runs before the network check, so the refresh item is updated even when no network is
        // present.
        this.updateRefreshAction(false);

        // With no network, every session state shows the no-network message and a hidden, disabled
        // secret.
        if (!BmApp.app.appExecutor.currentInterfaceSet.hasInterfaces()) {
            hideOtpAndDisable();
            final String noConnectionMessage = BmApp.app.getString(StringResourceIds.binding_server_msg_nonet);
            centerInfoMessage.setText(Html.fromHtml(noConnectionMessage, 0));
            return;
        }

        String cpMsg = null;
        switch (cState) {
        case PREPARING:
            cpMsg = BmApp.app.getString(StringResourceIds.binding_server_generating_otp);
            hideOtpAndDisable();
            break;
        case STOPPED:
            cpMsg = BmApp.app.getString(StringResourceIds.binding_server_accept_stopped);
            hideOtpAndDisable();
            this.secretInfo = null;
            break;
        case FAILED: {
                // Inside this case the state is FAILED, so the manager's sessionToken picks the
                // error message.
                final ConnectionError finalFailure = this.sessionController.getState() == SessionState2.FAILED ? this.sessionController.sessionToken : null;
                cpMsg = BmApp.app.getString(errorMessageId(finalFailure));
                hideOtpAndDisable();
                this.secretInfo = null;
            }
            break;
        case TEMPORARY_SESSION_OUTAGE:
        case TEMPORARY_SESSION_RUNNING:
            // Outage and running both show the countdown; the secret's text view is enabled only
            // while running.
            this.otpCountdownView.setVisibility(View.VISIBLE);
            this.otpCountdownView.invalidate();
            this.otpCountdownView.setAnimateFlag(animateUpdate);

            if (secretInfo == null) {
                // report the unexpected missing secret together with the debug details
                final HashMap<String, String> d = new HashMap<String, String>();
                d.put("now", "" + SystemClock.uptimeMillis());
                d.put("dbgLastSessionRunning", String.valueOf(this.lastSessionRunningTime));
                d.put("dbgLastSessionOutage", String.valueOf(this.lastSessionOutageTime));
                d.put("dbgLastSecretInfo", String.valueOf(this.lastSecretInfo));
                d.put("dbgLastSessionInitFrom", this.lastSessionInitFrom);
                d.put("dbgLastSessionInit", String.valueOf(this.lastSessionInitTime));
                d.put("dbgOnFinalSessionError", String.valueOf(this.finalSessionErrorTime));
                d.put("dbgOnTemporarySessionStopped", String.valueOf(this.temporarySessionStoppedTime));
                d.put("publisherState", cState.name());
                ErrorReporter.report(new IllegalStateException("pState = " + cState + ", lastSecretInfo == null"), d);
            }

            // Example: with validTill 10000, uptime 10999 still shows the digits, while 11000
            // resets the display through updateDisplay.
            if (this.secretInfo == null || SystemClock.uptimeMillis() >= this.secretInfo.validTill + 1000) {
                this.otpPresenter.updateDisplay();
            } else {
                final String secret = this.secretInfo.secret;
                this.otpPresenter.setDigits(secret);
            }

            ((TextView) this.otpPresenter.v).setEnabled(cState == SessionState2.TEMPORARY_SESSION_RUNNING);
            cpMsg = BmApp.app.getString(StringResourceIds.binding_server_publisher_explanation);
            break;
        }

        centerInfoMessage.setText(cpMsg);
    }

    @Override
    public final void onFinalSessionError(final ConnectionError why) {
        // Recorded for the missing-secret report; the error itself is read from the manager in
        // updateView.
        this.finalSessionErrorTime = SystemClock.uptimeMillis();
        this.updateView(false);
    }

    @Override
    public final void onTemporarySessionRunning2(final PublishedSecretInfo secretDetails) {
        Logger3.debug("onTemporarySessionRunning()");
        this.lastSessionRunningTime = SystemClock.uptimeMillis();
        this.lastSecretInfo = secretDetails;

        // A new secret makes any refresh already posted by an outage unneeded.
        BmApp.uiHandler.removeCallbacks(this.refreshRunnable);

        final boolean animate;
        // A changed secret toggles the countdown flag and skips animation. Otherwise animation
        // runs only for the first secret. Example: first secret gives animate true, a repeat of
        // the same secret gives false, and a different secret gives false and a toggled flag.
        if (this.secretInfo != null && !this.secretInfo.secret.equals(secretDetails.secret)) {
            animate = false;
            this.otpCountdownView.flag = !this.otpCountdownView.flag;
        } else {
            animate = this.secretInfo == null;
        }


        this.secretInfo = secretDetails;

        this.updateView(animate);
    }

    @Override
    public final void onTemporarySessionOutage() {
        final long now = SystemClock.uptimeMillis();
        this.lastSessionOutageTime = now;

        // Handler.postAtTime works on the uptimeMillis clock. The refresh therefore fires at
        // validTill plus 1000, the expiry point used elsewhere, or one second from now if there is
        // no secret.
        final long refreshTime = this.secretInfo != null ? this.secretInfo.validTill : now;
        BmApp.uiHandler.postAtTime(this.refreshRunnable, refreshTime + 1000L);

        this.updateView(false);
    }

    @Override
    public final void onTemporarySessionStopped() {
        // Only the time is recorded; updateView reads the resulting state from the manager.
        this.temporarySessionStoppedTime = SystemClock.uptimeMillis();
        this.updateView(false);
    }

    @Override
    public final void onResult(final InterfaceAddressSet interfaces) {
        final SessionState2 cState = this.sessionController.getState();

        // Losing the network during an active or preparing session clears that session and the
        // shown secret. Regaining it while failed or stopped restarts the session; unlike
        // onResume, this path does not check sessionStopped.
        if (!interfaces.hasInterfaces()) {
            if (cState == SessionState2.TEMPORARY_SESSION_RUNNING || cState == SessionState2.TEMPORARY_SESSION_OUTAGE || cState == SessionState2.PREPARING) {
                this.sessionController.clearSession();
                this.secretInfo = null;
            }
        } else if (cState == SessionState2.FAILED || cState == SessionState2.STOPPED) {
            this.lastSessionInitFrom = "onConnectivityChanged";
            this.lastSessionInitTime = SystemClock.uptimeMillis();
            this.sessionController.startSession();
        }

        this.updateView(false);
    }

    @Override
    public final void onSessionStopped() {
        // Stays true across recreation, which stops onResume from restarting the session.
        this.sessionStopped = true;
        this.updateView(false);
    }

    @Override
    public final void updateDevice(final String eventNotice, final boolean success) {
        // Events are forwarded only when cabFlag is set and success is true, so the default method
        // always receives true.
        if (this.cabFlag && success) {
            GroupController.super.updateDevice(eventNotice, true);
        }
    }

    /**
     * Used both for the failed-state message and for measuring message lengths in onCreateView;
     * any constant not listed throws.
     */
    public static int errorMessageId(final ConnectionError errCode) {
        switch (errCode) {
        case NO_CONNECTION:
            return StringResourceIds.binding_server_pub_err_no_connection;
        case CONNECTION_FAILED:
            return StringResourceIds.binding_server_pub_err_connection_failed;
        case CLIENT_ERROR:
            return StringResourceIds.binding_server_pub_err_client_error;
        case SERVER_ERROR:
            return StringResourceIds.binding_server_pub_err_server_error;
        case INCOMPATIBLE_VERSION:
            return StringResourceIds.binding_server_pub_err_incompatible_version;
        case TIMED_OUT:
            return StringResourceIds.binding_server_pub_err_timed_out;
        case UNEXPECTEDLY_DISCONNECTED:
            return StringResourceIds.binding_server_pub_err_unexpectedly_disconnected;
        case OTHER:
            return StringResourceIds.binding_server_pub_err_other;
        default:
            throw new IncompatibleClassChangeError();
        }
    }
}
