/*
 * Runs one of two steps for a ServerConnector, chosen by type. Type 0 asks a balancer endpoint for
 * a data server while the connector still needs one. It stores the answer in the connector and in
 * the shared session table, applies it and schedules a refresh, or on any failure schedules a
 * retry after 3 seconds. Any other type rechecks an existing data address. It refreshes the data
 * port while the port state is not NONE; otherwise it clears the address, updates the status view
 * and notifies the channels. Status updates run inline on the main looper and are posted to the UI
 * handler from other threads.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

public final class DataPortTask implements Runnable {
    /**
     * 0 selects the balancer request. Every other value selects the recheck branch.
     */
    public final byte type;
    public final ServerConnector owner;
    
    public DataPortTask(ServerConnector owner, byte type) {
        this.type = type;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (type) {
            default:
                synchronized (owner.lock) {
                    if (owner.dataAddress == null) break;
                    if (owner.state != PortState.NONE) {
                        owner.refreshDataPort(true);
                    } else {
                        owner.dataAddress = null;
                        final ConnectorListener listener = owner.localServer;
                        // The status view is changed directly only on the main thread. On other
                        // threads a StatusUpdateTask with code 0 is posted instead.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            final StatusView status = listener.controller.statusView;
                            if (status != null) {
                                status.dataAddress = null;
                                status.refresh(null, null, -1);
                            }
                        } else {
                            BmApp.uiHandler.post(new StatusUpdateTask(listener, (byte) 0));
                        }
                        owner.notifyChannels();
                    }
                }
                break;
            
            case 0:
                synchronized (owner.lock) {
                    // break leaves the switch, so a connector that no longer needs balancing sends
                    // no request. The lock is released before the blocking network call.
                    if (!owner.needsBalance) break;
                }
                // Drops any pending retry, so this run and a scheduled retry don't both send a
                // request.
                BmApp.mainHandler.removeCallbacksAndMessages(owner.retryToken);
                final byte[] hashInput = BmApp.secretsPrefs.secret.uuidText.getBytes();
                final ClientInfo result = new ClientInfo(hashInput);
                
                // The builders belong to this thread and are reused. Each one is reset first, and
                // copyOnWrite is called before every setter on its instance.
                final AppComponents dc = ThreadLocalHolder2.current();
                final GeneratedMessageBuilder2 msgb = dc.primaryDelegate;
                msgb.reset();
                msgb.copyOnWrite();
                ((ServerControlMessage) msgb.instance).clearVersion();
                msgb.copyOnWrite();
                ((ServerControlMessage) msgb.instance).setType(MessageType.DATA_BALANCER_REQUEST);
                final GeneratedMessageBuilder2 inputb = dc.tertiaryDelegate;
                inputb.reset();
                inputb.copyOnWrite();
                ((GroupIdHashMessage) inputb.instance).setGroupIdHashM(result.hashM);
                inputb.copyOnWrite();
                ((GroupIdHashMessage) inputb.instance).setGroupIdHashL(result.hashL);
                msgb.copyOnWrite();
                ((ServerControlMessage) msgb.instance).setDataBalancerRequest(
                    (GroupIdHashMessage) inputb.build());
                final ServerControlMessage request = (ServerControlMessage) msgb.build();
                try {
                    // This call blocks. Any exception here or while handling the reply falls
                    // through to the catch, which schedules a retry keyed by retryToken.
                    final ServerControlMessage reply = NetworkRequests.sendRequest(
                        "https://data-balancer.example/data_lb", request);
                    // reply type by ordinal: 3 carries the assigned data server, 10 a failure
                    switch (reply.getType().ordinal()) {
                        case 3:
                            final ServerEndpoint endpoint = reply.getAssignedDataServer();
                            final String hostName = endpoint.getHostName();
                            // The IPv6 host name is set only when the reply carries one; otherwise
                            // it is null.
                            owner.dataAddress = new ServerAddress2(
                                endpoint.getPort(), hostName, endpoint.hasHostName6()?
                                endpoint.getHostName6() : null);
                            final ConnectorListener listener = owner.localServer;
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                final ConnectionController controller = listener.controller;
                                final StatusView status = controller.statusView;
                                if (status != null) {
                                    ServerAddress2 address = controller.connector.dataAddress;
                                    if (address == null) {
                                        address = ServerDefaults.instance.dataAddress;
                                    }
                                    status.dataAddress = address;
                                    status.refresh(null, null, -1);
                                }
                            } else {
                                BmApp.uiHandler.post(new StatusUpdateTask(listener, (byte) 1));
                            }
                            // The data server is also the local server's global streaming
                            // address: its media goes there, and the child's status names it.
                            Singletons.instance.sessionTable = owner.dataAddress;
                            owner.apply();
                            // Clearing needsBalance makes later type-0 runs stop at the check
                            // above. Removing by refreshToken first leaves a single pending
                            // refresh; 1800000 ms is 30 minutes.
                            synchronized (owner.lock) {
                                owner.needsBalance = false;
                                BmApp.mainHandler.removeCallbacksAndMessages(
                                    owner.refreshToken);
                                BmApp.mainHandler.postAtTime(
                                    owner.refreshTask, owner.refreshToken,
                                    SystemClock.uptimeMillis() + 1800000L);
                            }
                            break;
                        
                        case 10:
                            final SignalType detail = reply.getRequestFailed().getErrorCode();
                            ServerConnector.LOG.d("failed to get data port from balancer: " +
                                detail + ", try again in 3000ms");
                            BmApp.mainHandler.postAtTime(
                                owner.retryTask, owner.retryToken,
                                SystemClock.uptimeMillis() + 3000L);
                            break;
                        
                        default:
                            Validate.illegalState("" + reply.getType());
                    }
                } catch (Exception ex) {
                    ServerConnector.LOG.d("failed to get data port from balancer: " +
                        ex.getMessage() + ", try again in 3000ms");
                    BmApp.mainHandler.postAtTime(
                        owner.retryTask, owner.retryToken,
                        SystemClock.uptimeMillis() + 3000L);
                }
        }
    }
}
