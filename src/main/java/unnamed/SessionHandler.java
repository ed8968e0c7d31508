package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Shared by all control channels, so the fields are final and fixed at construction; per-channel
 * state lives in the ChannelState2 channel attribute.
 */
@ChannelHandler.Sharable
public class SessionHandler extends ChannelInboundHandlerAdapter {

	public static final Logger LOG = Logger.getLogger("server.CTRL.Handler");

	public final LocalServerManager server;
	public final ByteBuf pingFrame;
	public final int pingLength;
	public final byte[] pingBytes;

	/**
	 * The ping message is built once and cached in MessageFactory.pingMessage; the shared builder
	 * is cleared first so no earlier fields leak in.
	 */
	public SessionHandler(LocalServerManager server) {
		this.server = server;
		SessionMessage ping = MessageFactory.pingMessage;
		if (ping == null) {
			ChangeRequestBuilder builder = AppServices.getInstance().builder;
			builder.clear();
			builder.setType(ControlType.PING);
			ping = (SessionMessage) builder.build();
			MessageFactory.pingMessage = ping;
		}
		// The copy gives this handler its own buffer for repeated keep-alive writes.
		this.pingFrame = ChannelUtil.toByteBuf(ping).copy();
		this.pingLength = pingFrame.readableBytes();
		//raw bytes of the ping frame, used to filter incoming pings
		this.pingBytes = new byte[pingLength];
		// Reads through a duplicate so pingFrame's reader index stays at the start.
		pingFrame.duplicate().readBytes(pingBytes);
	}

	@Override
	public final void channelActive(ChannelHandlerContext ctx) {
		// The session is looked up by the local port; without an active session the connection is
		// closed at once.
		Channel channel = ctx.channel();
		int port = ((InetSocketAddress)channel.localAddress()).getPort();
		ChannelUtil.nameChannel(channel, ChannelKind.CONTROL, port);
		Session session = server.bootstrapSet.getSession(port);
		if (session!=null && session.isActive()) {
			channel.attr(ChannelState2.CONTEXT_KEY).set(new ChannelState2(session));
		} else {
			InetAddress address = ((InetSocketAddress)channel.remoteAddress()).getAddress();
			String msg = ChannelUtil.channelName(ctx.channel()) + ": connection from " + address + " without a session";
			LOG.warning(msg);
			ctx.close();
		}
	}

	@Override
	public final void channelInactive(ChannelHandlerContext ctx) {
		Channel channel = ctx.channel();
		// No attribute is set when channelActive rejected the connection, so there is no peer to
		// remove.
		ChannelState2 context = channel.attr(ChannelState2.CONTEXT_KEY).get();
		if (context != null)
			context.transport.removePeer(channel, false);
	}

