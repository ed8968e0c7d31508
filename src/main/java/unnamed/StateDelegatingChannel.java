/*
 * Connection wrapper that forwards commands such as connect, send, write and disconnect to a
 * wrapped Connection. State queries are answered from a ChannelState snapshot held in the volatile
 * state field. Each getter reads the snapshot once and returns null, 0 or false while none is
 * bound. The handler field holds the ControllerCallbacks passed to connect, and bind, onReady,
 * onClose, onData and sendUpdate relay events to it. The Class constructor instead makes the
 * object a lazily filled Logger holder, with state holding the Logger and handler its name.
 */
package unnamed;

import com.dortavan.common.Validate;

import io.netty.buffer.ByteBuf;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.logging.Logger;

public final class StateDelegatingChannel implements Connection
{
    /**
     * Either the wrapped Connection or, with the Class constructor, a plain lock object for
     * getLogger; the forwarding methods cast it to Connection, so they apply only to the
     * Connection form.
     */
    public final Object delegate;
    /**
     * Volatile so a ChannelState bound on one thread is seen by readers on other threads; each
     * getter copies it to a local once, so its null check and its field read see the same object.
     */
    public volatile Object state;
    /**
     * Set to the callbacks in connect and cast back by the event relays; in the Class-constructed
     * form it holds the logger name instead.
     */
    public Object handler;

    public StateDelegatingChannel(Connection channel)
    {
        Validate.notNull(channel);
        this.delegate = channel;
    }

    public StateDelegatingChannel(Class<?> target) {
        delegate = new Object();
        handler = target.getName();
    }

    @Override
    public String getName() {
        ChannelState chi = (ChannelState) state;
        return chi == null ? null : chi.name;
    }

    @Override
    public Integer getId() {
        ChannelState chi = (ChannelState) state;
        return chi == null ? null : chi.id;
    }

    @Override
    public void disconnect() {
        ((Connection)delegate).disconnect();
    }

    @Override
    public Short getCode(boolean primary) {
        ChannelState chi = (ChannelState) state;
        return chi == null ? null : (primary ? chi.primaryCode : chi.secondaryCode);
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        ChannelState chi = (ChannelState) state;
        return chi == null ? null : chi.localAddress;
    }

    @Override
    public InetAddress getRemoteIp() {
        ChannelState chi = (ChannelState) state;
        return chi == null ? null : chi.remoteIp;
    }

    @Override
    public int getState() {
        ChannelState chi = (ChannelState) state;
        return chi == null ? 0 : chi.status;
    }

    @Override
    public void reset() {
        ((Connection)delegate).reset();

    }

    @Override
    public void write(ByteBuf byteBuf) {
        ((Connection)delegate).write(byteBuf);
    }

    @Override
    public boolean isOpen() {
        ChannelState chi = (ChannelState) state;
        return chi != null && chi.open;
    }

    @Override
    public EncryptionSenderBase getStatus() {
        return ((Connection)delegate).getStatus();
    }

    @Override
    public void setHandler(SessionMessage handler) {
        ((Connection)delegate).setHandler(handler);
    }

    /**
     * Builds a new ChannelState from the wrapped connection without publishing it; bind or
     * bindWithFlag stores it in state.
     */
    public ChannelState createState() {
        return new ChannelState((Connection)delegate);
    }

    @Override
    public boolean isActive() {
        ChannelState chi = (ChannelState) state;
        return chi != null && chi.active;
    }

    public void bind(final ChannelState state_)
    {
        // State is published before onReset runs, so the getters already reflect the new snapshot
        // during the callback; handler must have been set by connect beforehand.
        state = state_;
        ((ControllerCallbacks)handler).onReset();
    }

    @Override
    public void send(SessionMessage message, boolean flush, boolean forceOpen) {
        ((Connection)delegate).send(message, flush, forceOpen);
    }

    public void onReady()
    {
        ((ControllerCallbacks)handler).onStart();
    }

    @Override
    public void destroy() {
        ((Connection)delegate).destroy();
    }

    public void onClose()
    {
        ((ControllerCallbacks)handler).onPrepared();
    }

    public void onData(SessionMessage msg)
    {
        ((ControllerCallbacks)handler).onTrackChanged(msg);
    }

    public void bindWithFlag(final ChannelState state_, boolean queued)
    {
        state = state_;
        ((ControllerCallbacks)handler).onPlayingChanged(queued);
    }

    public void sendUpdate(boolean queued, boolean playing)
    {
        ((ControllerCallbacks)handler).onStateChanged(queued, playing);
    }

    @Override
    public String getDescription() {
        ChannelState chi = (ChannelState) state;
        return chi == null ? null : chi.description;
    }

    public Logger getLogger()
    {
        Logger logger = (Logger) this.state;
        // Fast path with no locking once the logger exists; the volatile field makes the stored
        // Logger visible to other threads.
        if(logger != null)
        {
            return logger;
        }

        Logger existing;
        // Re-reading under the delegate lock means only one thread stores a Logger when several
        // race here.
        synchronized (delegate)
        {
            existing = (Logger) this.state;
            if(existing == null)
            {
                Logger created = Logger.getLogger((String)handler);
                this.state = created;
                return created;
            }
        }
        return existing;
    }

    @Override
    public void connect(
            PeerType peer,
            ClientInfo local,
            boolean wait,
            String encryption,
            String trafficClass,
            int serverVersion,
            boolean autoClose,
            boolean errorStyle,
            ControllerCallbacks callbacks)
    {
        // Stored before the delegate call; the StateHolder passed on carries this wrapper together
        // with the callbacks.
        handler = callbacks;

        ((Connection)delegate).connect(peer, local, wait, encryption, trafficClass, serverVersion, autoClose, errorStyle, new StateHolder(
            this, callbacks, (byte) 6));
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        ChannelState chi = (ChannelState) state;
        return chi == null ? null : chi.remoteAddress;
    }

    @Override
    public Map mergeHeaders(Map headers) {
        return ((Connection)delegate).mergeHeaders(headers);
    }
}
