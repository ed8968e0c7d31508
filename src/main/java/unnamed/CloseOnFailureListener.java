/*
 * Closes the Netty channel when the operation this listener watches fails; a successful operation
 * leaves the channel open.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public final class CloseOnFailureListener implements ChannelFutureListener {
   @Override
   public void operationComplete(final ChannelFuture channelFuture) {
      if (!channelFuture.isSuccess()) {
         channelFuture.channel().close();
      }
   }
}
