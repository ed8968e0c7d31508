package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AccountAccessor;
import unnamed.BrokerCallbacks;
import unnamed.ClientCallback;
import unnamed.ClientSettings;
import unnamed.ConnectionCallbacks;
import unnamed.ConnectionFailedListener;
import unnamed.ConnectionOutcome;
import unnamed.ContentInfoWrapper;
import unnamed.GmsServiceBrokerProxy;
import unnamed.PlayServicesVersion;
import unnamed.PolyVector;
import unnamed.ServiceBindingCallback;
import unnamed.ServiceRequest;

/**
 * Stand-in for Google Play services: the library's BaseGmsClient (also met under its shrunk name
 * {@code a}), the client of one Play services API, which binds to the Play services app and asks
 * its service broker for the API's service. Play services cannot be had in this build: nothing
 * binds, so no broker is ever set, the client stays disconnected and a request for the remote
 * service is dropped. Binding events that do arrive are handled as the library does: a failure is
 * reported to the binding callback {@link #i}, which passes it to the connection-failed listener.
 * Some members keep the library's shrunk names (c, e, i, k, p).
 */
public abstract class BaseGmsClient {
    private static final String TAG = "GmsClient";

    /** The context of the client. */
    public final Context c;
    public final int serviceId;
    public final ConnectionCallbacks connectionCallbacks;
    /** Holds the ConnectionFailedListener as its value; null when none was given. */
    public final PolyVector connectionFailedListener;
    /** The scopes asked for with the remote service. */
    public final Set scopes = new HashSet();
    /** Guards connectState. */
    public final Object lock = new Object();
    /** Guards serviceBroker. */
    public final Object serviceBrokerLock = new Object();
    /** Counts disconnections; binding messages carry it so stale ones can be told apart. */
    public final AtomicInteger disconnectCount = new AtomicInteger();
    /** 1 disconnected, 2 connecting, 3 binding, 4 connected. */
    public byte connectState = 1;
    /** Set when the service connected with no binder while binding. */
    public boolean serviceConnectFailed;
    /** The service broker of Play services; null while not bound, which is always here. */
    public GmsServiceBrokerProxy serviceBroker;
    /** Hears the outcome of binding: on success it asks for the remote service. */
    public final ServiceBindingCallback i;
    /** Runs the binding messages: 4 and 5 failed, 6 disconnected, 7 connected callback. */
    public final Handler handler;

    public BaseGmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        this.c = context;
        this.serviceId = serviceId;
        this.connectionCallbacks = callbacks;
        this.connectionFailedListener = failedListener == null ? null : new PolyVector(failedListener, (byte) 29);
        this.i = new ContentInfoWrapper(this);
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                handleBindingMessage(msg);
            }
        };
    }

    /** The lowest Play services version the API needs. */
    public int e() {
        return PlayServicesVersion.versionCode;
    }

    /** Whether the API needs a signed-in account. */
    public boolean k() {
        return false;
    }

    /** Extra arguments sent with the request for the remote service. */
    public Bundle p() {
        return new Bundle();
    }

    /**
     * Asks the service broker for the API's service, with the account accessor and scopes of a
     * sign-in. Without a broker (not bound) the request is dropped.
     */
    public void getRemoteService(AccountAccessor accountAccessor, Set scopes) {
        IBinder accessor = accountAccessor == null ? null : accountAccessor.asBinder();
        ServiceRequest request = new ServiceRequest(serviceId, c.getPackageName(), p(), e(), accessor);
        synchronized (serviceBrokerLock) {
            if (serviceBroker == null) {
                Log.w(TAG, "mServiceBroker is null, client disconnected");
                return;
            }
            serviceBroker.getService(new BrokerCallbacks(this, disconnectCount.get()), request);
        }
    }

    /** Drops the binding: the client is disconnected and the broker forgotten. */
    public void disconnect() {
        disconnectCount.incrementAndGet();
        synchronized (lock) {
            connectState = 1;
        }
        synchronized (serviceBrokerLock) {
            serviceBroker = null;
        }
    }

    private void handleBindingMessage(Message msg) {
        switch (msg.what) {
            case 4:
            case 5:
                // Binding failed; arg2 is the error code.
                synchronized (lock) {
                    connectState = 1;
                }
                i.onResult(new ConnectionOutcome(msg.arg2, null, null));
                return;
            case 6:
                synchronized (lock) {
                    connectState = 1;
                }
                return;
            case 7:
                ((ClientCallback) msg.obj).deliver();
                return;
            default:
                Log.wtf(TAG, "Don't know how to handle message: " + msg.what, new Exception());
        }
    }
}
