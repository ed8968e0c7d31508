/*
 * Wraps one deferred action as a Runnable so it can be posted to a handler or executor. The opcode
 * picks which branch of run() executes, and target and argument are cast to the types that branch
 * expects. Most branches forward the argument to one method on the target. A few do more: build a
 * MediaPlayer and post a follow-up to the UI handler, inflate a settings row, settle a race
 * between parallel connection attempts, or ignore reports from stale audio threads. The three
 * values must belong together, because a mismatch only fails, as a ClassCastException, when run()
 * executes.
 */
package unnamed;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.util.concurrent.Future;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Runs one of several deferred actions, chosen by opcode, on a target with one argument.
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 through 27 each have their own case, and any other
     * value falls to the default branch, which treats the target as a TypefaceCallback.
     */
    public final byte opcode;
    /**
     * Receiver of the action; its required class depends on the opcode, and every branch casts it
     * unchecked.
     */
    public final Object target;
    /**
     * Single input to the action, cast per opcode just like the target.
     */
    public final Object argument;

    /**
     * Stores the three values unchanged; nothing checks that the opcode fits the target and
     * argument types, so a wrong pairing surfaces only inside run().
     */
    public DispatchTask(Object target, Object argument, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte opcode = this.opcode;
        // state and secretArg start as null; case 4 reuses secretArg for the created player and
        // case 20 uses both for the current camera state.
        CameraState state = null;
        Object secretArg = null;
        Object fallbackArg = this.argument;
        Object secretTarg = this.target;
        switch (opcode) {
            // Removes the entry keyed by the callback's uuid string from the app-wide recorder
            // state.
            case 0: {
                JoinGroupHandler handler = (JoinGroupHandler) secretTarg;
                KeyExchangeCallback callback = (KeyExchangeCallback) fallbackArg;
                BmApp.app.getRecorderState().remove(callback.uuidString);
                return;
            }
            // The finally block asks the executor for its next task even when the queued runnable
            // throws, so one failing task does not stall the queue behind it.
            case 1: {
                SerialExecutor executor = (SerialExecutor) secretTarg;
                Runnable runnable = (Runnable) fallbackArg;
                try {
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            // Passes the mic status to the monitor as an error notification.
            case 2:
                ((AudioRecordingMonitor) secretTarg).notifyError((MicStatus) fallbackArg);
                return;
            // Delivers the message to the state holder's holder field, which must be a
            // StateDelegatingChannel or the cast throws.
            case 3: {
                StateHolder stateHolder = (StateHolder) secretTarg;
                SessionMessage message = (SessionMessage) fallbackArg;
                ((StateDelegatingChannel) stateHolder.holder).onData(message);
                return;
            }
            // Creates a player for the tone's sound resource, then posts a DispatchRunnable3 with
            // opcode 2 to the UI handler carrying the alarm player, the new player and the tone.
            case 4: {
                AlarmPlayer2 alarmPlayer = (AlarmPlayer2) secretTarg;
                BeepTone beepTone = (BeepTone) fallbackArg;
                try {
                    secretArg = MediaPlayer.create(BmApp.app, beepTone.soundResId);
                } catch (Exception e) {
                    // On failure the exception is reported and secretArg stays null, so the
                    // follow-up task receives a null player and has to cope with it.
                    ErrorReporter.report(e, null);
                }
                DispatchRunnable3 followUp = new DispatchRunnable3((Object) alarmPlayer, secretArg, (Object) beepTone, (byte) 2);
                BmApp.uiHandler.post(followUp);
                return;
            }
            // Inflates the stub, keeps the inflated row, its title text and its switch on the
            // activity, wires the switch to the activity's listener, resets sensitivityMode to 0
            // and refreshes the navigation selection.
            case 5: {
                BmActivity activity = (BmActivity) secretTarg;
                ViewStub stub = (ViewStub) fallbackArg;
                ScreenId[] screens = BmActivity.MAIN_SCREENS;
                View inflate = stub.inflate();
                activity.micSensitivityRow = inflate;
                activity.micSensitivityTitle = (TextView) inflate.findViewById(UiIds.child_mic_auto_sensitivity_text);
                MaterialSwitch materialSwitch = (MaterialSwitch) activity.micSensitivityRow.findViewById(UiIds.child_mic_auto_sensitivity_switch);
                activity.micSensitivitySwitch = materialSwitch;
                materialSwitch.setOnCheckedChangeListener(activity.micSwitchListener);
                activity.sensitivityMode = 0;
                activity.updateNavSelection();
                return;
            }
            case 6: {
                SeekBarListener listener = (SeekBarListener) secretTarg;
                SeekBar seekBar = (SeekBar) fallbackArg;
                try {
                    // The listener is detached before setProgress so that restoring the stored
                    // parent mic sensitivity does not fire the change callback, and it is attached
                    // again afterwards; any exception in these steps is swallowed.
                    seekBar.setOnSeekBarChangeListener(null);
                    seekBar.setProgress(BmApp.settings.parentMicSensitivity);
                    seekBar.setOnSeekBarChangeListener(listener.activity.seekBarListener);
                } catch (Exception ignored) {
                }
                return;
            }
            // Hands the encryption state to the session core's challenge-response handling.
            case 7:
                ((SessionCore) secretTarg).handleChallengeResponse((EncryptionState) fallbackArg);
                return;
            // Passes the peer list to the core unchanged.
            case 8: {
                SessionCore core = (SessionCore) secretTarg;
                List list = (List) fallbackArg;
                core.updatePeers(list);
                return;
            }
            // Sends the message through the notifier's target connection with both boolean flags
            // false.
            case 9: {
                EncryptionChangeSender sender = (EncryptionChangeSender) secretTarg;
                SessionMessage message = (SessionMessage) fallbackArg;
                ((BmClientConnection) sender.notifier.target).send(message, false, false);
                return;
            }
            // Reports the camera id string to the availability callback.
            case 10:
                ((CameraAvailabilityCallback) secretTarg).handleCameraAvailable((String) fallbackArg);
                return;
            // The callback's owner handles the message directly.
            case 11: {
                LocalServerCallback serverCallback = (LocalServerCallback) secretTarg;
                SessionMessage message = (SessionMessage) fallbackArg;
                serverCallback.owner.handleMessage(message);
                return;
            }
            // Registers a new BackCallbackRegistrar, built from the argument and this purchase
            // update, with the update's callbacks.
            case 12: {
                PurchaseUpdate purchaseUpdate = (PurchaseUpdate) secretTarg;
                androidx.activity.a activityArg = (androidx.activity.a) fallbackArg;
                int i = PurchaseUpdate.REQUEST_CODE;
                purchaseUpdate.callbacks.register(new BackCallbackRegistrar(activityArg, purchaseUpdate));
                return;
            }
            // Reports the IOException to the connection's callback when one is set; with no
            // callback the failure is dropped without logging.
            case 13: {
                Connection2 connection = (Connection2) secretTarg;
                IOException iOException = (IOException) fallbackArg;
                if (connection.callback != null) {
                    connection.callback.onFailure(iOException);
                    return;
                }
                return;
            }
            // Closes the discoverer's socket at once, then after 5000 ms runs a DispatchRunnable2
            // with opcode 16 for the listener thread on the UI handler.
            case 14: {
                MulticastDiscoverer discoverer = (MulticastDiscoverer) secretTarg;
                ListenerThread listenerThread = (ListenerThread) fallbackArg;
                discoverer.closeSocket();
                BmApp.uiHandler.postDelayed(new DispatchRunnable2((Object) listenerThread, (byte) 16), 5000L);
                return;
            }
            // Delivers the API result to the value callback.
            case 15:
                ((ValueCallback) secretTarg).accept((ApiResult) fallbackArg);
                return;
            // Each completed attempt decrements pendingCount. If a winner already exists, a late
            // success only has its channel closed; a failure calls failConnect; otherwise this
            // attempt becomes the winner.
            case 16: {
                ConnectState connectState = (ConnectState) secretTarg;
                ChannelFuture future = (ChannelFuture) fallbackArg;
                connectState.pendingCount--;
                if (connectState.connected) {
                    // Another attempt already won; drop this late connection.
                    if (future.isSuccess()) {
                        future.channel().close();
                        return;
                    }
                    return;
                } else if (!future.isSuccess()) {
                    connectState.failConnect();
                    return;
                } else {
                    // Marked connected before the cleanup below, so attempts that complete
                    // afterwards take the first branch and close their own channels.
                    connectState.connected = true;
                    try {
                        // Cancels the pending timeout without interrupting and clears the field.
                        Future timeout = connectState.timeoutFuture;
                        if (timeout != null) {
                            timeout.cancel(false);
                            connectState.timeoutFuture = null;
                        }
                        Channel channel = future.channel();
                        // Cancel or close every other pending attempt.
                        ArrayList futures = connectState.futures;
                        int size = futures.size();
                        int i = 0;
                        // Each other attempt is cancelled; when cancel returns false it has
                        // already completed, so its channel is closed instead. Example: with three
                        // futures and the second winning, the first and third are each cancelled
                        // or closed and the winner is skipped.
                        while (i < size) {
                            ChannelFuture other = (ChannelFuture) futures.get(i);
                            i++;
                            if (other != future && !other.cancel(false)) {
                                other.channel().close();
                            }
                        }
                        // Setup continues with the winning channel only after all losing attempts
                        // are dealt with.
                        connectState.finishSetup(channel);
                        return;
                    } catch (Throwable th) {
                        ResponseParser.LOG.error("post-connect setup failed unexpectedly", th);
                        ResponseParser.parseAndPost(connectState.context, 6, null, connectState.options);
                        return;
                    }
                }
            }
            // When the service allows a retry for this error, failureCount grows and the idle task
            // runs again; otherwise the error is checked for null and handled only while the
            // secret state machine is not already FAILED.
            case 17: {
                PairingGroupService service = (PairingGroupService) secretTarg;
                ConnectionError error = (ConnectionError) fallbackArg;
                if (service.canRetry(error)) {
                    service.failureCount++;
                    service.idleTask.run();
                    return;
                }
                Validate.notNull(error);
                if (service.secretFsm.state != SecretState.FAILED) service.handleError(error);
                return;
            }
            // A result code of 1 moves the secret state machine to SECRET_RETRIEVED; any other
            // code goes to the publisher's error handler.
            case 18: {
                GidPublisherFsm publisher = (GidPublisherFsm) secretTarg;
                ApiResult result = (ApiResult) fallbackArg;
                if (result.resultCode == 1) {
                    publisher.secretFsm.transitionTo(SecretState.SECRET_RETRIEVED);
                    return;
                } else {
                    publisher.handleErrorResponse(result);
                    return;
                }
            }
            // Sends a binding hello, built from the service's pairing keys and the context and
            // wrapped by CryptoUtil, only when keys exist and the connection is non-null and
            // active; otherwise nothing happens.
            case 19: {
                PairingGroupService service = (PairingGroupService) secretTarg;
                PairingContext context = (PairingContext) fallbackArg;
                PairingKeyBundle keys = service.pairingKeys;
                if (keys != null) {
                    StateDelegatingChannel channel = service.connection;
                    if (channel != null && channel.isActive()) {
                        service.forwardMessage(CryptoUtil.wrapPayload(AntiTamperUtil.buildBindingHello(keys, context)));
                        return;
                    }
                    return;
                }
                return;
            }
            // Acts only while the handler is enabled: it reads the publisher's current camera
            // state, stops when its value is 3, then routes by message type ordinal, with 3 going
            // to onEvent as a presence change and 18 to handleMessage as a binding message; other
            // types are ignored.
            case 20: {
                CameraEventHandler handler = (CameraEventHandler) secretTarg;
                SessionMessage message = (SessionMessage) fallbackArg;
                if (handler.isEnabled()) {
                    GidPublisherFsm publisher = handler.gidPublisher;
                    StateMachine task = publisher.fsm;
                    if (task != null) {
                        state = (CameraState) task.state;
                        secretArg = state;
                    }
                    if (state.value == 3) {
                        return;
                    }
                    int ordinal = message.getType().ordinal();
                    if (ordinal == 3) {
                        publisher.onEvent(message.getPresenceChange());
                        return;
                    } else if (ordinal == 18) {
                        publisher.handleMessage(message.getBindingMsg());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            // The handler's state and secret fields carry the billing manager and the purchase. A
            // non-zero response code is only logged, and in both outcomes the purchase leaves the
            // unacknowledged list and the next acknowledgement starts, so one failure does not
            // block the rest.
            case 21: {
                GroupSecretHandler secretHandler = (GroupSecretHandler) secretTarg;
                ResponseInfo response = (ResponseInfo) fallbackArg;
                BillingTaskManager billingManager = (BillingTaskManager) secretHandler.state;
                Purchase purchase = (Purchase) secretHandler.secret;
                int responseCode = response.responseCode;
                if (responseCode != 0) {
                    BillingTaskManager.LOG.warn(ProtoUtil.format(responseCode, "Purchase could not be ACKed: RC=", ", ").append(response.debugMessage).toString());
                }
                billingManager.unacknowledgedPurchases.remove(purchase);
                billingManager.acknowledgeNextPurchase();
                return;
            }
            // Passes the response to the options' onResponse.
            case 22:
                ((ConnectionOptions) secretTarg).onResponse((ResponseInfo) fallbackArg);
                return;
            case 23: {
                // License check timed out: report the failure, then finish the check.
                LicenseResultListener listener = (LicenseResultListener) secretTarg;
                LicensingConnection checkClient = (LicensingConnection) fallbackArg;
                Log.i("LicenseChecker", "Check timed out.");
                PendingCheck pendingCheck = listener.pendingCheck;
                // The error is handled before finishCheck, and both calls receive the same pending
                // check.
                checkClient.handleCheckError(pendingCheck);
                checkClient.finishCheck(pendingCheck);
                return;
            }
            // Closes the server connection with USER_DISCONNECT as the reason.
            case 24:
                ((NettyProtocol) secretTarg).close((ServerConnection) fallbackArg, PairingFailure.USER_DISCONNECT);
                return;
            case 25: {
                Channel channel = (Channel) fallbackArg;
                // The key bundle comes from the channel's serverKey attribute; the V1 key is sent
                // only when both the bundle and its shared secret are present.
                PairingKeyBundle keys = (PairingKeyBundle) channel.attr(LocalBindingServer.serverKey).get();
                if (keys != null) {
                    PairingContext context = keys.getSharedSecret();
                    if (context != null) {
                        LocalBindingServer.sendV1Key(channel, keys, context);
                    }
                }
                return;
            }
            case 26: {
                ToneDecoderThread decoderThread = (ToneDecoderThread) secretTarg;
                MicStatus decodeError = (MicStatus) fallbackArg;
                AudioRecordingMonitor monitor = (AudioRecordingMonitor) decoderThread.resultListener.target;
                // Applies the status only when the reporting thread is still the monitor's
                // rdcThread and the status differs from rdcState, so stale threads and repeated
                // values never trigger refreshState.
                if (decoderThread == monitor.rdcThread && decodeError != monitor.rdcState) {
                    monitor.rdcState = decodeError;
                    monitor.refreshState();
                    return;
                }
                return;
            }
            case 27: {
                AudioCaptureThread captureThread = (AudioCaptureThread) secretTarg;
                RecordingError recordingError = (RecordingError) fallbackArg;
                AudioRecordingMonitor monitor = (AudioRecordingMonitor) captureThread.audioConfig.target;
                // Same guard for capture errors: only the monitor's current rdpThread may change
                // rdpState, and refreshState runs only on a real change.
                if (captureThread == monitor.rdpThread && recordingError != monitor.rdpState) {
                    monitor.rdpState = recordingError;
                    monitor.refreshState();
                    return;
                }
                return;
            }
            // Any opcode without its own case ends here, so the target must be a TypefaceCallback.
            default:
                ((TypefaceCallback) secretTarg).onTypefaceLoaded((Typeface) fallbackArg);
                return;
        }
    }
}
