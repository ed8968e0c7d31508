package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;

/**
 * Shared holder whose kind picks its role. Kind 1 is the result slot of one HTTPS request to the
 * app's servers (NetworkRequests): the response handler stores the HTTP status, the parsed
 * ServerControlMessage or the error, and the caller reads them once the channel has closed.
 */
public final class ConnectionOptions implements GroupIdProvider {
    public final byte kind;

    /** HTTP status code of the response; null until one arrived. */
    public volatile Integer statusCode;
    /** Parsed response message; null until a 200 response with content was parsed. */
    public volatile ServerControlMessage response;
    /** Why the request failed; null while it has not failed. */
    public volatile AppException2 error;

    public ConnectionOptions(byte kind) {
        this.kind = kind;
    }

    // Kind 3: the product and offer of a billing flow (BillingTaskManager.launchPurchaseFlow).

    /** The ProductDetails to buy. */
    public Object productDetails;
    public String offerToken;
    public UpdateParams updateParams;

    // Kind 2: listener of the billing client connection that BillingTaskManager.startConnection
    // starts.

    public BillingTaskManager billingManager;
    /** Gives up on the connection; posted on BmApp.uiHandler, removed once the client answered. */
    public DispatchTask3 connectionTimeout;

    public ConnectionOptions(BillingTaskManager billingManager, DispatchTask3 connectionTimeout) {
        this.kind = 2;
        this.billingManager = billingManager;
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * The billing client finished setting up. Only the answer of the current client counts: OK
     * marks START_CONNECTION done, any other answer ends it without done and drops the client.
     * The queue then goes on.
     */
    public void onResponse(ResponseInfo result) {
        com.dortavan.dormi.BmApp.uiHandler.removeCallbacks(connectionTimeout);
        BillingTaskManager manager = billingManager;
        if (manager.billingClient != connectionTimeout.payload) {
            BillingTaskManager.LOG.warn("dangling billing setup response ignored: " + result);
            return;
        }
        if (result.responseCode == 0) {
            manager.subscriptionsSupported = true;
            manager.failTask(BillingTask.START_CONNECTION);
        } else {
            BillingTaskManager.LOG.debug("billing setup failed: " + result);
            manager.completeTask(BillingTask.START_CONNECTION);
            manager.endConnection();
        }
        manager.processNextTask();
    }

    /**
     * The billing service went away: the client is dropped, and START_CONNECTION must run again
     * before the next task that needs it.
     */
    public void release() {
        BillingTaskManager manager = billingManager;
        if (manager.billingClient == connectionTimeout.payload) {
            BillingTask.START_CONNECTION.done = false;
            manager.endConnection();
        }
    }

    // Layout solver cache (LinkedVariableRow, LinearSystem): the solver's variables by id.

    /** A SolverCache[] indexed by variable id; grown by LinearSystem as variables are made. */
    public Object[] indexedVariables;

    // Kind 4: styled attributes read for a view (tint typed array); drawables given by resource id
    // are loaded through the context.

    public Context context;
    public TypedArray attributes;

    public ConnectionOptions(Context context, TypedArray attributes) {
        this.kind = 4;
        this.context = context;
        this.attributes = attributes;
    }

    /** Reads attrs of set with the default style attribute defStyleAttr. */
    public static ConnectionOptions obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new ConnectionOptions(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /** The drawable at index, or null when the attribute is not set. */
    public Drawable getDrawable(int index) {
        if (attributes.hasValue(index)) {
            final int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return context.getDrawable(resourceId);
            }
        }
        return attributes.getDrawable(index);
    }

    public void recycle() {
        attributes.recycle();
    }

    // Kind 5: a consumer slot of an OutputPort (OutputPort.createSlot): its owner takes the
    // buffers queued on the port (ObjectPool.acquireOutput, state 4 owned by this slot) and hands
    // each back to the pool once done with it.

    /** The ObjectPool the port belongs to. */
    public Object group;
    /** The OutputPort this slot reads. */
    public Object output;
    public String name;

    public ConnectionOptions(OutputPort port, String name) {
        this.kind = 5;
        this.group = port.pool;
        this.output = port;
        this.name = name;
    }

    /** The next buffer queued on the port, waiting as long as it takes. */
    public Object take() throws InterruptedException {
        try {
            return ((ObjectPool) group).acquireOutput(this, -1L);
        } catch (java.util.concurrent.TimeoutException e) {
            // A wait without limit does not time out.
            throw new IllegalStateException(e);
        }
    }

    /** Hands a buffer taken from this slot back to the pool. */
    public void recycle(Object buffer) {
        ObjectPool pool = (ObjectPool) group;
        RefHolder holder = pool.findHolder(buffer);
        if (holder.state != 4 || holder.value != this) {
            throw new RuntimeException("state=" + ProtoUtil.stateName(holder.state) + ", owner=" + holder.value + " v. " + this);
        }
        pool.release(holder);
    }

    /**
     * Closes slot, a consumer slot on an extra output of this slot's pool: it leaves its port, and
     * the port, once it has no consumer left, is dropped from the pool's extra outputs.
     */
    public void release(ConnectionOptions slot) {
        slot.close();
        OutputPort port = (OutputPort) slot.output;
        ObjectPool pool = (ObjectPool) slot.group;
        synchronized (pool) {
            synchronized (port.consumers) {
                if (port.consumers.isEmpty() && pool.extraOutputs != null) {
                    pool.extraOutputs.remove(port);
                }
            }
        }
    }

    /**
     * Leaves the port's consumers. Once the last one has left, the buffers still queued on the
     * port go back to the pool.
     */
    public void close() {
        OutputPort port = (OutputPort) output;
        boolean last;
        synchronized (port.consumers) {
            port.consumers.remove(this);
            last = port.consumers.isEmpty();
        }
        if (last) {
            ObjectPool pool = (ObjectPool) group;
            synchronized (port.queue) {
                while (!port.queue.isEmpty()) {
                    pool.release((RefHolder) port.queue.removeFirst());
                }
            }
        }
    }

    @Override
    public String toString() {
        return kind == 5 ? "Slot[" + name + "]" : super.toString();
    }

    // Kind 6: the pin pad of the cloud pairing screen (ConsumerBindingFragment): ten digit buttons
    // fill the PinInput, delete takes the last digit back, submit (once all five digits are in)
    // starts the consumer request of the session manager. The whole pad is locked while enabled
    // is FALSE.

    /** The PinInput showing the entered digits. */
    public Object pinInput;
    /** Boolean; null until the screen first set it. */
    public Object enabled;
    public Button[] digitButtons;
    public View deleteButton;
    public View submitButton;

    public ConnectionOptions(TextView input, Button[] digitButtons, View deleteButton, View submitButton, String password) {
        this.kind = 6;
        this.digitButtons = digitButtons;
        this.deleteButton = deleteButton;
        this.submitButton = submitButton;
        final PinInput pin = new PinInput(input, true, new PinListener(this));
        this.pinInput = pin;
        if (password != null) {
            pin.setDigits(password);
        }
        for (int i = 0; i < digitButtons.length; i++) {
            final char digit = (char) ('0' + i);
            digitButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String digits = ((StringBuilder) pin.digits).toString();
                    if (digits.length() < 5) {
                        pin.setDigits(digits + digit);
                        pin.checkAutoSubmit(digits.length(), false, true);
                    }
                }
            });
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String digits = ((StringBuilder) pin.digits).toString();
                if (digits.length() > 0) {
                    pin.setDigits(digits.substring(0, digits.length() - 1));
                    pin.checkAutoSubmit(digits.length(), true, true);
                }
            }
        });
        // the five digits go to the server; the pad stays locked while the request runs
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String digits = ((StringBuilder) pin.digits).toString();
                if (digits.length() == 5) {
                    enabled = Boolean.FALSE;
                    refreshButtons();
                    BmApp.app.getResourceCache().startConsumer(digits, ConnectionOptions.this);
                }
            }
        });
        refreshButtons();
    }

    /** The server knows no group for the entered code: the digits are cleared. */
    @Override
    public void invalidate() {
        ((PinInput) pinInput).setDigits("");
        refreshButtons();
    }

    /** The digit count crossed a limit: the buttons follow. */
    public void onPinChanged() {
        refreshButtons();
    }

    /** Enables each button by the digit count, all of them off while the pad is locked. */
    public void refreshButtons() {
        final boolean on = enabled == null || (Boolean) enabled;
        final int length = ((StringBuilder) ((PinInput) pinInput).digits).length();
        for (Button button : digitButtons) {
            button.setEnabled(on && length < 5);
        }
        deleteButton.setEnabled(on && length > 0);
        submitButton.setEnabled(on && length == 5);
    }
}
