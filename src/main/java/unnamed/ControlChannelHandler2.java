/*
 * Runs the control-channel side of a client connection as a Netty inbound handler: it moves the
 * session's state machine when the channel opens or closes, and it routes every received
 * SessionMessage. When the session has a link encryption handler, messages first pass through it:
 * some are dropped, some are decrypted and checked against a per-sender sequence counter,
 * encryption changes are checked by MAC and applied, and what is left goes on to the session's
 * link handler. Streaming details in some messages also reset the session's data-server address.
 * exceptionCaught carries events as well as errors: StateException codes set or clear
 * resetPending, which the next channelRead0 consumes, and GxPlaceholder causes a keep-alive ping.
 * disconnectRequested is only read and cleared under synchronized(this).
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

/**
 * Marked sharable, so Netty lets one instance sit in several pipelines; the mutable flags below
 * would then be shared by all of those channels.
 */
@ChannelHandler.Sharable
class ControlChannelHandler2
        extends SimpleChannelInboundHandler<Object> {
    /**
     * Encoded once per handler; keep-alive writes send a retained duplicate, so this buffer's own
     * indices and reference count survive each write.
     */
    public final ByteBuf pingFrame;
    /**
     * When channelInactive finds this set, it treats the close as a local shutdown rather than a
     * loss of connection; each channel event reads it and resets it.
     */
    public boolean disconnectRequested;
    /**
     * The connection whose state machine, link handler, link id and data address this handler
     * reads and updates.
     */
    public final BmClientConnection session;
    /**
     * Set by StateException code 2 and cleared by code 3; when set, the next received message
     * first triggers linkHandler.onStart.
     */
    public boolean resetPending;

    /**
     * The ping message is built once and cached in CryptoUtil.cachedSessionPing for later handlers. The
     * shared pingBuilder is cleared first so no field from an earlier build ends up in the ping.
     * Every handler still encodes its own frame.
     */
    public ControlChannelHandler2(final BmClientConnection a_session) {
        super();
        session = a_session;
        SessionMessage ping = CryptoUtil.cachedSessionPing;
        if( null == ping ) {
            ChangeRequestBuilder pingBuilder = AppServices.getInstance().pingBuilder;
            pingBuilder.clear();
            pingBuilder.setType(ControlType.PING);
            ping = (SessionMessage) pingBuilder.build();
            CryptoUtil.cachedSessionPing = ping;
        }
        pingFrame = ChannelUtil.encodeFrame(ChannelUtil.toByteBuf(ping));
        disconnectRequested = false;
    }

    /**
     * Chooses the data-server address from the streaming details by the session's retry count,
     * then stores it in session.dataAddress or clears that field. Example: with retryCount 1 and a
     * resolvable IPv4 address, that address is stored; with retryCount 0 the target is null, so
     * any earlier address is cleared.
     */
    public final void updateDataServerAddress(final StreamingDetails stream) {
        InetSocketAddress target = null;

        // Without both a global address and a port, target stays null and the address stored on
        // the session is cleared below.
        if( stream.hasGlobalStreamingAddr() && stream.hasGlobalStreamingPort() ) {
            String ipv4 = stream.getGlobalStreamingAddr();
            String ipv6 = null;
            if( stream.hasGlobalStreamingAddr6() ) {
                ipv6 = stream.getGlobalStreamingAddr6();
            }
            int port = stream.getGlobalStreamingPort();

            // Both addresses are resolved before the retry count is checked, even though at most
            // one of them is used; ipv6 is still null here when the details carry no IPv6 address.
            InetSocketAddress newIpv4Address = ServerAddress2.resolveAddress(port, 1, ipv4);
            InetSocketAddress newIpv6Address = ServerAddress2.resolveAddress(port, 2, ipv6);
            if( newIpv4Address != null ) {
                newIpv4Address.getAddress();
            }
            if( newIpv6Address != null ) {
                newIpv6Address.getAddress();
            }

            // first attempt uses no direct address, the second IPv4, later ones IPv6
            switch( session.retryCount ) {
                case 0:
                    target = null;
                    break;
                case 1:
                    target = newIpv4Address;
                    break;
                default:
                    target = newIpv6Address;
                    break;
            }
            // Only the third attempt asks the balancer, and only when the details gave no usable
            // IPv6 address; attempts after the third keep a null target.
            if( null == target && session.retryCount == 2 && ipv4 != null ) {
                Logger2 logger = session.logger;
                // The registry maps an IPv4 string to a pair of (IPv6 host, expiry in uptime
                // millis), as the put after a successful answer shows.
                LinkKey linkKey = (LinkKey) BmClientConnection.ownerRegistry.get(ipv4);
                long currentTimeMillis = SystemClock.uptimeMillis();
                String data_ip6;
                // A missing or expired entry (expiry <= now) triggers a request; otherwise the
                // cached host is used. uptimeMillis pauses in deep sleep and restarts at boot, so
                // the lifetime of an entry is measured on that clock.
                if( null == linkKey || (Long) linkKey.second <= currentTimeMillis ) {
                    // The 16-byte session id goes into ClientInfo, whose hashM and hashL identify
                    // the group in the request.
                    byte[] sessionId_bytes = new byte[16];
                    session.sessionId.fill(sessionId_bytes);
                    ClientInfo clientInfo = new ClientInfo(sessionId_bytes);
                    // Both builders belong to the current thread and are reused, so each is
                    // cleared before use and copyOnWrite precedes every change to its instance.
                    // The group identity message is built completely before it is set into the
                    // request.
                    AppComponents threadComps = ThreadLocalHolder2.current();
                    GeneratedMessageBuilder2 requestBuilder = threadComps.primaryDelegate;
                    requestBuilder.clear();
                    requestBuilder.copyOnWrite();
                    ((ServerControlMessage) requestBuilder.instance).clearVersion();
                    requestBuilder.copyOnWrite();
                    ((ServerControlMessage) requestBuilder.instance).setType(MessageType.BALANCER_DATA_SERVER_HOSTNAME6_REQUEST);
                    GeneratedMessageBuilder2 groupIdRequest = threadComps.quaternaryDelegate;
                    groupIdRequest.clear();
                    groupIdRequest.copyOnWrite();
                    ((GroupIdentityMessage) groupIdRequest.instance).setGroupIdHashM(clientInfo.hashM);
                    groupIdRequest.copyOnWrite();
                    ((GroupIdentityMessage) groupIdRequest.instance).setGroupIdHashL(clientInfo.hashL);
                    groupIdRequest.copyOnWrite();
                    ((GroupIdentityMessage) groupIdRequest.instance).setServerAddr4(ipv4);
                    requestBuilder.copyOnWrite();
                    ((ServerControlMessage) requestBuilder.instance).setBalancerDataServerHostName6Request((GroupIdentityMessage) groupIdRequest.build());
                    ServerControlMessage request = (ServerControlMessage) requestBuilder.build();
                    // A failure of any kind, whether network, parse or cast, is logged in the
                    // catch and leaves data_ip6 null, so target stays null.
                    try {
                        ServerControlMessage response = NetworkRequests.sendRequest("https://balancer.example/data_ip6", request);
                        // Only ordinal 12 carries a hostname and ordinal 10 carries an error code;
                        // any other type goes to Validate.illegalState.
                        int responseType = response.getType().ordinal();
                        if( responseType == 12 ) {
                            data_ip6 = response.getDataServerHostName6().getValue();
                            if( null != data_ip6 ) {
                                // cache the answer for two hours
                                long newExpiry = SystemClock.uptimeMillis() + 7200000L;
                                // Only non-null answers are cached, so a failed lookup is retried
                                // on the next call.
                                BmClientConnection.ownerRegistry.put(ipv4, new LinkKey(data_ip6, Long.valueOf(newExpiry)));
                            }
                        } else if( responseType == 10 ) {
                            data_ip6 = null;
                            logger.warn("failed to get data server IPv6 from balancer: " + response.getRequestFailed().getErrorCode());
                        } else {
                            Validate.illegalState(response.getType() + "");
                            data_ip6 = null;
                        }
                    } catch( Exception ex ) {
                        data_ip6 = null;
                        logger.warn("failed to get data server IPv6 from balancer: " + ex.getMessage());
                    }
                } else {
                    data_ip6 = (String) linkKey.first;
                }

                // An empty host, whether cached or just received, is handled like no answer; the
                // IPv6 host reuses the port given with the IPv4 details.
                if( data_ip6 != null && !data_ip6.isEmpty() ) {
                    target = new InetSocketAddress(data_ip6, port);
                }
            }
        }

        // A non-null target is stored and notified even when it equals the current address. A null
        // target clears the address only when one was set. In both cases a session that already
        // has a link id gets notifyClosed.
        if( target != null ) {
            session.dataAddress = target;
            if( null != session.linkId ) {
                session.notifyClosed();
            }
        } else if( session.dataAddress != null ) {
            session.dataAddress = null;
            if( null != session.linkId ) {
                session.notifyClosed();
            }
        }
    }

    @Override
    public final void channelActive(final ChannelHandlerContext ctx) {
        synchronized(this) {
            disconnectRequested = false;
        }
        if( session.stateMachine.transitionState(ConnectionState.CONNECTING_TO_CONTROL_PORT, ConnectionState.CONNECTED_TO_CONTROL_PORT) ) {
            SessionMessage startup_trigger_msg = session.linkHandler.nextTrack();
            ByteBuf encodedFrame = ChannelUtil.encodeFrame(ChannelUtil.toByteBuf(startup_trigger_msg));
            ctx.channel().writeAndFlush(encodedFrame);
        } else {
            session.logger.debug("CONTROL.channelActive with state " + session.stateMachine);
            session.cancelScheduled();
        }
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        boolean localShutdown;
        // Reading and clearing in one synchronized block means a single close event takes the
        // flag, and a later close starts from false.
        synchronized(this) {
            localShutdown = disconnectRequested;
            disconnectRequested = false;
        }
        // In server mode the link handler hears of the close first, along with whether it was
        // local.
        if( session.asServer && session.asServer) {
            if( null != session.linkHandler ) {
                session.linkHandler.onPlayingChanged(localShutdown);
            }
        }
        ContentInfoWrapper stateMachine = session.stateMachine;
        // After a local shutdown only DISCONNECTING_FROM_CONTROL_PORT is acted on: the state falls
        // back to CONNECTED_TO_SERVER_PORT if the server channel is still active, and otherwise
        // error 2 is reported. Either way the method returns without the remote-close handling
        // below.
        if( localShutdown ) {
            Enum currentState = stateMachine.getState();
            if( currentState == ConnectionState.DISCONNECTING_FROM_CONTROL_PORT ) {
                if( null != session.serverChannel && session.serverChannel.isActive() ) {
                    session.stateMachine.transitionState(ConnectionState.DISCONNECTING_FROM_CONTROL_PORT, ConnectionState.CONNECTED_TO_SERVER_PORT);
                } else {
                    session.reportError(2);
                    session.cancelScheduled();
                }
            }
            return;
        }
        AbstractCollection disconnectStates = BmClientConnection.disconnectStates;
        boolean asServer = session.asServer;
        // Server sessions fall back to CONNECTED_TO_SERVER_PORT and the others to
        // MGMT_REGISTRATION_DONE.
        ConnectionState toState = asServer ? ConnectionState.CONNECTED_TO_SERVER_PORT : ConnectionState.MGMT_REGISTRATION_DONE;
        // move to toState unless a disconnect is already in progress
        AtomicReference stateRef = (AtomicReference) stateMachine.target;
        // The inner loop retries the compareAndSet while the state is unchanged. If another thread
        // changed it, the outer loop reads it again and checks disconnectStates again. Only the
        // thread whose swap succeeds reports error 3 and cancels scheduled work. Example: state X
        // is not a disconnect state, the swap to toState succeeds, and error 3 is reported; had
        // the state already been a disconnect state, nothing would be reported.
        while( true ) {
            final Enum currentState = (Enum) stateRef.get();
            if( disconnectStates.contains(currentState) ) {
                break;
            }
            do {
                if( stateRef.compareAndSet(currentState, toState) ) {
                    session.reportError(3);
                    session.cancelScheduled();
                    return;
                }
            } while( stateRef.get() == currentState );
        }
    }

    @Override
    public final void channelRead0(final ChannelHandlerContext ctx,
                              final Object msg) {
        SessionMessage message = (SessionMessage) msg;
        ControlType type = message.getType();

        // The pending reset is consumed before the message is looked at, so onStart runs at most
        // once per reset.
        if( resetPending ) {
            session.linkHandler.onStart();
            resetPending = false;
        }
        // With an encryption handler present: ordinal 0 is dropped; ordinals 3, 5 and 18 continue
        // as received after the side effects below; ordinal 26 continues only as its decrypted
        // content. Every other ordinal is handled or ignored here and goes no further.
        EncryptionSenderBase globalSessionSignatureHandler = session.linkHandlerImpl;
        if( null != globalSessionSignatureHandler ) {
            SessionMessage filtered = message;
            int ordinal = message.getType().ordinal();
            if( ordinal == 0 ) {
                filtered = null;
            } else if( ordinal == 3 ) {
                if( globalSessionSignatureHandler.mode == PeerRole.CHILD ) {
                    SessionCore child = (SessionCore) globalSessionSignatureHandler;
                    PeerEvent2 event = message.getPresenceChange();
                    int eventType = event.getType().ordinal();
                    if( eventType == 0 ) {
                        ProtoList peers = (ProtoList) event.getLinkIdWithPeerEncryptionInfo();
                        // Peer updates run on the main looper, directly when already on it and
                        // otherwise by posting to the UI handler; events 5 and 7 do the same with
                        // the status send.
                        if( Looper.myLooper() == Looper.getMainLooper() ) {
                            child.updatePeers(peers);
                        } else {
                            BmApp.uiHandler.post(new DispatchTask(child, peers, (byte) 8));
                        }
                    } else if( eventType == 2 ) {
                        ProtoList peers = (ProtoList) event.getLinkIdWithPeerEncryptionInfo();
                        // An empty peer list in event 2 is logged and changes nothing.
                        if( !peers.isEmpty() ) {
                            if( Looper.myLooper() == Looper.getMainLooper() ) {
                                child.updatePeers(peers);
                            } else {
                                BmApp.uiHandler.post(new DispatchTask(child, peers, (byte) 8));
                            }
                        } else {
                            EncryptionSenderBase.logger.debug("No peers in SERVER_LINK_CONNECTED msg!");
                        }
                    } else if( eventType == 5 || eventType == 7 ) {
                        if( Looper.myLooper() == Looper.getMainLooper() ) {
                            // The status message is built under the child's state lock, but it is
                            // sent and the notifier reloaded after the lock is released.
                            ContentInfoWrapper notifier = child.notifier;
                            Lock stateLock = child.stateLock;
                            stateLock.lock();
                            SessionMessage status;
                            try {
                                status = child.buildStatusMessage();
                            } finally {
                                stateLock.unlock();
                            }
                            ((BmClientConnection) notifier.target).send(status, false, false);
                            notifier.reloadCurrent();
                        } else {
                            BmApp.uiHandler.post(new SessionRunnable(child, (byte) 1));
                        }
                    }
                }
            } else if( ordinal == 5 ) {
                // The assigned link id is recorded under the state lock. A change away from a
                // positive id is reported as an error but still applied. The new id gets a null
                // entry in seqCounters, and the message then continues to the generic handling
                // below, which also stores it on the session.
                byte linkId = (byte) message.getAssignedLinkId().getLinkId();
                globalSessionSignatureHandler.stateLock.lock();
                try {
                    if( globalSessionSignatureHandler.myLinkId != linkId ) {
                        if( globalSessionSignatureHandler.myLinkId > 0 ) {
                            ErrorReporter.report(new IllegalStateException(new StringBuilder("linkId re-assigned (")
                                    .append(globalSessionSignatureHandler.myLinkId).append(" -> ").append(linkId)
                                    .append("); mode=").append(globalSessionSignatureHandler.mode)
                                    .append(", edIdx=").append(globalSessionSignatureHandler.session == null
                                            ? null : Integer.valueOf(globalSessionSignatureHandler.session.index))
                                    .toString()), null);
                        }
                        globalSessionSignatureHandler.myLinkId = linkId;
                        globalSessionSignatureHandler.seqCounters.put(globalSessionSignatureHandler.myLinkId, null);
                    }
                } finally {
                    globalSessionSignatureHandler.stateLock.unlock();
                }
            } else if( ordinal != 18 ) {
                filtered = null;
                switch( ordinal ) {
                    case 26: {
                        Logger2 logger = EncryptionSenderBase.logger;
                        EncryptedMessage encMsg = message.getEncryptedMessage();
                        int edIdx = encMsg.getEncryptionDetailsIdx();
                        byte linkId = (byte) encMsg.getSenderLinkId();
                        Lock detailsLock = globalSessionSignatureHandler.detailsLock;
                        // The details and the sender's counter are looked up together under
                        // detailsLock; entry.second maps each sender link id to the last sequence
                        // number accepted from it.
                        detailsLock.lock();
                        ClientSession details;
                        AtomicLong lastSeqNo;
                        try {
                            LinkKey entry = globalSessionSignatureHandler.findEncryptionDetails(edIdx);
                            if( entry != null ) {
                                details = (ClientSession) entry.first;
                                lastSeqNo = (AtomicLong) ((HashMap) entry.second).get(linkId);
                            } else {
                                lastSeqNo = null;
                                details = null;
                            }
                        } finally {
                            detailsLock.unlock();
                        }
                        // An unknown details index ends this case with filtered null, so the
                        // message is dropped.
                        if( details == null ) {
                            logger.debug("Failed to decrypt emsg" + edIdx + "#" + (int) linkId + "#" + encMsg.getSeqNo()
                                    + ": unknown edIdx=" + edIdx);
                            break;
                        }
                        byte[] payload = encMsg.getEncryptedMsgBytes().toByteArray();
                        try {
                            // Decryption and verification happen before the sequence check; a
                            // ProtobufException from them is logged with a named reason and drops
                            // the message.
                            SessionMessage decrypted = SessionCipher.decryptAndVerify(details.keys, linkId, encMsg.getSeqNo(), payload);
                            // A message that decrypts but comes from a link id with no counter is
                            // still dropped.
                            if( lastSeqNo == null ) {
                                logger.debug("Ignore emsg" + edIdx + "#" + (int) linkId + "#" + encMsg.getSeqNo()
                                        + ": have no seqNo for linkId=" + (int) linkId + "!");
                                break;
                            }
                            // accept only increasing sequence numbers
                            long seqNo = encMsg.getSeqNo();
                            long lastSeen;
                            // The compare-and-set loop lets concurrent readers agree on the
                            // highest accepted number. Example: last 7, seqNo 8 stores 8 and is
                            // accepted; a replayed 8 then gives 8 <= 8 and is dropped. That break
                            // leaves only the do-while, so filtered is set to null just after it.
                            do {
                                lastSeen = lastSeqNo.get();
                                if( seqNo <= lastSeen ) {
                                    logger.debug("Ignore emsg" + edIdx + "#" + (int) linkId + "#" + encMsg.getSeqNo()
                                            + ": low seqNo (" + encMsg.getSeqNo() + "<=" + lastSeqNo.get() + ")!");
                                    decrypted = null;
                                    break;
                                }
                            } while( !lastSeqNo.compareAndSet(lastSeen, seqNo) );
                            filtered = decrypted;
                        } catch( ProtobufException e ) {
                            String reason;
                            // Error codes 1 to 4 have names; any other code is logged as "null".
                            switch( e.errorCode ) {
                                case 1:
                                    reason = "INVALID_MSG";
                                    break;
                                case 2:
                                    reason = "SHORT_MSG";
                                    break;
                                case 3:
                                    reason = "BAD_MAC";
                                    break;
                                case 4:
                                    reason = "BAD_PADDING";
                                    break;
                                default:
                                    reason = "null";
                                    break;
                            }
                            logger.debug(new StringBuilder("Failed to decrypt emsg")
                                    .append(edIdx).append("#").append(linkId).append("#").append(encMsg.getSeqNo())
                                    .append(": ").append(reason).toString());
                        }
                        break;
                    }
                    case 27: {
                        // Only a PARENT handler takes encryption changes; any other mode just logs
                        // the message.
                        if( globalSessionSignatureHandler.mode == PeerRole.PARENT ) {
                            EncryptionChangeSender sender = (EncryptionChangeSender) globalSessionSignatureHandler;
                            EncryptionDetails detailsMsg = message.hasEncryptionDetails() ? message.getEncryptionDetails() : null;
                            if( detailsMsg == null ) {
                                EncryptionSenderBase.logger.debug("CHANGE_ENCRYPTION msg has invalid format -> ignore");
                                break;
                            }
                            CtrlReplayMap metadata = message.hasMessageReplayInfo() ? message.getMessageReplayInfo() : null;
                            IndexedList macs = message.getMacsPerLinkId();
                            GroupSecret groupSecret = BmApp.secretsPrefs.secret;
                            byte[] keyData = detailsMsg.getMasterSalt().toByteArray();
                            // The enum ordinal is shifted by one into the mode argument, and a
                            // null result marks details the handler cannot use.
                            ClientSession details = ClientSession.create(groupSecret, detailsMsg.getEncryptionDetailsIdx(),
                                    detailsMsg.getEncryptionVersion(), detailsMsg.getEncryptionMode().ordinal() + 1, detailsMsg.getGroupSecretVersion(), keyData);
                            if( details == null ) {
                                EncryptionSenderBase.logger.debug("CHANGE_ENCRYPTION msg has invalid format -> ignore");
                                break;
                            }
                            boolean detailsChanged = false;
                            boolean metadataChanged;
                            // Each break inside this try exits the switch after the finally
                            // releases the lock, and it also skips the notifier reload and change
                            // notification below.
                            sender.stateLock.lock();
                            try {
                                byte linkId = sender.myLinkId;
                                byte[] macKey = sender.macKeyFor(linkId);
                                byte[] mac = EncryptionChangeSender.findKeyBytes(linkId, macs);
                                boolean macMissing = mac == null;
                                // A missing MAC for this handler's own id is accepted only while
                                // that id is not positive; the MAC for link id 0 is then checked
                                // instead.
                                if( macMissing ) {
                                    if( linkId > 0 ) {
                                        EncryptionSenderBase.logger.warn("CHANGE_ENCRYPTION msg (edIdx=" + details.index
                                                + ") not signed for myLinkId=" + (int) linkId
                                                + " (post-bootstrap) -> ignore");
                                        break;
                                    }
                                    EncryptionSenderBase.logger.debug("CHANGE_ENCRYPTION msg (edIdx=" + details.index
                                            + ") not signed for myLinkId=" + (int) linkId
                                            + ", validate with linkId=0");
                                    macKey = sender.macKeyFor((byte) 0);
                                    mac = EncryptionChangeSender.findKeyBytes((byte) 0, macs);
                                    if( mac == null ) {
                                        EncryptionSenderBase.logger.warn("CHANGE_ENCRYPTION msg (edIdx=" + details.index
                                                + ") contains no MAC for linkId=0 -> ignore");
                                        break;
                                    }
                                    linkId = 0;
                                }
                                // MessageDigest.isEqual takes the same time wherever the bytes
                                // differ; a mismatch leaves the current encryption unchanged.
                                if( !MessageDigest.isEqual(EncryptionSenderBase.computeMac(details,
                                        EncryptionSenderBase.macInput(detailsMsg, metadata), macKey), mac) ) {
                                    EncryptionSenderBase.logger.warn("CHANGE_ENCRYPTION msg (edIdx=" + details.index
                                            + ") contains invalid MAC for linkId=" + (int) linkId
                                            + " -> ignore");
                                    break;
                                }
                                int minIndex = EncryptionSenderBase.minEncryptionIndex.get();
                                // A message that is valid only under the link-0 MAC is not
                                // applied; fresh encryption details are requested instead.
                                if( macMissing ) {
                                    EncryptionSenderBase.logger.debug("CHANGE_ENCRYPTION msg (edIdx=" + details.index
                                            + ") is valid, but no MAC found for linkId=" + (int) sender.myLinkId
                                            + " -> ignore and request new");
                                    sender.requestNewEncryption(details, detailsMsg, minIndex);
                                    break;
                                }
                                // New details are applied only if they differ from the current
                                // ones. Example: with minIndex 5, details of index 3 are refused
                                // and new ones requested. The same index with different content is
                                // also refused.
                                if( sender.session == null || !sender.session.equals(details) ) {
                                    if( details.index < minIndex ) {
                                        EncryptionSenderBase.logger.debug("CHANGE_ENCRYPTION msg (edIdx=" + details.index
                                                + ") has low index (<" + minIndex
                                                + ") -> ignore and request new");
                                        sender.requestNewEncryption(details, detailsMsg, minIndex);
                                        break;
                                    }
                                    if( sender.session != null && details.index == sender.session.index ) {
                                        EncryptionSenderBase.logger.debug("CHANGE_ENCRYPTION msg (edIdx=" + details.index
                                                + ") contains different encryptionDetails -> ignore and request new");
                                        sender.requestNewEncryption(details, detailsMsg, minIndex);
                                        break;
                                    }
                                    sender.applyEncryption(details);
                                    detailsChanged = true;
                                }
                                // Replay counters are updated even when the details are unchanged;
                                // either change triggers notifyChanged after the lock is released.
                                metadataChanged = sender.updateCounters(metadata);
                            } finally {
                                sender.stateLock.unlock();
                            }
                            ContentInfoWrapper notifier = sender.notifier;
                            // The notifier reloads on the main looper, directly or by posting to
                            // the UI handler.
                            if( Looper.myLooper() == Looper.getMainLooper() ) {
                                notifier.reloadCurrent();
                            } else {
                                BmApp.uiHandler.post(new DispatchRunnable2(notifier, (byte) 6));
                            }
                            if( detailsChanged || metadataChanged ) {
                                EncryptionSenderBase.notifyChanged();
                            }
                            break;
                        }
                        EncryptionSenderBase.logger.debug("Child received a CHANGE_ENCRYPTION message, but only child can send this type of message!");
                        break;
                    }
                    case 28:
                        // A child passes the change-encryption request to handleChallengeResponse
                        // on the main looper, posting it when called elsewhere; anything else is
                        // ignored.
                        if( globalSessionSignatureHandler.mode == PeerRole.CHILD && message.hasChangeEncryptionRequest() ) {
                            SessionCore child = (SessionCore) globalSessionSignatureHandler;
                            EncryptionState response = message.getChangeEncryptionRequest();
                            if( Looper.myLooper() == Looper.getMainLooper() ) {
                                child.handleChallengeResponse(response);
                                break;
                            }
                            BmApp.uiHandler.post(new DispatchTask(child, response, (byte) 7));
                        }
                        break;
                    default:
                        EncryptionSenderBase.logger.debug("Ignore received non-encrypted message: " + message.getType());
                        break;
                }
            }
            if( null == filtered ) {
                return;
            }
            message = filtered;
            type = message.getType();
        }

        // Only a live global session takes data addresses: from a CHILD sender's hello (ordinal
        // 1), or from ordinal 9 or 11.
        if( session.global && !session.destroyed ) {
            int ordinal = type.ordinal();
            if( ordinal == 1 ) {
                if( message.getSenderInfo().getPeerType() == PeerType.CHILD ) {
                    DeviceStatus status = message.getHello().getSessionInfo();
                    if( null != status ) {
                        updateDataServerAddress(status.getStreamingDetails());
                    }
                }
            } else if( ordinal == 9 || ordinal == 11 ) {
                updateDataServerAddress(message.getStreamingDetails());
            }
        }
        // In server mode every message goes to onTrackChanged, including ordinals 0 and 5; the
        // assigned link id is stored first, as the data address needs it, and the link's state is
        // taken again with it.
        if( session.asServer ) {
            if( type.ordinal() == 5 ) {
                session.linkId = (short) message.getAssignedLinkId().getLinkId();
                session.notifyClosed();
            }
            session.linkHandler.onTrackChanged(message);
            return;
        }
        int ordinal = type.ordinal();
        // In client mode ordinal 0 goes no further.
        if( ordinal == 0 ) {
            return;
        }
        if( ordinal == 5 ) {
            // The id is saved as the backup too, and listening is turned on. onReset runs before
            // the message is passed on, and notifyClosed runs after, so the link handler starts
            // again before it sees the assignment.
            session.linkId = (short) message.getAssignedLinkId().getLinkId();
            session.backupLinkId = session.linkId;
            session.listening = true;
            ControllerCallbacks linkHandler = session.linkHandler;
            linkHandler.onReset();
            session.linkHandler.onTrackChanged(message);
            session.notifyClosed();
            return;
        }
        session.linkHandler.onTrackChanged(message);
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        if( cause instanceof StateException ) {
            StateException error = (StateException) cause;
            switch( error.code ) {
                case 2:
                    // Code 2 prepares the link handler, refreshes the app executor and marks a
                    // reset for the next received message.
                    session.linkHandler.onPrepared();
                    BmApp.app.appExecutor.refreshState();
                    resetPending = true;
                    return;

                case 3:
                    // Code 3 drops any pending reset and asks for a disconnect notification before
                    // closing.
                    resetPending = false;
                    session.notifyOnDisconnect = true;
                    ctx.close();
                    return;
            }
            return;
        } else if( cause instanceof GxPlaceholder ) {
            // keep-alive
            ByteBuf msg = this.pingFrame;
            // duplicate gives independent indices over the same bytes, and retain balances the
            // release done once the write completes, so pingFrame stays readable for the next
            // ping.
            ByteBuf duplicate = msg.duplicate();
            ByteBuf retain = duplicate.retain();
            ctx.channel().writeAndFlush(retain);
            return;
        } else if( cause instanceof AppException ) {
            // AppException is reported and then falls through to the same teardown as any unknown
            // cause.
            ErrorReporter.report(new IllegalStateException(cause), null);
        }
        session.reportError(2);
        ctx.close();
        session.cancelScheduled();

    }
}
