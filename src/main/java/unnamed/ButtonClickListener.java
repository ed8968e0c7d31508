/*
 * Handles clicks on the pin code dialog's buttons, choosing the behaviour by an action byte.
 * Action 0 deletes the last pin digit from the digit buffer and trims the displayed text. Any
 * other action stops a running consumer session and clears the manager. It then starts a remote
 * consumer session, gives it the typed pin and the manager's listener, and moves it to secret
 * retrieval. Both branches reach the dialog through the MenuItemListener's host.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;

public final class ButtonClickListener implements View.OnClickListener {
    public final byte action;
    public final MenuItemListener recv;

    public ButtonClickListener(final MenuItemListener recv, final byte action) {
        this.action = action;
        this.recv = recv;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                // remove the last entered digit
                final PinInput pin = (PinInput) ((PinCodeDialog) recv.host).content.pinInput;
                final TextView textView = (TextView) pin.view;
                final StringBuilder sb = (StringBuilder) pin.digits;
                // With an empty buffer nothing is removed and the auto-submit check does not run.
                int pos = sb.length();
                if (pos > 0) {
                    pos = pos - 1;
                    sb.setLength(pos);
                    final CharSequence text = textView.getText();
                    CharSequence shortened = null;
                    // Two characters of the displayed text are dropped for each removed digit, so
                    // a text of length 6 becomes length 4. A text of length 2 or less is replaced
                    // by null, which is followed by an explicit invalidate.
                    if (text.length() - 2 > 0) {
                        shortened = text.subSequence(0, text.length() - 2);
                    }
                    textView.setText(shortened);
                    if (shortened == null) {
                        textView.postInvalidate();
                    }

                    // Gets the digit count after the removal, e.g. 3 when a fourth digit was
                    // deleted.
                    pin.checkAutoSubmit(pos, false, true);
                }
                return;
            }
            default: {
                // start a new consumer session with the entered pin code
                final PinCodeDialog dialog = (PinCodeDialog) recv.host;
                final ConsumerManager manager = BmApp.services.getConsumerManager();
                final String pinCode = ((StringBuilder) ((PinInput) dialog.content.pinInput).digits).toString();
                final ConsumerSession current = manager.session;
                // A running session is stopped first. A warning is logged only when its state
                // machine exists and its state is not in phase 3.
                if (current != null) {
                    SessionState state = null;
                    final StateMachine connection = current.connection;
                    if (connection != null) {
                        state = (SessionState) connection.state;
                    }
                    if (state != null && state.phase != 3) {
                        ConsumerManager.LOG.warn("consumer session is in " + state + " state, should be finished!");
                    }
                    manager.stopSession();
                }
                manager.clearState();
                final RemoteConsumerSession session = new RemoteConsumerSession();
                // The new session is stored on the manager before init and start. The pin and
                // listener are then set on the session read back from manager.session.
                manager.session = session;
                session.init();
                session.start();
                final RemoteConsumerSession started = manager.session;
                final ConsumerListener listener = manager.listener;
                started.pinCode = pinCode;
                started.listener = listener;
                // The state change comes last, after the pin and listener are in place.
                started.stateMachine.moveTo(SecretState.RETRIEVING_SECRET);
                return;
            }
        }
    }
}
