package unnamed;

import com.dortavan.dormi.BmApp;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Logger;

/**
 * Keeps the sessions by their token and by the ports they occupy.
 * A session whose ports can't be opened is removed at once.
 */
public final class SessionManager2 {
    /**
     * Logger name is "server." followed by the simple class name, i.e. "server.SessionManager2".
     */
    public static final Logger LOG = Logger.getLogger("server.".concat(SessionManager2.class.getSimpleName()));
    /**
     * Token read once at construction; openSession accepts only requests whose token equals this
     * one.
     */
    public final ClientInfo localToken;

    public final TcpBootstrap inbound, outbound;
    public final ChannelBootstrap settings;

    /**
     * Lock order is always this manager's lock first, then a session's own write lock; openSession
     * and removeSession both follow it.
     */
    public final ReentrantReadWriteLock.ReadLock readLock;
    public final ReentrantReadWriteLock.WriteLock writeLock;
    public final HashMap<ClientInfo, Session> sessions;
    /**
     * Indexed by port number; 65536 entries cover every port from 0 to 65535. An entry is null
     * when no session holds that port.
     */
    public final Session[] slots;


    public SessionManager2(final TcpBootstrap inbound, final TcpBootstrap outbound, final ChannelBootstrap settings, final Constants2 constants) {
        final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        this.inbound = inbound;
        this.outbound = outbound;
        this.settings = settings;

        sessions = new HashMap<>();
        slots = new Session[65536];
        localToken = ServerSocketInfo.groupSessionId();
    }


    // removes session and recycles its ports
    public final void removeSession(final Session session) {
        writeLock.lock();
        final Lock sessionLock = session.writeLock;
        sessionLock.lock();
        try {
            sessions.remove(session.config);

            // A port of 0 or less means it was never opened, so it holds no slot. dataPort may
            // also be null.
            if (session.serverPort > 0) {
                slots[session.serverPort] = null;
            }
            if (session.controlPort > 0) {
                slots[session.controlPort] = null;
            }
            if (session.dataPort != null && session.dataPort > 0) {
                slots[session.dataPort] = null;
            }

            session.close();
        } finally {
            sessionLock.unlock();
            writeLock.unlock();
        }
    }


    /**
     * Returns null when no session holds the port. A port outside 0..65535 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Session getSession(int port) {
        readLock.lock();
        try {
            return slots[port];
        } finally {
            readLock.unlock();
        }
    }


    /**
     * Creates session if not already created.
     * @param request kind of peer the session is requested for
     * @param remoteHost host the request came from
     * @param token secret token sent with the request
     * @throws SessionException if the token is invalid or a port can't be opened
     */
    public final Session openSession(final PeerType request, final InetAddress remoteHost, final ClientInfo token) throws SessionException {
        // removeSession may be called while this lock is held; the write lock is reentrant, so
        // that call does not block.
        writeLock.lock();
        try {

            // check secret token
            if (!localToken.equals(token)) {
                LOG.warning("session request received from " + remoteHost + " with invalid secret token");
                throw new SessionException("invalid token");
            }

            sessions.containsKey(token);

            // check if session exists, create new session if it doesn't exist
            Session session = sessions.get(token);
            final boolean create = session == null;

            if (create) {
                session = new Session(token, remoteHost, this);

            } else {
                // manage authenticated connections from unseen peer
                final ArrayList<InetAddress> enabledHosts = session.enabledHosts;
                final Lock sessionLock = session.writeLock;
                // A null host is never added, and a host already listed is not added twice.
                if (remoteHost != null) {
                    sessionLock.lock();
                    try {
                        if (!enabledHosts.contains(remoteHost)) {
                            enabledHosts.add(remoteHost);
                        }
                    } finally {
                        sessionLock.unlock();
                    }
                }

                System.currentTimeMillis();
            }

            // try to open server port
            if (request == PeerType.LOCAL_SERVER && session.serverPort <= 0) {
                // On failure the whole session is removed, including ports it opened on earlier
                // requests.
                if (!session.openServerPort(inbound)) {
                    removeSession(session);
                    throw new SessionException("failed to open port");
                }

                slots[session.serverPort] = session;
            }

            // try to open control&data ports
            if (session.controlPort <= 0 && (session.dataPort == null || session.dataPort <= 0)
                    && request != PeerType.LOCAL_SERVER) {
                if (!session.openControlAndDataPorts(outbound, settings)) {
                    removeSession(session);
                    throw new SessionException("failed to open port");
                }

                slots[session.controlPort] = session;
                slots[session.dataPort] = session;
            }

            // add session *after* it was fully initialized
            if (create) {
                // A session whose ports failed never reaches the map.
                sessions.put(token, session);
            }

            return session;
        } finally {
            writeLock.unlock();
        }
    }

}
