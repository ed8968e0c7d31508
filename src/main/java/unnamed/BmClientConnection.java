/*
 * Drives one client link through up to three Netty channels (management, server and control),
 * holding its progress as a ConnectionState in stateMachine and running connect, reconnect and
 * disconnect work on a worker Handler. connect() records the target and posts connectTask;
 * connectToControl() moves a registered link to CONNECTING_TO_CONTROL_PORT and posts a
 * DeferredAction; closeChannels() returns it to DISCONNECTED, closes every open channel and then
 * either schedules a retry or, once destroy() has run, quits the worker looper. send() frames
 * SessionMessages onto the control channel, optionally wrapping them in an ENCRYPTED_MESSAGE that
 * carries a per-link sequence number, random padding and a Poly1305 tag. State changes use
 * compare-and-set on the state reference, and host and port fields are guarded by stateLock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.security.SecureRandom;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.bouncycastle.crypto.macs.Poly1305;

public final class BmClientConnection implements Connection, ResultCallback3, Toggleable {
    /**
     * Per-tag counters for building clientTag: the first connection made with tag "main" becomes
     * "main.1", the next "main.2".
     */
    public static final HashMap instanceCounters;
    public static final ConcurrentHashMap ownerRegistry;
    public static final SharableByteBufHandler lockOne;
    public static final ProtoMessageEncoder lockTwo;
    public static final ServerPacketDecoder primaryAddressBook;
    public static final ServerPacketDecoder secondaryAddressBook;
    public static final ServerPacketDecoder tertiaryAddressBook;
    /**
     * A thread count of 0 lets Netty pick its default number of event loop threads.
     */
    public static final NioEventLoopGroup eventLoopGroup;
    /**
     * States from which a LOCAL_SERVER peer may start a control-port connect in
     * connectToControl().
     */
    public static final EnumSet connectedStates;
    /**
     * Holds the same single state as readyStates, so for non-server peers the global flag picks an
     * equal set.
     */
    public static final EnumSet registeredStates;
    public static final EnumSet readyStates;
    public static final EnumSet disconnectStates;

    static {
        instanceCounters = new HashMap(5);
        ownerRegistry = new ConcurrentHashMap(3);
        lockOne = new SharableByteBufHandler();
        lockTwo = new ProtoMessageEncoder();
        primaryAddressBook = new ServerPacketDecoder(RegistrationMessage.getDefaultInstance());
        secondaryAddressBook = new ServerPacketDecoder(SessionMessage.getDefaultInstance());
        tertiaryAddressBook = new ServerPacketDecoder(ConnectionEvent.getDefaultInstance());
        eventLoopGroup = new NioEventLoopGroup(0, new DefaultThreadFactory(""));
        connectedStates = EnumSet.of(ConnectionState.CONNECTED_TO_SERVER_PORT, ConnectionState.DISCONNECTING_FROM_CONTROL_PORT);
        registeredStates = EnumSet.of(ConnectionState.MGMT_REGISTRATION_DONE);
        readyStates = EnumSet.of(ConnectionState.MGMT_REGISTRATION_DONE);
        disconnectStates = EnumSet.of(ConnectionState.DISCONNECTED, ConnectionState.DISCONNECTING_FROM_CONTROL_PORT);
    }

    public final String clientTag;
    public final Logger2 logger;
    public final ContentInfoWrapper stateMachine;
    public final PeerType versionKind;
    public final boolean asServer;
    public final EncryptionSenderBase linkHandlerImpl;
    public String serviceTag;
    public boolean global;
    public boolean connectOption;
    public ClientInfo sessionId;
    public boolean connectRequested;
    /**
     * Each token groups the Handler callbacks of one kind, so that cancelScheduled() and
     * scheduleReconnect() can remove that kind alone with removeCallbacksAndMessages.
     */
    public final Object connectToken = new Object();
    public final Object syncToken = new Object();
    public final Object disconnectToken = new Object();
    public final Object notifyToken = new Object();
    public final Object reconnectToken = new Object();
    // token of the control-port connect timeout
    public final Object timeoutToken = new Object();
    // true while a control-port connect waits to start
    public boolean awaitingControl;
    // true once a server status has named a data port
    public boolean dataPortKnown;
    public final ManagementClientHandler managementListener = new ManagementClientHandler(this);
    /**
     * Guards host, managementPort and balancerSyncStamp, which connect() sets and closeChannels()
     * clears.
     */
    public final Object stateLock = new Object();
    public long balancerSyncStamp = 0L;
    public final ControlChannelHandler controlListener = new ControlChannelHandler(this);
    public ControlChannelHandler2 controlHandler = new ControlChannelHandler2(this);
    public ControllerCallbacks linkHandler;
    public WorkerThread handlerThread;
    public Handler handler;
    public boolean errorReported;
    public volatile boolean started;
    public volatile boolean ready = false;
    public volatile boolean destroyed = false;
    public volatile String host;
    public volatile InetSocketAddress dataAddress;
    public volatile Short linkId;
    public volatile Short backupLinkId;
    public volatile Integer linkIdValue;
    public volatile Boolean pendingFlag = null;
    /**
     * A one-shot retry delay for the next reconnect: closeChannels() reads it and then clears it,
     * and onResult() sets it to 0 so the reconnect is immediate.
     */
    public volatile Long retryDelay = null;
    public volatile Long lastRetryTime = null;
    public int retryCount;
    public final Random random;
    /**
     * Counts sends that asked for a response and have not yet completed; closeChannels() swaps in
     * a fresh counter, so listeners from earlier sends keep the old one.
     */
    public AtomicInteger pendingSends;
    public String hostName;
    public boolean notifyOnDisconnect;
    public Channel managementChannel;
    public Channel serverChannel;
    public Channel controlChannel;
    public Integer managementPort;
    public Integer serverPort;
    public Integer controlPort;
    public ChannelBootstrap serverLink;
    public ChannelBootstrap controlLink;
    public String serviceName;
    public volatile boolean reconnectPending = false;
    public boolean listening;
    public final ConnectTask2 connectTask;
    public final DisconnectTask disconnectTask;
    public final ConnectTask2 reconnectTaskLite;

    public BmClientConnection(PeerType peerType, byte[] key, String tag) {
        super();
        this.random = new Random();
        this.pendingSends = new AtomicInteger(0);
        this.connectTask = new ConnectTask2(this, (byte) 1);
        this.disconnectTask = new DisconnectTask(this, (byte) 1);
        this.reconnectTaskLite = new ConnectTask2(this, (byte) 0);
        this.versionKind = peerType;
        // The cast assumes that DispatchFunction creates an AtomicInteger for a tag seen for the
        // first time.
        int seq = ((AtomicInteger) instanceCounters.computeIfAbsent(tag, new DispatchFunction((byte) 0))).incrementAndGet();
        this.clientTag = tag + "." + seq;
        this.logger = new Logger2("BMClient." + clientTag);
        this.stateMachine = new ContentInfoWrapper((byte) 6);
        // asServer widens isActive() and picks connectedStates in connectToControl().
        this.asServer = peerType == PeerType.LOCAL_SERVER;
        // With a null key no encrypting link handler exists, and send() then writes every message
        // in plaintext.
        if(key != null) {
            ContentInfoWrapper holder = new ContentInfoWrapper(this, (byte) 8);
            // Ordinal 0 builds a SessionCore bound to the active session's peer state, ordinal 1
            // has no handler, ordinal 2 builds a PARENT-role EncryptionChangeSender, and any other
            // ordinal throws IllegalArgumentException.
            switch(peerType.ordinal()) {
                case 0: {
                    ContactKeyPeerSession ck = (ContactKeyPeerSession) BmApp.app.activeSession.getPeersFsm();
                    this.linkHandlerImpl = new SessionCore(key, ck, holder);
                    return;
                }
                case 1: {
                    this.linkHandlerImpl = null;
                    return;
                }
                case 2: {
                    this.linkHandlerImpl = new EncryptionChangeSender(PeerRole.PARENT, key, holder);
                    return;
                }
                default: {
                    throw new IllegalArgumentException();
                }
            }
        }
        this.linkHandlerImpl = null;
    }

    @Override
    public String getName() {
        return host;
    }

    @Override
    public Integer getId() {
        return linkIdValue;
    }

    @Override
    public void disconnect() {
        Validate.isFalse(destroyed);

        // On the main thread the teardown is scheduled directly; from any other thread it is
        // posted to the UI handler as a DisconnectTask in mode 0.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            ServiceLocator.schedule(this, true);
        }
        else {
            BmApp.uiHandler.post(new DisconnectTask(this, (byte) 0));
        }
    }

    @Override
    public Short getCode(boolean linkId) {
        return linkId ? this.linkId : backupLinkId;
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        // The local data address is exposed only once a link id has been assigned.
        return this.linkId != null ? this.dataAddress : null;
    }

    @Override
    public InetAddress getRemoteIp() {
        Channel channel = this.controlChannel;
        if(channel == null) {
            return null;
        }
        SocketAddress addr = channel.remoteAddress();
        // This is null both when no control channel exists and when its remote address is not an
        // InetSocketAddress.
        return addr instanceof InetSocketAddress ? ((InetSocketAddress) addr).getAddress() : null;
    }

    @Override
    public int getState() {
        return this.retryCount;
    }

    @Override
    public void reset() {
        this.connectRequested = false;
        this.started = false;
        this.cancelScheduled();
    }

    @Override
    public void write(ByteBuf data) {
        // The channel is read once into a local, so a concurrent closeChannels() nulling the field
        // cannot cause a null write.
        Channel ch = this.controlChannel;
        if(ch != null) {
            // Clearing errorReported lets reportError() pass on the next failure.
            this.errorReported = false;
            ch.writeAndFlush(data);
        }
        else if(data != null) {
            // With no channel to take ownership of the buffer, it is released here so that its
            // reference count does not leak.
            data.release();
        }
    }

    @Override
    public void onResult(InterfaceAddressSet result) {
        // Reacts to interface changes only while started, not destroyed, and with at least one
        // interface present.
        if(this.started && !this.destroyed && result.hasInterfaces()) {
            ConnectionState curState = (ConnectionState) this.stateMachine.getState();
            if(curState == ConnectionState.DISCONNECTED) {
                // A link that is already down retries 500 ms after the network returns.
                this.scheduleReconnect(500L);
            }
            else if(this.versionKind != PeerType.CHILD && this.isActive() && this.serviceName != null && this.host != null) {
                // This looks up the interface that serviceName names; a mobile interface without
                // IPv6 forces an immediate disconnect.
                NetworkInterfaceInfo ifaceInfo = ArrayUtil.findInterface(result, this.serviceName);
                if(ifaceInfo != null && ifaceInfo.type == ConnectivityType.MOBILE && !result.ipv6Enabled) {
                    // A retryDelay of 0 makes closeChannels() call scheduleReconnect(0), so the
                    // link comes back at once instead of after a random backoff.
                    this.retryDelay = 0L;
                    Handler handler = this.handler;
                    if(handler != null) {
                        handler.postAtTime(this.disconnectTask, this.disconnectToken, SystemClock.uptimeMillis());
                    }
                }
            }
        }
    }

    @Override
    public boolean isOpen() {
        return this.stateMachine.getState() == ConnectionState.CONNECTED_TO_CONTROL_PORT;
    }

    @Override
    public EncryptionSenderBase getStatus() {
        return this.linkHandlerImpl;
    }

    @Override
    public void setHandler(SessionMessage handler) {
        this.send(handler, true, false);
    }

    /**
     * Synchronized on this, like connectToControl() and the worker setup in connect().
     */
    public final synchronized void cancelScheduled() {
        if(this.handler == null) {
            return;
        }
        // All pending connect, sync, disconnect, notify and reconnect callbacks are dropped before
        // a single disconnect is queued.
        this.handler.removeCallbacksAndMessages(this.connectToken);
        this.handler.removeCallbacksAndMessages(this.syncToken);
        this.handler.removeCallbacksAndMessages(this.disconnectToken);
        this.handler.removeCallbacksAndMessages(this.notifyToken);
        this.handler.removeCallbacksAndMessages(this.reconnectToken);
        // If sends are still awaiting completion, the disconnect waits 2000 ms so they can finish,
        // and reconnectPending records the wait.
        if(this.pendingSends.get() > 0) {
            this.reconnectPending = true;
            this.handler.postAtTime(this.disconnectTask, this.disconnectToken, SystemClock.uptimeMillis() + 2000L);
        }
        else {
            this.handler.postAtTime(this.disconnectTask, this.disconnectToken, SystemClock.uptimeMillis());
        }
    }

    public final void scheduleReconnect(long delay) {
        // A reconnect is only queued from DISCONNECTED on a live connection; in any other state
        // the call does nothing.
        if(this.stateMachine.getState() == ConnectionState.DISCONNECTED && !this.destroyed) {
            Handler handler = this.handler;
            if(handler != null) {
                // Removing earlier reconnect callbacks first means a new delay replaces any
                // pending retry under reconnectToken rather than adding a second one.
                handler.removeCallbacksAndMessages(this.reconnectToken);
                handler.postAtTime(this.connectTask, this.reconnectToken, SystemClock.uptimeMillis() + delay);
            }
        }
    }

    @Override
    public boolean isActive() {
        ConnectionState curState = (ConnectionState) this.stateMachine.getState();
        // On the server side every state from CONNECTED_TO_SERVER_PORT through
        // DISCONNECTING_FROM_CONTROL_PORT counts as active; on the client side only
        // CONNECTED_TO_CONTROL_PORT does.
        if(this.asServer) {
            boolean active = curState == ConnectionState.CONNECTED_TO_SERVER_PORT || curState == ConnectionState.CONNECTING_TO_CONTROL_PORT || curState == ConnectionState.CONNECTED_TO_CONTROL_PORT || curState == ConnectionState.WILL_DISCONNECT_FROM_CONTROL_PORT || curState == ConnectionState.DISCONNECTING_FROM_CONTROL_PORT ? true : false;
            return active;
        }
        boolean active = curState == ConnectionState.CONNECTED_TO_CONTROL_PORT;
        return active;
    }

    public final void closeChannels(boolean suppressReconnect) {
        // Read on entry, so teardown of the worker below follows from a destroy() that ran before
        // this call.
        boolean wasDestroyed = this.destroyed;
        this.reconnectPending = false;

        // Reconnecting requires a started connection and a caller that did not suppress it.
        boolean reconnect = !suppressReconnect && this.started;

        // Move to DISCONNECTED unless it is already there
        boolean changed = false;
        AtomicReference stateRef = (AtomicReference) this.stateMachine.target;
        while(true) {
            Object current = stateRef.get();
            if(current == ConnectionState.DISCONNECTED) {
                break;
            }
            if(stateRef.compareAndSet(current, ConnectionState.DISCONNECTED)) {
                changed = true;
                break;
            }
        }
        // Only the call that actually moved the state to DISCONNECTED closes channels and
        // notifies, so repeated or concurrent calls do not close or report twice.
        if(changed) {
            if(this.global) {
                // Global connections learn host and port at run time, so both are cleared to be
                // resolved again; non-global ones keep what connect() stored.
                synchronized(this.stateLock) {
                    this.host = null;
                    this.balancerSyncStamp = 0;
                    this.managementPort = null;
                }
            }
            if(this.managementChannel != null && this.managementChannel.isOpen()) {
                ManagementClientHandler mgmt = this.managementListener;
                synchronized(mgmt) {
                    // Each handler is flagged before its channel closes, so it can tell a
                    // requested close from an unexpected one.
                    mgmt.closeRequested = true;
                }
                this.managementChannel.close();
            }
            this.managementChannel = null;
            this.serverPort = null;
            if(this.serverChannel != null && this.serverChannel.isOpen()) {
                ControlChannelHandler serverHandler = this.controlListener;
                synchronized(serverHandler) {
                    serverHandler.closeRequested = true;
                }
                this.serverChannel.close();
            }
            this.serverChannel = null;
            this.serverLink = null;
            this.controlPort = null;
            if(this.controlChannel != null && this.controlChannel.isOpen()) {
                ControlChannelHandler2 ctrl = this.controlHandler;
                synchronized(ctrl) {
                    ctrl.disconnectRequested = true;
                }
                this.controlChannel.close();
            }
            this.controlChannel = null;
            this.controlLink = null;
            // onStop is reported only if the link had both a link id and a data address, that is,
            // it had got as far as a data link.
            boolean wasActive = this.linkId != null && this.dataAddress != null;
            this.dataAddress = null;
            this.linkId = null;
            this.linkIdValue = null;
            if(wasActive) {
                this.notifyClosed();
            }
            // Clearing listening means the mute callback fires once per connect(); the first
            // argument tells the listener whether a reconnect will follow.
            if(this.linkHandler != null && this.listening) {
                this.listening = false;
                this.linkHandler.onMuteChanged(reconnect, !this.notifyOnDisconnect);
            }
            // A fresh counter starts the next session at zero pending sends, unaffected by
            // completions of the old sends.
            this.pendingSends = new AtomicInteger();
            this.pendingFlag = null;
        }

        // After destroy() no reconnect is scheduled: the ping frame is released and the worker
        // looper is quit.
        if(wasDestroyed) {
            if(this.controlHandler != null) {
                this.controlHandler.pingFrame.release();
                this.controlHandler = null;
            }
            synchronized(this) {
                WorkerThread wt = this.handlerThread;
                if(wt.handler != null) {
                    wt.handler.getLooper().quit();
                }
                this.handler = null;
                return;
            }
        }
        if(reconnect) {
            // A one-shot delay from retryDelay takes priority over the computed backoff.
            Long delay = this.retryDelay;
            this.retryDelay = null;
            if(delay == null) {
                float r = this.random.nextFloat();
                Long lastRetry = this.lastRetryTime;
                // If the last retry was more than 60 s ago the delay is a flat 60000 ms;
                // otherwise, or with no recorded retry, it is random.
                if(lastRetry != null && System.currentTimeMillis() - lastRetry.longValue() > 60000L) {
                    delay = 60000L;
                }
                else {
                    // r lies in [0, 1), so the delay runs from 1000 to 9999 ms; for example r =
                    // 0.5 gives 4500 + 1000 = 5500 ms.
                    delay = (long) (r * 9000.0f) + 1000L;
                }
            }
            this.scheduleReconnect(delay);
        }
    }

    @Override
    public void send(SessionMessage msg, boolean encrypt, boolean requireResponse) {
        // A null message or a missing control channel is logged and dropped; nothing is thrown.
        if(msg == null) {
            this.logger.warn("CONTROL.send: null");
        }
        else {
            Channel ch = this.controlChannel;
            if(ch != null) {
                SessionMessage output = msg;
                if(encrypt && this.linkHandlerImpl != null) {
                    output = null;
                    // Session, link id and sequence counter are read together under the handler
                    // lock, then used outside it.
                    this.linkHandlerImpl.stateLock.lock();
                    ClientSession sess;
                    byte myLink;
                    AtomicLong ctr;
                    try {
                        sess = this.linkHandlerImpl.session;
                        myLink = this.linkHandlerImpl.myLinkId;
                        ctr = (AtomicLong) this.linkHandlerImpl.seqCounters.get(myLink);
                    }
                    finally {
                        this.linkHandlerImpl.stateLock.unlock();
                    }
                    // Until the counter for this link exists an encrypted send is skipped, and
                    // output stays null so the method returns without writing.
                    if(ctr == null) {
                        EncryptionSenderBase.logger.warn("skip send msg " + msg.getType() + ", my seqNo (linkId=" + myLink + ") not initialized");
                    }
                    else {
                        // The counter is incremented before use, so each encrypted message on this
                        // link gets a new sequence number.
                        long seq = ctr.incrementAndGet();
                        SessionKeys keys = sess.keys;
                        NonceState enc = SessionCipher.currentState();
                        ChaChaEngine eng = enc.lock;
                        byte[] nonceBuf = enc.nonce;
                        // The nonce takes the first 8 bytes of the client public key, has byte 6
                        // XORed with this link id and then gets the sequence number written in by
                        // ArrayUtil.putSequence.
                        System.arraycopy(keys.clientPublicKey, 0, nonceBuf, 0, 8);
                        nonceBuf[6] ^= myLink;
                        ArrayUtil.putSequence(nonceBuf, seq);
                        byte[] key = keys.sessionId;
                        byte[] data = msg.toBytes();
                        int dataLen = data.length;
                        // Short messages get padding that tops them up to 256 bytes; those of 240
                        // bytes or more get 16. For example dataLen 100 gives paddingSize 156 and
                        // halfPad 78, so streamSize falls between 78 and 155, split randomly into
                        // header and tail pad.
                        int paddingSize = dataLen >= 240 ? 0x10 : 0x100 - dataLen;
                        SecureRandom rng = AppInfo.secureRandom();
                        int halfPad = paddingSize / 2;
                        // halfPad is at least 8 (paddingSize is never below 16), so nextInt gets a
                        // positive bound, and streamSize stays at most 255, so both pad lengths
                        // fit in the two length bytes.
                        int streamSize = rng.nextInt(halfPad) + halfPad;
                        int headerPad = rng.nextInt(streamSize);
                        int tailPad = streamSize - headerPad;
                        // Two extra leading bytes record the header and tail pad lengths, and the
                        // rest of the array is random fill.
                        byte[] paddedStream = new byte[streamSize + 2];
                        rng.nextBytes(paddedStream);
                        paddedStream[0] = (byte) headerPad;
                        paddedStream[1] = (byte) tailPad;
                        // The Poly1305 tag covers the two length bytes with the header pad, then
                        // the message, then the tail pad, in that order.
                        Poly1305 cipher = AppInfo.createMac(AppInfo.deriveMacKey(eng, key, nonceBuf));
                        cipher.update(paddedStream, 0, headerPad + 2);
                        cipher.update(data, 0, dataLen);
                        cipher.update(paddedStream, headerPad + 2, tailPad);
                        byte[] poly = new byte[16];
                        cipher.doFinal(poly, 0);
                        PolyVector polyKey = new PolyVector(key, key.length);
                        eng.init(new StateHolder(polyKey, nonceBuf));
                        // Output size is message plus padding stream (streamSize + 2) plus the
                        // 16-byte tag.
                        byte[] result = new byte[dataLen + streamSize + 18];
                        eng.processBytes(paddedStream, 0, result, headerPad + 2, 0);
                        eng.processBytes(data, 0, result, dataLen, headerPad + 2);
                        eng.processBytes(paddedStream, headerPad + 2, result, tailPad, headerPad + 2 + dataLen);
                        eng.processBytes(poly, 0, result, poly.length, dataLen + 2 + streamSize);
                        int cipherType = sess.cipherType;
                        int keyId;
                        // Only cipher types 1 and 2 are handled; any other type throws
                        // UnsupportedOperationException after the payload has been built.
                        if(cipherType == 1 || cipherType == 2) {
                            keyId = sess.index;
                        }
                        else {
                            throw new UnsupportedOperationException(sess.cipherType + "");
                        }
                        AppServices ioUtils = AppServices.current();
                        // The builders are shared and reused, so each is cleared before use, and
                        // ensureMutable runs before every setter.
                        ChangeRequestBuilder msgBuilder = ioUtils.sessionBuilder;
                        msgBuilder.clear();
                        msgBuilder.setType(ControlType.ENCRYPTED_MESSAGE);
                        EncryptedMessageBuilder dataMsg = ioUtils.encryptedBuilder;
                        if(dataMsg == null) {
                            dataMsg = EncryptedMessage.newBuilder();
                            ioUtils.encryptedBuilder = dataMsg;
                        }
                        dataMsg.clear();
                        dataMsg.ensureMutable();
                        ((EncryptedMessage) dataMsg.message).setEncryptionDetailsIdx(keyId);
                        dataMsg.ensureMutable();
                        ((EncryptedMessage) dataMsg.message).setSenderLinkId(myLink);
                        dataMsg.ensureMutable();
                        ((EncryptedMessage) dataMsg.message).setSeqNo(seq);
                        ByteSequence encryptedData = ByteSequences.copyOf(result, 0, result.length);
                        dataMsg.ensureMutable();
                        ((EncryptedMessage) dataMsg.message).setEncryptedMsgBytes(encryptedData);
                        msgBuilder.ensureMutable();
                        ((SessionMessage) msgBuilder.message).setEncryptedMessage((EncryptedMessage) dataMsg.build());
                        output = (SessionMessage) msgBuilder.build();
                    }
                    if(output == null) {
                        return;
                    }
                }
                this.errorReported = false;
                ByteBuf frame = ChannelUtil.encodeFrame(ChannelUtil.toByteBuf(output));
                // The counter instance is handed to the listener, which is why closeChannels()
                // swapping pendingSends does not mix old and new sessions.
                if(requireResponse) {
                    AtomicInteger counter = this.pendingSends;
                    counter.incrementAndGet();
                    ch.writeAndFlush(frame).addListener(new FutureListener(this, counter, (byte) 0));
                }
                else {
                    ch.writeAndFlush(frame);
                }
            }
            else {
                this.logger.warn("CONTROL.send: " + msg.getType() + " (failed, state=" + this.stateMachine.getState() + ")");
            }
        }
    }

    public final void notifyClosed() {
        if(this.linkHandler != null) {
            this.linkHandler.onStop();
        }
    }

    @Override
    public void destroy() {
        if(!this.destroyed) {
            if(Looper.myLooper() == Looper.getMainLooper()) {
                ServiceLocator.release(this);
            }
            else {
                BmApp.uiHandler.post(new DisconnectTask(this, (byte) 2));
            }
            if(this.linkHandlerImpl instanceof SessionCore) {
                SessionCore core = (SessionCore) this.linkHandlerImpl;
                BmApp.uiHandler.removeCallbacks(core.refreshTask);
            }
            this.destroyed = true;
            this.reset();
        }
    }

    public final synchronized void connectToControl(int port, Integer sessionPort) {
        // Picks the states from which a control connect may start: server peers use
        // connectedStates; others use MGMT_REGISTRATION_DONE either way.
        EnumSet requiredStates = this.asServer ? connectedStates : (this.global ? registeredStates : readyStates);
        // Move to CONNECTING_TO_CONTROL_PORT only from one of the required states
        AtomicReference stateRef = (AtomicReference) this.stateMachine.target;
        while(true) {
            Object current = stateRef.get();
            if(!requiredStates.contains(current)) {
                break;
            }
            if(stateRef.compareAndSet(current, ConnectionState.CONNECTING_TO_CONTROL_PORT)) {
                this.handler.postAtTime(new DeferredAction(this, port, sessionPort, (byte) 0), this.connectToken, SystemClock.uptimeMillis());
                return;
            }
        }
        // A repeated call on a link already at CONNECTED_TO_CONTROL_PORT is ignored; any other
        // rejected state is reported to ErrorReporter.
        if(this.stateMachine.getState() != ConnectionState.CONNECTED_TO_CONTROL_PORT) {
            ErrorReporter.report(new RuntimeException("unexpected connectToControl state=" + this.stateMachine), null);
        }
    }

    @Override
    public String getDescription() {
        return this.serviceName;
    }

    @Override
    public void connect(PeerType peerType, ClientInfo sessionId, boolean connectRequested, String serviceTag, String host, int port,
                        boolean global, boolean connectOption, ControllerCallbacks listener) {
        // Fails on a destroyed connection or one whose peer type differs from the constructor's.
        Validate.isFalse(this.destroyed);
        Validate.isTrue(peerType == this.versionKind);
        this.sessionId = sessionId;
        this.connectRequested = connectRequested;
        this.global = global;

        // A global connection stores only the service tag and leaves host and port to be learned
        // later; otherwise host defaults to "localhost" and the port becomes the management port.
        if(global) {
            this.serviceTag = serviceTag;
        }
        else {
            synchronized(this.stateLock) {
                String h = host == null ? "localhost" : host;
                this.host = h;
                this.managementPort = port;
            }
        }
        this.connectOption = connectOption;
        synchronized(this) {
            // The worker thread is created once and reused on later connects, so handler stays the
            // same until closeChannels() tears it down after destroy().
            if(this.handlerThread == null) {
                this.handlerThread = WorkerThread.startWorker("BMClient." + this.clientTag);
                this.handler = this.handlerThread.handler;
            }
        }

        this.linkHandler = listener;
        this.errorReported = false;
        this.listening = true;
        // Setting listening first ensures closeChannels() will report onMuteChanged for this
        // attempt.
        this.handler.postAtTime(this.connectTask, this.reconnectToken, SystemClock.uptimeMillis());
    }

    public final void reportError(int code) {
        // Only the first error after a reset of errorReported reaches the listener; write(),
        // send() and connect() clear the flag.
        if(!this.errorReported) {
            this.errorReported = true;
            this.linkHandler.onError(code);
        }
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        // Parsed as (global && ready) || linkId == null: either case hides the data address.
        return this.global && this.ready || this.linkId == null ? null : this.dataAddress;
    }

    @Override
    public Map mergeHeaders(Map map) {
        map.put("tag", this.logger.tag);
        map.put("state", this.stateMachine.getState());
        map.put("host", this.host);
        map.put("balancerSyncStamp", Long.valueOf(this.balancerSyncStamp));
        map.put("sessionId", this.sessionId);
        map.put("global", Boolean.valueOf(this.global));
        map.put("asServer", Boolean.valueOf(this.asServer));
        HashMap hashMap = new HashMap();
        Channel channel = this.managementChannel;
        // For each channel, the remote address is shown if the channel exists, otherwise the
        // configured port, which may be null.
        Object o = channel != null ? ((Object) channel.remoteAddress()) : this.managementPort;
        hashMap.put("management", o);
        channel = this.serverChannel;
        o = channel != null ? ((Object) channel.remoteAddress()) : this.serverPort;
        hashMap.put("server", o);
        channel = this.controlChannel;
        o = channel != null ? ((Object) channel.remoteAddress()) : this.controlPort;
        hashMap.put("control", o);
        map.put("channels", hashMap);
        map.put("linkId", this.linkId);
        map.put("dataAddr", this.dataAddress);
        map.put("peerType", this.versionKind);
        return map;
    }

    @Override
    public void setActive(boolean force) {
        if(this.linkHandlerImpl instanceof SessionCore) {
            SessionCore core = (SessionCore) this.linkHandlerImpl;
            // Must run on the UI thread; AndroidValidate checks this before any key work.
            AndroidValidate.runningOnUiThread();
            int tid = BmApp.secretsPrefs.secret.version;
            int fidx = SessionCore.ENCRYPTION_MODE;
            core.keyLock.lock();
            boolean updated;
            try {
                // Rekeys when the applied secret version or encryption mode is out of date, or
                // when the applied details index is ahead of the session's.
                if(core.appliedVersion != tid || core.appliedIndex != fidx || core.detailsIdx > core.session.index) {
                    core.rekey(tid, fidx);
                    updated = true;
                }
                else {
                    updated = false;
                }

                // Keys are prepared and a refresh is scheduled on every call, whether or not a
                // rekey happened.
                core.prepareKeys(core.myLinkId, AppInfo.secureRandom());
                core.scheduleRefresh();
                // The key message goes out with encrypt false, so send() writes it without a
                // sequence counter; force resends it even without a rekey.
                if(updated || force) {
                    SessionMessage keyMessage = core.buildKeyMessage();
                    ((BmClientConnection) core.notifier.target).send(keyMessage, false, false);
                    core.notifier.reloadCurrent();
                }
            }
            finally {
                core.keyLock.unlock();
            }
            // The change notification runs after keyLock is released.
            if(updated) {
                EncryptionSenderBase.notifyChanged();
            }
        }
    }
}
