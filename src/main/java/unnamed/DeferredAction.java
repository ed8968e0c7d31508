/*
 * A single Runnable type that carries a target, an int and an extra object. When run, it performs
 * one of several unrelated deferred steps chosen by kind: opening a control connection, delivering
 * or storing an activity result, reporting a failed intent-sender launch, a profile-writer step,
 * cleanup after a component, posting a notification, updating a recording monitor, retrying a
 * start or, for any other kind, handling a video playback failure. The casts in run depend on the
 * constructor arguments matching the kind, so a mismatch only shows up as a ClassCastException
 * when the action runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.TrafficStats;
import android.widget.Toast;

import androidx.profileinstaller.DeviceProfileWriter;

import com.dortavan.dormi.BmApp;

import io.netty.channel.ChannelFutureListener;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction implements Runnable {
    public final Object target;
    public final int arg;
    public final Object extra;
    public final byte kind;

    public DeferredAction(Object target,
                          int i,
                          Object extra,
                          byte kind) {
        this.kind = kind;
        this.target = target;
        arg = i;
        this.extra = extra;
    }

    /** An action that needs only its target (kind 29: a BaseMonitorFragment). */
    public DeferredAction(Object target, byte kind) {
        this(target, 0, null, kind);
    }

    /**
     * Kind 5: the runnable array becomes the target and the notification becomes the extra, posted
     * under id arg.
     */
    public DeferredAction(int arg,
                          Runnable[] runnables,
                          Notification notification) {
        kind = 5;
        this.arg = arg;
        target = runnables;
        extra = notification;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BmClientConnection connection = (BmClientConnection) target;
                int port = arg;
                Integer earlyFrameCount = (Integer) extra;

                // Acts only while the connection still waits for the control port; a late or
                // repeated run does nothing.
                if (connection.stateMachine.getState() == ConnectionState.CONNECTING_TO_CONTROL_PORT) {
                    // Drops the pending timeout callbacks posted with timeoutToken before
                    // connecting.
                    connection.handler.removeCallbacksAndMessages(connection.timeoutToken);
                    connection.awaitingControl = false;
                    connection.controlPort = port;
                    InetSocketAddress address = new InetSocketAddress(connection.host, connection.controlPort);
                    // The traffic stats tag applies to sockets opened on this thread, and the
                    // finally block restores the previous tag even if connect throws.
                    int prevStats = TrafficStats.getThreadStatsTag();
                    TrafficStats.setThreadStatsTag(1146049101);
                    try {
                        connection.controlChannel = connection.controlLink
                                .connect(address)
                                .addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE)
                                .addListener(new FutureListener(connection, earlyFrameCount, (byte) 1))
                                .channel();
                    } finally {
                        TrafficStats.setThreadStatsTag(prevStats);
                    }
                    // If the local address is null or not an InetSocketAddress, serviceName keeps
                    // its old value.
                    SocketAddress socketAddress = connection.controlChannel.localAddress();
                    if (socketAddress instanceof InetSocketAddress) {
                        connection.serviceName = ((InetSocketAddress) socketAddress).getAddress().getHostAddress();
                    }
                }
                return;

            case 1:
                ResultRegistry bridge = (ResultRegistry) target;
                int requestCode = arg;
                Object lastSettings = ((ConstantSupplier) extra).value;

                // Request codes with no registered key are ignored.
                String key = (String) bridge.requestKeys.get(requestCode);
                if (key != null) {
                    SessionPair pair = (SessionPair) bridge.callbacks.get(key);
                    Connection4 connection1 = pair != null ? pair.connection : null;
                    // With no callback connection, the result is kept in parsedResults and dropped
                    // from pendingResults. Otherwise it is delivered only if the key was still
                    // active, and because the key is removed, a repeated run does not deliver
                    // twice.
                    if (connection1 == null) {
                        bridge.pendingResults.remove(key);
                        bridge.parsedResults.put(key, lastSettings);
                    } else if (bridge.active.remove(key)) {
                        connection1.onResult(lastSettings);
                    }
                }
                return;

            case 2:
                ResultRegistry activityResultRegistry = (ResultRegistry) target;
                int failedRequestCode = arg;
                IntentSender.SendIntentException e = (IntentSender.SendIntentException) extra;

                // Turns the send failure into a RESULT_CANCELED result whose intent carries the
                // exception.
                activityResultRegistry.dispatchResult(failedRequestCode, Activity.RESULT_CANCELED,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
                return;

            case 3:
                DeviceProfileWriter.a((DeviceProfileWriter) target, arg, extra);
                return;

            case 4:
                ComponentHolder componentHolder = (ComponentHolder) target;
                AtomicBoolean restarted = (AtomicBoolean) extra;
                // Unregisters the component and dismisses session arg; the kill counter grows only
                // when the restarted flag is still false.
                ServiceLocator.unregister(componentHolder);
                SessionAlarmNotifier.dismissSession(arg);
                if (!restarted.get()) {
                    KillCounter.increment();
                }
                return;

            case 5:
                int notificationId = arg;
                Runnable[] runnables = (Runnable[]) target;
                Notification notification = (Notification) extra;

                synchronized (NotificationHelper.pendingRunnables) {
                    // The pending entry is removed only if it still holds this action's first
                    // runnable, so a newer runnable queued for the same id is kept.
                    if (NotificationHelper.pendingRunnables.get(notificationId) == runnables[0]) {
                        NotificationHelper.pendingRunnables.remove(Integer.valueOf(notificationId));
                    }
                }
                try {
                    new CompatNotifier(BmApp.app).notify(notificationId, notification);
                } catch (SecurityException e2) {
                    ErrorReporter.report(e2, null);
                }
                return;

            case 6:
                AudioCaptureThread serviceThread = (AudioCaptureThread) target;
                int failureCount = arg;
                Boolean isRunning = (Boolean) extra;

                AudioRecordingMonitor audioRecordingMonitor = (AudioRecordingMonitor) serviceThread.audioConfig.target;
                // Results from a thread that is no longer the monitor's rdpThread are ignored.
                if (serviceThread == audioRecordingMonitor.rdpThread) {
                    audioRecordingMonitor.sourceFailures = failureCount;
                    audioRecordingMonitor.silenced = isRunning;
                    audioRecordingMonitor.refreshState();
                }
                return;

            case 29: {
                // The start was held back for a permission the user has now granted: try again.
                // If the start is not taken this time, the controls show the session state again.
                BaseMonitorFragment fragment = (BaseMonitorFragment) target;
                if (!fragment.onStartClicked()) {
                    fragment.controlView.resetSelection(false);
                }
                return;
            }

            default:
                VideoPlaybackController playback = (VideoPlaybackController) target;
                int resourceId = arg;
                Throwable cause = (Throwable) extra;
                // Unless the videoPlaybackKia setting is on, a playback failure shows a toast
                // (with fixed text when resourceId is 0), turns video off in settings, stops
                // playback and reports the cause tagged with the decoder flag.
                if (!BmApp.settings.videoPlaybackKia) {
                    Context context = BmApp.app;
                    Toast.makeText(context, resourceId == 0
                            ? "Playback failed. Video temporarily disabled." : context.getString(resourceId), Toast.LENGTH_LONG).show();
                    BmApp.settings.setVideoDisabled(true);
                    playback.stop();
                    HashMap map = new HashMap();
                    map.put("isH264BaselineProfile", Boolean.toString(playback.hardwareDecoder));
                    ErrorReporter.report(cause, map);
                }
                return;
        }
    }
}
