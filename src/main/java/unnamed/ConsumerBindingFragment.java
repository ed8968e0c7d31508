/*
 * Drives a screen where a numeric code is typed on an on-screen pin pad, and reports the outcome
 * of the resulting request through the ValueWriter and ResultCallback3 methods. Each of these
 * methods shows a toast and, in most cases, redraws the screen through updateUi. updateUi and
 * updateProgressIndicator read the request state from the shared SessionManager, treating a
 * missing sessionHandler as STOPPED. From it they pick the info text, the waiting text and whether
 * the pin pad accepts input. The pairing session runs only between onResume and onPause, the
 * ServiceLocator registration lasts from onStart to onStop, and typed digits survive recreation
 * under the saved-state key password.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

public class ConsumerBindingFragment
        extends BaseScreenFragment
        implements ValueWriter, ResultCallback3 {

    /**
     * Built in onCreateView from the digit buttons. Its enabled field holds a Boolean that stays
     * null until updateUi first sets it, which forces that first call to refresh the buttons.
     */
    public ConnectionOptions pinPad;
    /**
     * Digits restored from saved state in onCreate, or null on a fresh start; they are handed to
     * the pin pad as its starting content.
     */
    public String password;
    /**
     * Formatted code set by writeBytesAt and cleared by onDisconnected; while it is non-null, the
     * waiting text includes it.
     */
    public String peerName;
    public final SessionManager bindingManager;
    public TextView verificationCodeView;
    public TextView centerInfoText;
    /**
     * Null until onPrepareOptionsMenu finds the refresh item, so progress updates made before that
     * are skipped.
     */
    public MenuItem refreshMenuItem;
    public PairingSession pairingSession;

    public ConsumerBindingFragment() {
        this.bindingManager = BmApp.app.getResourceCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invalidateMenuIfNeeded();
        password = null != savedInstanceState ? savedInstanceState.getString("password") : null;

        // A new pairing session for each fragment instance; it is started in onResume and stopped
        // in onPause.
        pairingSession = new PairingSession(new Logger3((byte) 20));
    }

    @Override
    public ScreenId getScreenType() {
        return ScreenId.DEVICE_BINDING_SERVER_CONSUME_GID;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(
                LayoutIds.fragment_gid_consumer,
                container,
                false);

        final TextView pwdInput = view.findViewById(UiIds.pwdInput);
        centerInfoText = view.findViewById(UiIds.centerInfoMsgCons);
        centerInfoText.setText(StringResourceIds.binding_server_consumer_explanation);
        verificationCodeView = view.findViewById(UiIds.verificationCodeText);
        pinPad = new ConnectionOptions(
                pwdInput,
                new Button[]{
                        view.findViewById(UiIds.digit0),
                        view.findViewById(UiIds.digit1),
                        view.findViewById(UiIds.digit2),
                        view.findViewById(UiIds.digit3),
                        view.findViewById(UiIds.digit4),
                        view.findViewById(UiIds.digit5),
                        view.findViewById(UiIds.digit6),
                        view.findViewById(UiIds.digit7),
                        view.findViewById(UiIds.digit8),
                        view.findViewById(UiIds.digit9)},
                view.findViewById(UiIds.digitDelete),
                view.findViewById(UiIds.digitSubmit),
                password);

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // the session manager's listener and the network watcher reach this screen while shown
        ServiceLocator.register(this, true);
    }

    @Override
    public final void onStop() {
        // Unregistered before the superclass stop, mirroring the registration done after the
        // superclass start.
        ServiceLocator.unregister(this);
        super.onStop();
    }

    @Override
    public final void onPause() {
        pairingSession.stop();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        pairingSession.start();
        // Redraws right after starting the pairing session, so the screen reflects the current
        // network and request state.
        updateUi();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Stores the digits typed so far under the key that onCreate reads back, so a recreated
        // screen starts with the same input.
        outState.putString("password",
                ((StringBuilder) ((PinInput) pinPad.pinInput).digits).toString());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        final int menuResource = MenuIds.menu_binding_global;
        // Drops any items already in the menu before inflating, so the menu holds only this
        // resource's items.
        menu.clear();
        inflater.inflate(menuResource, menu);
    }


    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        refreshMenuItem = menu.findItem(UiIds.action_global_refresh);
        // Forced so the freshly found item gets its action view even when progressState already
        // matches the request state.
        updateProgressIndicator(true);
    }

    /**
     * Last action view put on the refresh item: 0 before any, 1 for the spinner, 2 for the empty
     * space.
     */
    public int progressState;
    public static final int DEFAULT_STATE = 0;

    /**
     * Shows a spinner while a request is in progress and empty space otherwise, touching the item
     * only when the choice changes or forceUpdate is set. For example, with progressState 2, a
     * request that starts sets state 1 and the spinner; a repeat call with the same state does
     * nothing.
     */
    public final void updateProgressIndicator(final boolean forceUpdate) {
        if (null != refreshMenuItem) {
            // Without a session handler the request state is taken as STOPPED, whatever
            // requestState holds; onResult and updateUi derive it the same way.
            final RequestState state =
                    null == bindingManager.sessionHandler ?
                            RequestState.STOPPED : bindingManager.requestState;
            if (RequestState.REQUEST_IN_PROGRESS == state) {
                if (forceUpdate || progressState != 1) {
                    progressState = 1;
                    refreshMenuItem.setActionView(LayoutIds.actionbar_indeterminate_progress);
                }
            } else {
                if (forceUpdate || progressState != 2) {
                    progressState = 2;
                    refreshMenuItem.setActionView(LayoutIds.actionbar_empty_space);
                }
            }
        }
    }

    @Override
    public void onResult(final InterfaceAddressSet interfaces) {
        final RequestState state =
                null == bindingManager.sessionHandler ?
                        RequestState.STOPPED : bindingManager.requestState;

        // Losing every network interface during a running request releases the handler; after that
        // the state reads STOPPED and updateUi shows the no-network text.
        if (!interfaces.hasInterfaces() && RequestState.REQUEST_IN_PROGRESS == state) {
            bindingManager.releaseHandler();
        }
        updateUi();
    }

    @Override
    public void onConnected(ConnectionError error) {
        // The message text comes from the error mapping shared with GidPublisherFragment.
        Toast.makeText(
                getContext(),
                GidPublisherFragment.errorMessageId(error),
                Toast.LENGTH_LONG).show();
        updateUi();
    }

    @Override
    public void onDisconnected() {
        // Without a name, the waiting text falls back to its generic form.
        peerName = null;
        updateUi();
    }

    @Override
    public void writeKey(final String key) {
        Toast.makeText(
                getContext(),
                BmApp.app.getString(
                        StringResourceIds.binding_server_no_encryption,
                        key),
                Toast.LENGTH_LONG).show();
        updateUi();
    }

    @Override
    public void writeStartObject() {
        // On a failed verification the toast is shown and the typed digits are wiped, so a new
        // code must be entered.
        Toast.makeText(
                getContext(),
                StringResourceIds.binding_toast_verification_failed,
                Toast.LENGTH_LONG).show();
        ((PinInput) pinPad.pinInput).setDigits("");
        updateUi();
    }

    @Override
    public void writeEndObject() {
        updateUi();
    }

    @Override
    public void writeName(final String peerName) {
        Toast.makeText(
                getContext(),
                BmApp.app.getString(
                        StringResourceIds.binding_server_already_bound,
                        peerName),
                Toast.LENGTH_LONG).show();
        updateUi();
    }

    @Override
    public void writeBytesAt(int offset, final byte[] utf8Bytes) {
        // A null byte array clears the shown name; otherwise the code is formatted from the bytes,
        // starting at offset.
        this.peerName =
                null == utf8Bytes ? null :
                        AntiTamperUtil.formatPairingCode(
                                getContext(),
                                offset,
                                utf8Bytes);
        updateUi();
    }

    @Override
    public void writeBytes(final byte[] boundId) {
        final String boundUserName =
                this.pairingSession.peerNameOf(boundId);
        // Uses the name the pairing session knows for the claiming id, or the unnamed message when
        // that lookup returns null.
        final String m = null != boundUserName
                ? getString(
                StringResourceIds.binding_group_claimed_by_named_sibling_fmt,
                boundUserName)
                : getString(StringResourceIds.binding_group_claimed_by_unnamed_sibling);

        Toast.makeText(
                getContext(),
                m,
                Toast.LENGTH_LONG).show();
        ((PinInput) pinPad.pinInput).setDigits("");
        updateUi();
    }

    @Override
    public void writeStringUtf8(final String incompatiblePairingVersion) {
        final String m = BmApp.app.getString(
                StringResourceIds.binding_requestor_unsupported_pairing_version,
                incompatiblePairingVersion);
        Toast.makeText(
                getContext(),
                m,
                Toast.LENGTH_LONG).show();
        ((PinInput) pinPad.pinInput).setDigits("");
        updateUi();
    }

    @Override
    public void writeBoolean(boolean accepted) {
        // Acceptance hands over to GroupController without redrawing this screen; rejection clears
        // the digits and redraws.
        if (accepted) {
            Toast.makeText(
                    getContext(),
                    StringResourceIds.binding_global_toast_accepted,
                    Toast.LENGTH_SHORT).show();
            ((GroupController) ServiceLocator.get(GroupController.class)).onAccepted(null, false);
        } else {
            Toast.makeText(
                    getContext(),
                    StringResourceIds.binding_global_toast_rejected,
                    Toast.LENGTH_LONG).show();
            ((PinInput) pinPad.pinInput).setDigits("");
            updateUi();
        }
    }

    @Override
    public void flush() {
        // Unlike a rejection, a wrong password keeps the typed digits.
        Toast.makeText(
                getContext(),
                StringResourceIds.binding_server_wrong_password,
                Toast.LENGTH_LONG).show();
        updateUi();
    }

    /**
     * Redraws the screen from network availability and request state, after asserting through
     * Validate that no session is active. With no network it shows the no-network text and
     * disables input, whatever the request state.
     */
    public final void updateUi() {
        final RequestState state =
                null == bindingManager.sessionHandler ?
                        RequestState.STOPPED : bindingManager.requestState;


        Validate.isFalse(
                BmApp.app.isSessionActive());
        if (!BmApp.app.appExecutor.currentInterfaceSet.hasInterfaces()) {
            centerInfoText.setText(
                    Html.fromHtml(
                            BmApp.app.getString(
                                    StringResourceIds.binding_server_msg_nonet),
                            Html.FROM_HTML_MODE_LEGACY));
            centerInfoText.setVisibility(View.VISIBLE);
            verificationCodeView.setVisibility(View.GONE);
            updateProgressIndicator(false);
            // only touch the pin pad when its enabled state changes
            final Boolean enabled = (Boolean) pinPad.enabled;
            // Null means the pad was never configured, so it is disabled and refreshed; a stored
            // FALSE skips the work.
            if (enabled == null || enabled) {
                pinPad.enabled = Boolean.FALSE;
                pinPad.refreshButtons();
                ((TextView) ((PinInput) pinPad.pinInput).v).setEnabled(false);
            }
        } else {
            if (RequestState.REQUEST_IN_PROGRESS == state) {
                // With a known peer name the waiting text includes it; otherwise the generic
                // waiting text is shown.
                final String prefix = peerName;
                if (null != prefix) {
                    verificationCodeView.setText(Html.fromHtml(
                            getString(
                                    StringResourceIds.binding_server_consumer_waiting2,
                                    prefix),
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    verificationCodeView.setText(Html.fromHtml(
                            getString(StringResourceIds.binding_server_consumer_waiting1),
                            Html.FROM_HTML_MODE_LEGACY));
                }
                verificationCodeView.setVisibility(View.VISIBLE);
                centerInfoText.setVisibility(View.GONE);
            } else {
                // With no request running, the explanation replaces the waiting text.
                centerInfoText.setText(StringResourceIds.binding_server_consumer_explanation);
                centerInfoText.setVisibility(View.VISIBLE);
                verificationCodeView.setVisibility(View.GONE);
            }

            updateProgressIndicator(false);
            // Input is accepted only while no request runs; for example, STOPPED gives true and
            // REQUEST_IN_PROGRESS gives false.
            final boolean inputEnabled = RequestState.REQUEST_IN_PROGRESS != state;
            final Boolean enabled = (Boolean) pinPad.enabled;
            // Refreshes when the pad was never set or its value differs; for example, a stored
            // TRUE with inputEnabled true leaves the buttons untouched.
            if (enabled == null || enabled != inputEnabled) {
                pinPad.enabled = inputEnabled;
                pinPad.refreshButtons();
                ((TextView) ((PinInput) pinPad.pinInput).v).setEnabled(inputEnabled);
            }
        }
    }



}