	@Override
	public final void channelRead(ChannelHandlerContext ctx, Object msg) {
		boolean isBuffer = msg instanceof ByteBuf;
		Channel channel = ctx.channel();
		// The finally block always releases msg, so any path that forwards the buffer must retain
		// it first.
		try {
			ChannelState2 context = channel.attr(ChannelState2.CONTEXT_KEY).get();
			if (context==null || !context.transport.isActive() || context.isClosing) {
				//too early or too late :)
				ctx.close();
				return;
			}
			// The first read after a silence clears the pause and tells the other peers; before
			// CONNECT, sessionId is null and nothing is sent.
			if (context.isPaused) {
				UUID sessionId = context.sessionId;
				if (sessionId!=null) {
					context.isPaused = false;
					ByteBuf message = ChannelUtil.toByteBuf(context.owner==PeerType.LOCAL_SERVER
							? MessageFactory.createPeerEvent(PeerEvent.SERVER_LINK_IS_BACK, sessionId, context.port, null, null)
							: MessageFactory.createPeerEvent(PeerEvent.PEER_IS_BACK, sessionId, context.port, null, null));
					context.transport.broadcast(channel, message, true, true);
				}
			}

			//filter out incoming pings
			if (isBuffer && ((ByteBuf)msg).readableBytes()==pingLength) {
				ByteBuf buffer = (ByteBuf)msg;
				byte[] msgData;
				// The backing array is used directly only when it starts at offset zero; otherwise
				// the bytes are copied out.
				if (buffer.hasArray() && buffer.arrayOffset()==0 && buffer.readerIndex()==0)
					msgData = buffer.array();
				else {
					msgData = new byte[pingLength];
					buffer.duplicate().readBytes(msgData);
				}
				// Compares from the last byte backwards; the length was checked first, so both
				// arrays have pingLength bytes.
				int j = pingLength-1;
				for (; j>=0; --j)
					if (pingBytes[j]!=msgData[j])
						break;
				//same bytes as the ping frame: drop it
				if (j<0) {
					return;
				}
			}

			// isClosed is set after the first message; every later message is forwarded to the
			// session's other peers.
			if (context.isClosed) {
				if (isBuffer) {
					ByteBuf message = (ByteBuf)msg;
					context.transport.broadcast(channel, message.retain(), true, true);
				} else if (msg instanceof SessionMessage) {
					ByteBuf message = ChannelUtil.toByteBuf((SessionMessage)msg);;
					context.transport.broadcast(channel, message, true, true);
				} else {
					LOG.warning(ChannelUtil.channelName(channel) + ": unexpected message received: " + msg);
					ctx.close();
				}
				return;
			}

			// Runs for the first message only; isClosed is set before validation, so a failed
			// handshake is never retried on this channel.
			channel.pipeline().remove("pbd");
			context.isClosed = true;
			//normally, a CONNECT protobuf control message should be received
			if (msg instanceof SessionMessage) {
				SessionMessage message = (SessionMessage)msg;
				ControlType type = message.getType();
				if (type==ControlType.CONNECT) {
					PeerInfo connectInfo = message.getConnect();
					context.owner = connectInfo.getPeerType();
					context.sessionId = new UUID(connectInfo.getPeerIdM(), connectInfo.getPeerIdL());
					HandshakeCapabilities handshake =
						  connectInfo.hasPeerEncryptionInfo()
						? connectInfo.getPeerEncryptionInfo()
						: null;
					InetAddress address = ((InetSocketAddress)channel.remoteAddress()).getAddress();
					try {
						//NB this throws SessionException
						context.port = context.transport.addPeer(channel, address, context.owner, context.sessionId, handshake);
					} catch (SessionException e) {
						LOG.warning(ChannelUtil.channelName(ctx.channel()) + ": error registering client: " + e.getMessage());
						ctx.close();
					}
				} else {
					LOG.warning(ChannelUtil.channelName(channel) + ": first message is not CONNECT, but " + type);
					ctx.close();
				}
			} else {
				LOG.warning(ChannelUtil.channelName(channel) + ": first message not a CONTROL message");
				ctx.close();
			}
		} finally {
			ReferenceCountUtil.release(msg);
		}
	}

	@Override
	public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		Channel channel = ctx.channel();

		// Code 3 marks the matching peer inactive and closes; code 2 pauses and announces silence;
		// other codes are ignored.
		if (cause instanceof StateException) {
			StateException se = (StateException)cause;
			ChannelState2 context = channel.attr(ChannelState2.CONTEXT_KEY).get();

			boolean isClosed = false;
			switch (se.code) {
			case 3:
				isClosed = true;
				if (context!=null) {
					ChannelSession peer = null;
					for (ChannelSession peerTcp : context.transport.peers)
						if (peerTcp.channel.equals(channel))
							{ peer=peerTcp; break; }
					if (peer!=null)
						peer.active = false;
				}
				break;
			case 2:
				if (context!=null && context.transport.isActive()) {
					//mark as paused
					context.isPaused = true;
					Session transport = context.transport;
					PeerType peerType = context.owner;
					UUID sessionId = context.sessionId;
					Short port = context.port;
					//inform peers
					ByteBuf message = ChannelUtil.toByteBuf(peerType == PeerType.LOCAL_SERVER
						? MessageFactory.createPeerEvent(PeerEvent.SERVER_LINK_IS_SILENT, sessionId, port, null, null)
						: MessageFactory.createPeerEvent(PeerEvent.PEER_IS_SILENT, sessionId, port, null, null));
					transport.broadcast(channel, message, true, true);
				}
				break;
			}//switch
			if (isClosed)
				ctx.close();
			return;
		}

		if (cause instanceof GxPlaceholder) {
			// The write releases what it sends, so a retained duplicate is used and the shared
			// pingFrame keeps its own reference and indexes.
			ctx.channel().writeAndFlush(pingFrame.duplicate().retain());
			return;
		}
		//the ugly one, log it
		ChannelUtil.logException(LOG, ctx, cause);
	}
}
