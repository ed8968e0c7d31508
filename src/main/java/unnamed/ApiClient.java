package unnamed;

import com.dortavan.dormi.BmApp;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Client of the app's web API. Requests go out through the request sender of the app
 * ({@link ContentInfoWrapper#sendRequest}, HTTPS to the API host), which takes one request per
 * operation at a time. A request whose operation is already in flight waits here, in the order
 * it came, and goes out once a reply has come back; when the operation is held by a request sent
 * past this client, the waiting requests are tried again after {@link #RETRY_DELAY_MS}.
 */
public final class ApiClient {
    public static final long RETRY_DELAY_MS = 1000L;

    /** Sends one request and reports its reply; refuses while its operation is in flight. */
    public final ContentInfoWrapper sender;
    /** Requests not sent yet, each with its callback. */
    private final ArrayDeque<Pending> pending = new ArrayDeque<>();
    /** Requests sent by this client whose reply has not come yet. */
    private int inFlight;
    /** A retry of the waiting requests is posted. */
    private boolean retryPosted;

    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            synchronized (pending) {
                retryPosted = false;
            }
            sendPending();
        }
    };

    public ApiClient(final ContentInfoWrapper sender) {
        this.sender = sender;
    }

    /** Queues the request; callback gets its result (an ApiResult) on the UI thread. */
    public void enqueue(final RequestBase request, final ValueCallback callback) {
        synchronized (pending) {
            pending.add(new Pending(request, callback));
        }
        sendPending();
    }

    /** Sends every waiting request whose operation is free, keeping the others queued. */
    private void sendPending() {
        synchronized (pending) {
            final Iterator<Pending> it = pending.iterator();
            while (it.hasNext()) {
                final Pending p = it.next();
                if (sender.sendRequest(p.request, p)) {
                    it.remove();
                    inFlight++;
                }
            }
            // No reply of ours will come to free the operation: try again later.
            if (!pending.isEmpty() && inFlight == 0 && !retryPosted) {
                retryPosted = true;
                BmApp.uiHandler.postDelayed(retry, RETRY_DELAY_MS);
            }
        }
    }

    /** A queued request; as the callback of the sender it passes the reply on, then sends more. */
    private final class Pending implements ValueCallback {
        final RequestBase request;
        final ValueCallback callback;

        Pending(final RequestBase request, final ValueCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void accept(final Object result) {
            synchronized (pending) {
                inFlight--;
            }
            try {
                callback.accept(result);
            } finally {
                sendPending();
            }
        }
    }
}
