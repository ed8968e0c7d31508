/*
 * Handles enum-valued session events and picks one of five reactions from the kind fixed at
 * construction. Kind 0 clears crash-restore and media task state, then stops monitoring. Kind 1
 * turns a peer state into a state machine transition, and kind 2 schedules a delayed peers action.
 * Kind 3 starts monitoring when given null, and any other kind posts a paused main text. The value
 * passed to onValue must match the enum type its branch casts to, or a ClassCastException follows.
 * Most branches read and write shared state on BmApp and KillCounter.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Message;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.crash.DormiRestartReceiver;
import com.dortavan.dormi.session.impl.SessionController;

/**
 * Reacts to state changes of a session; the kind selects which event is handled.
 */
public final class SessionEventHandler implements EnumListener {
    public final SessionController session;
    /**
     * Selects the branch in onValue; any value other than 0 to 3 takes the default branch.
     */
    public final byte kind;

    public SessionEventHandler(final SessionController session, byte kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void onValue(final Enum e) {

        switch (kind) {


            case 0: {
                final BillingState phase = (BillingState) e;
                // Stops the monitoring service first, then clears the stored session mode, crash
                // count and session info and writes them at once with saveNow, where case 3 uses
                // saveAsync.
                BmApp.app.serviceMonitor.stop();
                KillCounter.storeSessionMode(null, false);
                BmApp.crashRestore.remove2("CRASH_COUNT", false);
                KillCounter.storeSessionInfo(null);
                BmApp.crashRestore.saveNow();
                // Also clears the in-memory restart markers, to match the stored values just
                // removed.
                KillCounter.restartType = null;
                KillCounter.crashedMode = null;
                // Becomes true only if some task was not ready before its reset, and only then is
                // the media service told.
                boolean hasAnyMediaPending=false;
                // Every media task is reset, ready or not: deadline and startTime go to -1, and
                // index, failures, attempts and addresses are cleared.
                for(DelayedTask t: BmApp.app.getMediaCache().tasks) {
                    hasAnyMediaPending |= ! t.isReady();
                    t.deadline = -1L;
                    t.startTime = -1L;
                    t.index = 0;
                    t.failures = 0;
                    t.addresses = null;
                    t.attempts = 0;
                }
                if(hasAnyMediaPending) {
                    ServiceLocator.get(MediaService.class).onTasksReset();
                }
                // A countdown of the main text had its task (and text) reset: the main text drops
                // it, as MediaCache.remove does, for the text of the ended session.
                if(BmApp.app.getScheduler().mode == 2) {
                    BmApp.app.getScheduler().clear();
                }
                // Monitoring is stopped last, after stored and cached state is reset, and receives
                // the phase that raised this event.
                session.stopMonitoring(phase);
                break;
            }

            case 1: {
                final PeerState peerState = (PeerState) e;
                // A state with code 2 may become the target of a transition, WAITING_FOR_PEERS is
                // handled on its own, and any other active state is rejected as illegal.
                final BillingState activeState = session.getActiveState();
                final LogEntry overviewLogEntry;
                if (activeState.code == 2) {
                    // No transition happens when the machine is already in the active state.
                    if (activeState != session.stateFsm.state) {
                        // WAITING_FOR_KEY_PEER logs running for a CHILD role and joined for other
                        // roles, CHILD_WAITING_FOR_NONEXPIRED_PEER logs running, and any other
                        // peer state passes a null entry.
                        if (peerState == PeerState.WAITING_FOR_KEY_PEER) {
                            if (session.getRole() == PeerRole.CHILD) {
                                overviewLogEntry = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_RUNNING);
                                overviewLogEntry.peerName = null;
                            } else {
                                // The joined entry is marked seen only when the active state is
                                // SNOOZED.
                                final boolean snooze = (activeState == BillingState.SNOOZED);
                                overviewLogEntry = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_JOINED);
                                overviewLogEntry.isSeen = snooze;

                            }
                        } else if (peerState == PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER) {
                            overviewLogEntry = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_RUNNING);
                            overviewLogEntry.peerName = null;
                        } else {
                            overviewLogEntry = null;
                        }
                        final Object[] extraData = session.getExtraData();
                        // Without extra data the entry itself is the transition argument, and
                        // SNOOZED must not be the active state here.
                        if (extraData == null) {
                            Validate.isTrue(activeState != BillingState.SNOOZED);
                            session.stateFsm.transition(activeState, overviewLogEntry);
                        } else {
                            // With extra data, the entry is appended after a copy of that data;
                            // for example, two items become an array of three with the entry,
                            // possibly null, last.
                            final Object[] newExtraData = new Object[extraData.length + 1];
                            int i = 0;
                            for (final Object o : extraData) {
                                newExtraData[i++] = o;
                            }
                            newExtraData[i] = overviewLogEntry;
                            session.stateFsm.transition(activeState, newExtraData);
                        }
                    }
                } else if (activeState == BillingState.WAITING_FOR_PEERS) {
                    // Moves to WAITING_FOR_PEERS only when the current state has code 2; otherwise
                    // nothing happens.
                    if (session.getState().code == 2) {
                        session.stateFsm.transition(BillingState.WAITING_FOR_PEERS);
                    }
                } else {
                    Validate.illegalState();
                }
                break;

            }

