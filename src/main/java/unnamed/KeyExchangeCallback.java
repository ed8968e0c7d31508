/*
 * Reports a pairing result back over a Netty channel. The type byte picks the path: type 0 treats
 * key as a PublicKey and payload as a PairingContext, and any other type treats both as byte
 * arrays. Both paths clear the channel's clientKey attribute, skip the reply when the channel is
 * not writable, and write the response built by AntiTamperUtil only if it is not null.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import java.io.Serializable;
import java.security.PublicKey;
import java.util.UUID;

public final class KeyExchangeCallback implements SubscriptionCallback {
    public final byte type;
    public final Serializable key;
    public final Object payload;
    public final String uuidString;
    public final ChannelHandlerContext context;

    public KeyExchangeCallback(ChannelHandlerContext context, String uuidString, Serializable key, Object payload, byte type) {
        this.type = type;
        this.context = context;
        this.uuidString = uuidString;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void onPairingResponse(boolean success) {
        switch(this.type) {
        case 0: {
            Channel channel = this.context.channel();
            channel.attr(LocalBindingServer.clientKey).set(null);
            if(!channel.isWritable()) {
                return;
            }

            // uuidString must parse as a UUID; fromString throws IllegalArgumentException
            // otherwise.
            UUID uuid1 = UUID.fromString(this.uuidString);
            PairingMessage pair1 = AntiTamperUtil.buildBindingResponse(success, (PublicKey)this.key, (PairingContext)this.payload, uuid1);
            if(pair1 != null) {
                channel.writeAndFlush(pair1);
            }

            return;
        }
        default: {
            Channel channel1 = this.context.channel();
            channel1.attr(LocalBindingServer.clientKey).set(null);
            // On success the server key bundle is closed and its secret and callback are dropped
            // under the bundle's own lock, so a thread synchronizing on it sees all three changes
            // together.
            if(success) {
                PairingKeyBundle keyBundle = (PairingKeyBundle)channel1.attr(LocalBindingServer.serverKey).get();
                if(keyBundle != null) {
                    synchronized(keyBundle) {
                        keyBundle.closed = true;
                        keyBundle.sharedSecret = null;
                        keyBundle.resultCallback = null;
                    }
                }
            }

            if(!channel1.isWritable()) {
                return;
            }

            UUID uuid2 = UUID.fromString(this.uuidString);
            PairingMessage message = AntiTamperUtil.buildSealedBindingResponse(success, (byte[])this.key, (byte[])this.payload, uuid2);
            if(message != null) {
                channel1.writeAndFlush(message);
            }
        }
        }
    }
}
