/*
 * Bundles many small posted jobs behind one Runnable: the kind byte picks a case in run, and
 * target and payload hold the two objects that case casts to the types it expects. The cases
 * deliver a billing override result, open an overflow popup, hand over a loaded typeface, run
 * Netty idle and write timeout checks, restore fragment view state, report connection failures,
 * handle billing client timeouts and immediate billing results, finish Google API sign-in and
 * connection steps, and remove a map entry under a lock. Each constructor fixes the kind and fills
 * the two fields, so callers must pair a kind with objects of the right types or run throws
 * ClassCastException. Kinds 3 and 6 schedule a further run on the channel's executor, so one check
 * can repeat until the channel closes.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;

import com.dortavan.common.Validate;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.internal.logging.InternalLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runnable whose behaviour is selected by {@code kind}.
 */
public final class DispatchTask3 implements Runnable {

    public final byte kind;
    public final Object target, payload;

    /**
     * The trailing boolean is neither stored nor read.
     */
    public DispatchTask3(byte kind, Object target, Object payload, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Captures the manager's billing client at creation, so kind 7 can later tell whether that
     * client has since been replaced.
     */
    public DispatchTask3(BillingTaskManager billingTaskManager) {
        kind = 7;
        target = billingTaskManager;
        payload = billingTaskManager.billingClient;
    }

    /**
     * Fills the same fields as the first constructor, with the arguments taken in reverse order.
     */
    public DispatchTask3(Object payload, Object target, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The fragment owner is not kept; kind 4 needs only the pending list and the fragment state to
     * remove from it.
     */
    public DispatchTask3(FragmentOwner fragmentOwner, ArrayList arrayList, FragmentState fragmentState) {
        kind = 4;
        payload = arrayList;
        target = fragmentState;
    }

    @Override
    public final void run() {

        switch (kind) {

            case 0: {
                // Kind 0 delivers a billing override future's outcome to its holder: a failure
                // goes to holder.fail, a positive integer becomes a response reported on the
                // channel and passed to the consumer, and zero or less runs the fallback.
                OverrideHolder holder = (OverrideHolder) target;
                Future resultFuture = (ListenableFuture) payload;

                // A FailedFuture with a known failure skips get entirely; if getFailure returns
                // null, the normal path below still runs.
                if (resultFuture instanceof FailedFuture) {
                    Throwable failure = ((FailedFuture) resultFuture).getFailure();
                    if (failure != null) {
                        holder.fail(failure);
                        return;
                    }
                }

                Object result;
                try {
                    // The task is meant to run only after completion, so a pending future is
                    // reported through fail as an IllegalStateException instead of blocking the
                    // thread.
                    if (!resultFuture.isDone()) {
                        throw new IllegalStateException(
                                AppInfo.formatMessage("Future was expected to be done: %s", resultFuture));
                    }

                    boolean wasInterrupted = false;
                    try {
                        // get is retried across interrupts so the result is not lost, and finally
                        // restores the interrupt flag afterwards so the caller still sees it.
                        while (true) {
                            try {
                                result = resultFuture.get();
                                break;
                            } catch (InterruptedException e) {
                                wasInterrupted = true;
                            }
                        }
                    } finally {
                        if (wasInterrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e) {
                    // The holder receives the cause, not the ExecutionException wrapper.
                    holder.fail(e.getCause());
                    return;
                } catch (Throwable t) {
                    holder.fail(t);
                    return;
                }

                // The future must yield a non-null Integer, because it is unboxed in the
                // comparison below, outside the try.
                Integer overrideValue = (Integer) result;

                ChannelOps channelOps = (ChannelOps) holder.channelOps;
                // For example, an override of 3 builds a response from 3, dispatches it on the
                // channel as event 93 with the holder's type, and then hands it to the consumer; a
                // value of 0 runs the fallback instead.
                if (overrideValue > 0) {
                    byte type = holder.type;
                    ResponseInfo responseInfo = ResultFactory
                            .fromOverride(overrideValue, "Billing override value was set by a license tester.");

                    channelOps.dispatch(93, type, responseInfo);
                    ((ValueCallback) holder.consumer).accept(responseInfo);
                } else {
                    ((Runnable) holder.fallback).run();
                }
                return;
            }

            case 1: {
                // Kind 1 opens a pending overflow popup: the menu callback is told of a mode
                // change first, and the popup is shown only while the anchor view is attached to a
                // window.
                OverflowPopupHelper popupHelper = (OverflowPopupHelper) payload;
                OverflowMenuPopup popup = (OverflowMenuPopup) target;
                FragmentResult menu = popup.menu;
                if (menu != null) {
                    MenuBuilderCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }

                View newMenuView = (View) popup.anchor;
                if (newMenuView != null && newMenuView.getWindowToken() != null) {
                    // If popupHelper.b() returns true, the helper becomes active at once;
                    // otherwise it becomes active only when it has an anchor, after d(0, 0, false,
                    // false) is called.
                    if (popupHelper.b()) {
                        popup.activePopup = popupHelper;
                    } else {
                        if (popupHelper.anchor != null) {
                            popupHelper.d(0, 0, false, false);
                            popup.activePopup = popupHelper;
                        }
                    }
                }
                // Cleared on every path, including when the anchor is detached and nothing was
                // shown.
                popup.pendingPopup = null;
                return;
            }

            case 2: {
                // Kind 2 hands a loaded typeface to the callback stored as the PolyVector's value.
                PolyVector polyVector = (PolyVector) payload;
                Typeface typeface = (Typeface) target;
                ((TypefaceCallback) polyVector.value).onTypefaceLoaded(typeface);
                return;
            }

            case 3: {
                // Kind 3 is the idle timeout check; a closed channel ends the cycle without
                // rescheduling.
                if (!((ChannelHandlerContext) payload).channel().isOpen()) {
                    return;
                }
                long nowMs = System.currentTimeMillis();
                // The time left is the timeout minus the time since the last activity; for
                // example, a 30000 ms timeout with activity 29970 ms ago leaves 30.
                long remainingDelayMs = ((IdleTimeoutHandler) target).idleTimeoutMillis - (nowMs
                        - ((IdleTimeoutHandler) target).lastActivityMillis);
                // Anything within 50 ms counts as expired, so 30 fires the timeout now instead of
                // waking again a few milliseconds later. Firing does not reschedule; only the else
                // branch does, with a new kind 3 task stored as idleTask.
                if (remainingDelayMs <= 50) {
                    // An exception thrown while the timeout propagates is itself fired down the
                    // pipeline.
                    try {
                        ((ChannelHandlerContext) payload).fireExceptionCaught(IdleTimeoutHandler.TIMEOUT_EXCEPTION);
                    } catch (Throwable t) {
                        ((ChannelHandlerContext) payload).fireExceptionCaught(t);
                    }
                } else {
                    ((IdleTimeoutHandler) target).idleTask =
                            ((ChannelHandlerContext) payload).executor().schedule(
                                    new DispatchTask3((byte) 3, target, payload, false),
                                    remainingDelayMs, TimeUnit.MILLISECONDS);
                }
                return;
            }

            case 4: {
                // Contains-then-remove means the view state is copied only on the first run for a
                // fragment state; a repeat run, or one after the state was removed elsewhere, does
                // nothing.
                ArrayList arrayList = (ArrayList) payload;
                FragmentState fragmentState = (FragmentState) target;
                if (arrayList.contains(fragmentState)) {
                    arrayList.remove(fragmentState);
                    ViewStateUtil.copyViewState(fragmentState.fragment.view, fragmentState.fragment);
                }
                return;
            }

            case 5: {
                ConnectionWorker connectionWorker = (ConnectionWorker) target;
                // Kind 5 reports the IOException only while the worker still has a session;
                // release() is called first, and the failure goes to the object it returns.
                if (connectionWorker.session != null) {
                    connectionWorker.release().onFailure((IOException) payload);
                }
                return;
            }

            case 6: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Kind 6 is the write timeout check, using the same 50 ms slack as kind 3 but
                // measured from the last write.
                if (!((ChannelHandlerContext) payload).channel().isOpen()) {
                    return;
                }
                long nowMs = System.currentTimeMillis();
                long remainingDelayMs = ((WriteTimeoutHandler) target).timeoutMillis - (nowMs
                        - ((WriteTimeoutHandler) target).lastWriteMillis);

                // Unlike kind 3, this branch reschedules this same task for a full period before
                // firing, so checks go on after a timeout. For example, with 5000 ms and the last
                // write 4990 ms ago, 10 is left: the exception fires, and the next check is 5000
                // ms away.
                if (remainingDelayMs <= 50) {
                    ((WriteTimeoutHandler) target).timeoutFuture =
                            ((ChannelHandlerContext) payload).executor().schedule(
                                    this, ((WriteTimeoutHandler) target).timeoutMillis,
                                    timeUnit);
                    try {
                        ((ChannelHandlerContext) payload).fireExceptionCaught(WriteTimeoutHandler.WRITE_TIMEOUT_EXCEPTION);
                    } catch (Throwable t) {
                        ((ChannelHandlerContext) payload).fireExceptionCaught(t);
                    }
                } else {
                    ((WriteTimeoutHandler) target).timeoutFuture =
                            ((ChannelHandlerContext) payload).executor().schedule(
                                    this, remainingDelayMs,
                                    timeUnit);
                }
                return;
            }

            case 7: {
                BillingTaskManager taskManager = (BillingTaskManager) target;
                // Kind 7 is a billing callback timeout; it acts only if the manager still holds
                // the client captured at construction, so a timeout left over from an earlier
                // client is only logged.
                if ((BillingClient) payload == taskManager.billingClient) {
                    BillingTaskManager.LOG.error("client callback timed out!");

                    // With no task pending, completeTask(NONE) runs first; the connection is then
                    // ended and the next queued task processed, in that order.
                    if (taskManager.pendingTask == BillingTask.NONE) {
                        taskManager.completeTask(BillingTask.NONE);
                    }
                    taskManager.endConnection();
                    taskManager.processNextTask();
                } else {
                    BillingTaskManager.LOG.warn("dangling billing timeout ignored");
                }
                return;
            }

            case 8: {
                ((ValueCallback) payload).accept(target);
                return;
            }

            // Kind 9 forwards the buffer held in target as a channel read on the context held in
            // payload.
            case 9: {
                ((ChannelHandlerContext) payload).fireChannelRead((ByteBuf) target);

                return;
            }

            case 10: {
                // Kind 10 calls reserve(128) on the reporter's log holder before reporting the
                // throwable.
                ErrorReporter errorReporter = (ErrorReporter) target;
                LogHolder2 logOps = (LogHolder2) errorReporter.holder;
                InternalLogger logger = LogHolder2.LOGGER;
                int reservedSize = 128;
                logOps.reserve(reservedSize);
                errorReporter.report((Throwable) payload);
                return;
            }

            case 11: {
                // Kind 11 checks the pending idle state: when its remaining delay is within 50 ms,
                // the state itself is fired as an exception and a follow-up is scheduled;
                // otherwise the checker is scheduled again with the active state.
                if (!((ChannelHandlerContext) payload).channel().isOpen()) {
                    return;
                }
                if (((IdleStateChecker) target).getRemainingDelay(((IdleStateChecker) target).pendingState.code) <= 50) {
                    try {
                        ((ChannelHandlerContext) payload).fireExceptionCaught(((IdleStateChecker) target).pendingState);
                    } catch (Throwable t) {
                        // The failure is printed before it is fired down the pipeline.
                        t.printStackTrace();
                        ((ChannelHandlerContext) payload).fireExceptionCaught(t);
                    }

                    StateException stateValue = null;
                    // The kind derived from the pending state's code picks the follow-up: 0
                    // schedules the inactive state, 1 the closed state, 2 schedules nothing, and
                    // any other value goes to Validate.illegalState.
                    int stateCode = ProtoUtil.getMethodKind(((IdleStateChecker) target).pendingState.code);
                    switch (stateCode) {
                        case 0:
                            stateValue = IdleStateChecker.INACTIVE_STATE;
                            break;
                        case 1:
                            stateValue = IdleStateChecker.CLOSED_STATE;
                            break;
                        case 2:
                            break;
                        default:
                            Validate.illegalState();
                    }

                    if (stateValue != null) {
                        ((IdleStateChecker) target).scheduleTimeout(((ChannelHandlerContext) payload), stateValue);
                    }
                } else {
                    ((IdleStateChecker) target).scheduleTimeout(((ChannelHandlerContext) payload),
                            IdleStateChecker.ACTIVE_STATE);
                }
                return;
            }

            case 12: {
                // Kind 12 handles a connection result for one client slot; with no listener
                // registered for that slot, the result is dropped.
                ConnectionOutcome connectionStatus = (ConnectionOutcome) payload;
                q41 client = (q41) target;
                ServiceState apiClient = (ServiceState) client.service;
                ClientListener clientListener =
                        (ClientListener) ((Settings3) client.settings).listenerMap
                                .get(client.slot);
                if (clientListener == null) {
                    return;
                }

                // Status 0 marks the client resolved. An active service is then updated with the
                // stored accessor and scopes only if an accessor is already set. An inactive one
                // is updated with a null accessor and its own listeners, and a SecurityException
                // there reaches the listener as status 10.
                if (connectionStatus.statusCode == 0) {
                    client.resolved = true;
                    if (apiClient.isActive()) {
                        if (client.resolved) {
                            AccountAccessor accountAccessor = client.accountAccessor;
                            if (accountAccessor != null) {
                                apiClient.update(accountAccessor, (Set) client.scopes);
                            }
                        }
                    } else {
                        try {
                            apiClient.update(null, apiClient.getListeners());
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            apiClient.setName("Failed to get service from broker.");
                            clientListener.notifyResult(new ConnectionOutcome(10, null, null), null);
                        }
                    }
                } else {
                    clientListener.notifyResult(connectionStatus, null);
                }
                return;
            }

            case 13: {
                // Kind 13 finishes a sign-in: on success it gets an account accessor from the
                // returned binder and stores it with the scopes on the client. Every outcome,
                // success or failure, ends by disconnecting the sign-in client.
                SignInCallbackHolder signInChannel = (SignInCallbackHolder) target;
                SignInResult signInResult = (SignInResult) payload;
                ConnectionOutcome result = signInResult.connectionResult;

                q41 client2 = signInChannel.client;
                if (result.statusCode == 0) {
                    AccountAccessorRequest resolveResponse = signInResult.response;
                    // A successful sign-in is required to carry a resolve response.
                    Validate.notNull(resolveResponse);
                    ConnectionOutcome resolveResult = resolveResponse.account;
                    // A failed account resolve inside a successful sign-in is logged as unexpected
                    // and handed to the client as the result.
                    if (resolveResult.statusCode != 0) {
                        String valueOf = String.valueOf(resolveResult);
                        Exception wtf = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), wtf);
                        client2.handleResult(resolveResult);
                        signInChannel.signInClient.disconnect();
                        return;
                    }
                    q41 coordinator = signInChannel.client;
                    IBinder iBinder = resolveResponse.accountAccessorBinder;
                    AccountAccessor iAccountAccessor = null;
                    // Per the Android Binder contract, a same-process binder returns its local
                    // AccountAccessor implementation, which is used directly; any other binder is
                    // wrapped in a proxy. A null binder leaves the accessor null.
                    if (!(iBinder == null)) {
                        int i = BaseBinderStub.stubVersion;
                        IInterface queryLocalInterface =
                                iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            iAccountAccessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            iAccountAccessor = new AccountAccessorProxy(iBinder);
                        }
                    }
                    Set set = signInChannel.scopes;
                    coordinator.getClass();
                    // A missing accessor or a missing scope set is reported to the client as
                    // status 4.
                    if (iAccountAccessor == null || set == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
                                new Exception());
                        coordinator.handleResult(new ConnectionOutcome(4, null, null));
                        signInChannel.signInClient.disconnect();
                        return;
                    }
                    coordinator.accountAccessor = iAccountAccessor;
                    coordinator.scopes = set;
                    // The service is updated now only if kind 12 has already marked the client
                    // resolved. Otherwise the stored accessor and scopes are used later, when kind
                    // 12 handles status 0 with an active service.
                    if (coordinator.resolved) {
                        ((ServiceState) coordinator.service).update(iAccountAccessor, set);
                    }
                } else {
                    client2.handleResult(result);
                }
                signInChannel.signInClient.disconnect();
                return;
            }

            case 14: {
                // Kinds 14, 17 and 18 report an immediate SUCCESS: each logs status 24 with its
                // own second code (3, 7 or 9). Kind 17 posts the empty list wrapped in a kind 13
                // PolyVector; kind 18 posts the empty list itself.
                BillingClient billingClient = (BillingClient) payload;
                TaskCallback callback = (TaskCallback) target;
                ResponseInfo result = ResultFactory.SUCCESS;
                billingClient.logStatus(24, 3, result);
                callback.postDeviceUpdate(result);
                return;
            }

            case 15: {
                // Kind 15 passes a response to the purchases listener with a null purchase list,
                // or logs a warning when no listener is set.
                BillingClient client = (BillingClient) payload;
                ResponseInfo result = (ResponseInfo) target;
                ContentInfoWrapper listener = client.purchasesUpdatedListener;
                if (listener != null) {
                    listener.onPurchasesUpdated(result, null);
                } else {
                    BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }

            case 16: {
                // Kind 16 is a watchdog for an async task: a future still running is cancelled
                // with interruption, and the optional cancel callback runs. A finished or already
                // cancelled future is left alone.
                Future future = (Future) payload;
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable canceledRunnable = (Runnable) target;
                    future.cancel(true);
                    BillingLog.warn("BillingClient", "Async task is taking too long, cancel it!");
                    if (canceledRunnable != null) {
                        canceledRunnable.run();
                    }
                    return;
                }
                return;
            }

            case 17: {
                BillingClient billingClient = (BillingClient) payload;
                TaskCallback callback = (TaskCallback) target;
                ResponseInfo queryResult = ResultFactory.SUCCESS;
                billingClient.logStatus(24, 7, queryResult);
                java.util.ListIterator list = RegularImmutableList2.EMPTY.listIterator();
                RegularImmutableList2 list2 = RegularImmutableList2.EMPTY;
                PolyVector queriedPurchases = new PolyVector(list2, (byte) 13);
                callback.postStatusUpdate(queryResult, queriedPurchases);
                return;
            }

            case 18: {
                BillingClient billingClient = (BillingClient) payload;
                TaskCallback callback = (TaskCallback) target;
                ResponseInfo queryResult = ResultFactory.SUCCESS;
                billingClient.logStatus(24, 9, queryResult);
                java.util.ListIterator list = RegularImmutableList2.EMPTY.listIterator();
                callback.postListUpdate(queryResult, RegularImmutableList2.EMPTY);

                return;
            }

            default: {
                // Any other kind removes an entry from the map reached through the callback's
                // primary. The removal holds the pair's lock, so it cannot interleave with other
                // code synchronized on that lock.
                synchronized (((ExecutorCallbackPair) target).lock) {
                    BillingEventLogger entry = ((ExecutorCallbackPair) target).callback;
                    ((Map) ((BillingEventLogger) entry.primary).secondary).remove((ExceptionSetter) entry.secondary);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form: the simple class name followed by the holder in braces,
        // such as DispatchTask3{...}. Other kinds use Object's default.
        switch(kind) {
            case 0: {
                OverrideHolder future = (OverrideHolder)target;
                return this.getClass().getSimpleName() + "{" + future + "}";
            }
            default: {
                return super.toString();
            }
        }
    }
}
