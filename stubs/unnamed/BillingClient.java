package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Google Play Billing: the app's copy of the Play Billing client. The Google Play
 * billing service cannot be had in this build, so the client never connects: startConnection
 * answers BILLING_UNAVAILABLE, and every request answers SERVICE_DISCONNECTED with no purchases
 * and no products, through the listener the caller passed. The app so always sees an unpaid user.
 */
public class BillingClient {
    /** Response code of a request made while not connected. */
    public static final int SERVICE_DISCONNECTED = -1;
    /** Response code of a connection attempt when billing is not available on the device. */
    public static final int BILLING_UNAVAILABLE = 3;

    /** 0 disconnected, 1 connecting, 3 closed; 2 (connected) is never reached. */
    public int state;
    public final Context context;
    /** Receives purchase updates: onPurchasesUpdated(ResponseInfo, List). */
    public final ContentInfoWrapper purchasesUpdatedListener;
    public final BillingContextHolder settings;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    public BillingClient(SignatureVerifierUtil pendingPurchases, Context context, ContentInfoWrapper listener,
                         BillingContextHolder settings) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
        this.settings = settings;
    }

    public BillingClient(SignatureVerifierUtil pendingPurchases, Context context, BillingContextHolder settings) {
        this(pendingPurchases, context, null, settings);
    }

    /**
     * Runs task on executor and cancels it after timeoutMillis, running onTimeout then. Returns
     * null when the task cannot be scheduled.
     */
    public static Future executeWithTimeout(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler,
                                            ExecutorService executor) {
        try {
            Future future = executor.submit(task);
            handler.postDelayed(new DispatchTask3(future, onTimeout, (byte) 16), (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            BillingLog.warn("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public final boolean isReady() {
        return state == 2;
    }

    /**
     * Tries to connect; billing is never available, so listener.onPeerEvent (the setup-finished
     * callback) always gets BILLING_UNAVAILABLE and the client stays disconnected.
     */
    public final void startConnection(ContentInfoWrapper listener) {
        if (state == 3) {
            listener.onPeerEvent(getDisconnectedResponse());
            return;
        }
        state = 1;
        BillingLog.warn("BillingClient", "Billing service unavailable on device.");
        state = 0;
        listener.onPeerEvent(response(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
    }

    public final void disconnect() {
        state = 3;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The response to any request made while not connected. */
    public final ResponseInfo getDisconnectedResponse() {
        return response(SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    public final Handler getHandler() {
        return handler;
    }

    /** The single-thread executor of the requests, made on first use. */
    public final synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(new PlayBillingThreadFactory(this));
        }
        return executor;
    }

    /**
     * Starts the purchase sheet; not connected, so the purchase listener gets
     * SERVICE_DISCONNECTED with no purchases, and that response is returned.
     */
    public final ResponseInfo launchBillingFlow(Activity activity, PinInput params) {
        final ResponseInfo result = getDisconnectedResponse();
        logStatus(2, 2, result);
        if (purchasesUpdatedListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    purchasesUpdatedListener.onPurchasesUpdated(result, null);
                }
            });
        }
        return result;
    }

    /** Not connected: the listener gets SERVICE_DISCONNECTED. */
    public final void acknowledgePurchase(ChannelOptions params, TaskCallback listener) {
        ResponseInfo result = getDisconnectedResponse();
        logStatus(2, 3, result);
        listener.postDeviceUpdate(result);
    }

    /** Not connected: the listener gets SERVICE_DISCONNECTED and an empty product list. */
    public final void querySkuDetails(EncoderHolder params, TaskCallback listener) {
        ResponseInfo result = getDisconnectedResponse();
        logStatus(2, 7, result);
        listener.postStatusUpdate(result, new PolyVector(RegularImmutableList2.EMPTY, (byte) 13));
    }

    /** Records a failed or finished request in the log: the event, the operation and its result. */
    public void logStatus(int event, int operation, ResponseInfo result) {
        if (result.responseCode != 0) {
            BillingLog.warn("BillingClient", "event=" + event + ", operation=" + operation + ", " + result);
        }
    }

    /** A response with the given code and message. */
    public static ResponseInfo response(int code, String message) {
        ResponseInfo info = new ResponseInfo();
        info.responseCode = code;
        info.debugMessage = message;
        return info;
    }
}