            case 2: {
                // The peer state is not used: each event schedules action kind 4 on the peers
                // state machine to run after 250 milliseconds.
                final PeerState peerState = (PeerState) e;
                ((StateMachine) session.peersFsm).scheduleAction(new ActionTask((byte) 4), 250L, null);
                break;
            }

            //start monitoring
            case 3: {
                final BillingState state = (BillingState) e;
                // Only a null state starts monitoring; a non-null value does nothing.
                if (state == null) {
                    // Enables the restart receiver if it is not enabled yet, passing DONT_KILL_APP
                    // so the change does not kill the running app.
                    ComponentName restartReceiver = new ComponentName(BmApp.app, DormiRestartReceiver.class);
                    PackageManager packageManager = BmApp.app.getPackageManager();
                    if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED != packageManager.getComponentEnabledSetting(restartReceiver)) {
                        packageManager.setComponentEnabledSetting(restartReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                    BmApp.app.onMonitoringStart();
                    final ScanSession stateListener = BmApp.app.getStateCache();
                    BatteryState b = BmApp.app.networkHelper.batteryState;
                    // Fails if no battery state is set yet; the session then copies the charger
                    // flag and fitness from it.
                    Validate.notNull("forgot to call init()?", b);
                    session.onCharger = b.onCharger;
                    session.lastBatteryLevel = b.getFitness();

                    MonitoringServiceController svcc = BmApp.app.serviceMonitor;
                    // A stopped service is started afresh; in any other state only a
                    // crash-recovery entry is logged.
                    if (svcc.state == MonitoringState.STOPPED) {
                        final PeerRole role = session.getRole();
                        // Stores mode FALSE and the session role and clears the crash count,
                        // saving asynchronously, all before the service starts.
                        KillCounter.storeSessionMode(Boolean.FALSE, false);
                        BmApp.crashRestore.remove2("CRASH_COUNT", false);
                        KillCounter.storeSessionInfo(role);
                        BmApp.crashRestore.saveAsync();
                        KillCounter.restartType = null;
                        KillCounter.crashedMode = null;
                        svcc.start();
                        // The state cache must be an ActivityLogHandler here, or the cast throws.
                        final ActivityLogHandler logHandler = (ActivityLogHandler) stateListener;
                        // toggle the token carried by the delayed message
                        logHandler.activeBuffer = (logHandler.activeBuffer + 1) % 2;
                        // Drops any pending message 140 so only one is queued, then sends a new
                        // one after 5 seconds with the token in arg1, which alternates between 0
                        // and 1.
                        logHandler.removeMessages(140);
                        Message message = logHandler.obtainMessage(140);
                        message.arg1 = logHandler.activeBuffer;
                        logHandler.sendMessageDelayed(message, 5000L);
                        // Then fetches the buffer, flushes pending entries and sets a starting
                        // entry carrying the session role as the listener.
                        logHandler.getBuffer(true, false);
                        logHandler.flushPending();

                        final LogEntry startLog = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_STARTING);
                        startLog.role = session.getRole();
                        logHandler.setListener(startLog);
                    } else {//could be true when service gets restarted due to crash!
                        final LogEntry crashLog = new LogEntry(ConnectionEventType.SESSION_RECOVERING_FROM_CRASH);
                        ((ActivityLogHandler) stateListener).setListener(crashLog);
                    }
                    // Runs after either branch, once monitoring has been set up or recovery
                    // logged.
                    session.onStop();
                }
                break;
            }

            default: {
                final BillingState phase = (BillingState) e;
                // Posts main text kind 2 with the time of the current state; the billing state
                // value is not used.
                BmApp.app.getMediaCache().post(2, session.stateFsm.getStateTime(), StringResourceIds.main_text_monitoring_paused, 0, null);
            }
        }
    }
}
