/*
 * Answers one registration message per management connection and then closes the channel. An
 * active channel is named after its local port. Each message is checked for version, then type,
 * then peer kind before a session is opened through the server's bootstrap set. The accept or
 * error reply is written, and the channel closes when the write completes.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.AttributeKey;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.logging.Logger;

/**
 * Marked sharable, so one instance can sit in many pipelines; it keeps only final fields set at
 * construction.
 */
@ChannelHandler.Sharable
class ManagementHandler extends SimpleChannelInboundHandler {
	public static final Logger logger = Logger.getLogger("server.MGMT.Handler");
	public final LocalServerManager server;
	public final boolean refusesLocalServers;
	public final boolean includesId;

	public ManagementHandler(LocalServerManager argServer) {
		this.server = argServer;
		// getClass() throws NullPointerException when the server has no config, so construction
		// fails early.
		server.config.getClass();
		this.refusesLocalServers = true;
		this.includesId = true;
	}

	@Override
	public final void channelActive(final ChannelHandlerContext ctx) {
		Channel channel = ctx.channel();
		int interestingPort = ((InetSocketAddress) channel.localAddress()).getPort();
		ChannelUtil.nameChannel(channel, ChannelKind.M, interestingPort);
	}

	@Override
	public final void channelInactive(final ChannelHandlerContext ctx) {
		AttributeKey nameKey = ChannelUtil.channelNameKey;
		ctx.close();
	}

	@Override
	public final void channelRead0(final ChannelHandlerContext ctx, final Object o) {
		final RegistrationMessage msg = (RegistrationMessage) o;
		final Channel channel = ctx.channel();
		// The three version tests reduce to version < 5: a version of 4 gets the incompatible
		// reply, while 6 or 9 go on.
		int version = msg.getVersion();
		// versions below 5 are answered with 'incompatible version'
		if (version != 8
				&& version < 8
				&& version < 5) {
			// The builder comes from the shared AppServices instance, so reset clears earlier
			// contents before the default version and type are set.
			GeneratedMessageBuilder2 builder = AppServices.getInstance().registrationBuilder;
			builder.reset();
			builder.copyOnWrite();
			((RegistrationMessage) builder.instance).setDefaultVersion();
			builder.copyOnWrite();
			((RegistrationMessage) builder.instance).setType(RegistrationType.INCOMPATIBLE_VERSION);
			// The CLOSE listener closes the channel once the write finishes, so an old client sees
			// the reply before disconnecting.
			channel
					.writeAndFlush((RegistrationMessage) builder.build())
					.addListener(ChannelFutureListener.CLOSE);
			return;
		}

		// only registration requests are handled, anything else closes the channel
		if (msg.getType().ordinal() != 0) {
			AttributeKey nameKey = ChannelUtil.channelNameKey;
			ctx.close();
			return;
		}

		PeerInfo3 clientPeer = msg.getRegistrationRequest();
		PeerType peerType = clientPeer.getPeerType();
		ClientInfo clientInfo = new ClientInfo(clientPeer.getGroupIdHashM(), clientPeer.getGroupIdHashL());
		InetSocketAddress remoteAddress = (InetSocketAddress) channel.remoteAddress();
		InetAddress inetAddr = remoteAddress.getAddress();
		RegistrationMessage reply;

		// refusesLocalServers is always true from the constructor, so any LOCAL_SERVER peer gets
		// this error reply.
		if (peerType == PeerType.LOCAL_SERVER && refusesLocalServers) {
			reply = CryptoUtil.errorReply(ErrorReason.LS_CANT_CONNECT_TO_LS, "server connections not accepted");
		} else {
			Session s;
			try {
				s = server.bootstrapSet.openSession(peerType, inetAddr,
						clientInfo);
				// includesId is always true, so the session's data port is sent as the client id.
				Integer clientId = includesId ? s.dataPort : null;
				reply = CryptoUtil.acceptReply(s.serverPort, s.controlPort, clientId);
			} catch (SessionException e) {
				// A failed session open becomes an OTHER error carrying the exception message, and
				// the channel is still closed below.
				reply = CryptoUtil.errorReply(ErrorReason.OTHER, e.getMessage());
			}
		}

		// Each request reaching here gets exactly one reply and then the connection ends.
		channel.writeAndFlush(reply).addListener(ChannelFutureListener.CLOSE);
	}

	@Override
	public final void exceptionCaught(ChannelHandlerContext ctx, Throwable e) {
		ChannelUtil.logException(logger, ctx, e);
	}
}
