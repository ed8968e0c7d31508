package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Task of a child session; kind selects the body. 0 keeps the local server (and the session's own
 * link to it) running while monitoring, 1 ends a snooze, 2 keeps the LAN announcement running while
 * the local server runs, 3 maps the local server's ports on the router, 4 reports the addresses
 * after a mapping, 5 clears the baby-crying state when the peers are no longer OK, 6 reapplies the
 * server connector when they are, and 7 refreshes the main text when they no longer are.
 */
public final class SyncTask implements Runnable {
    public final ChildSession session;
    public final byte kind;

    public SyncTask(final ChildSession session, final byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final ChildSession session = this.session;
        switch (kind) {
            case 0: {
                if (!isMonitoring(session) || ((RunState) session.localServerFsm.state).isActive()) {
                    return;
                }
                session.localServerFsm.setState(RunState.PREPARING);
                // The session's own link to the local server; connecting starts the server.
                if (session.streamer != null) {
                    session.streamer.destroy();
                }
                final StateDelegatingChannel link = new StateDelegatingChannel(new ServerClientProxy(session.sessionToken));
                session.streamer = link;
                link.disconnect();
                link.connect(PeerType.CHILD, ServerSocketInfo.groupSessionId(), true, null, null, 0,
                        false, false, session.localServerCallback);
                return;
            }
            case 1:
                // the snooze time is over
                session.requestResume();
                return;
            case 2:
                if (isMonitoring(session) && session.localServerFsm != null
                        && session.localServerFsm.state == RunState.RUNNING) {
                    session.requestPeerDiscovery();
                }
                return;
            case 3:
                session.requestPortMapping();
                return;
            case 4:
                if (isMonitoring(session)) {
                    session.sendStopMessage();
                }
                return;
            case 5:
                new BabyCryingTask(session.localServerCallback, (byte) 1).run();
                return;
            case 6:
                session.serverConnector.apply();
                return;
            default:
                session.onStop();
                return;
        }
    }

    /**
     * Whether the session is monitoring: it has left its initial state and is not DONE. The
     * machines are set up (and their first states entered) before monitoring starts.
     */
    public static boolean isMonitoring(final ChildSession session) {
        return session.getState() != null && session.isActive();
    }
}
