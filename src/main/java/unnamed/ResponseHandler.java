/*
 * Netty handler that consumes one HTTP response on behalf of either a ConnectionOptions (kind 0)
 * or a PendingRequest (kind 1), chosen by the constructor. For kind 0 it writes the status code
 * and either a parsed ServerControlMessage or an AppException2 into the options, then closes the
 * channel. For kind 1 it maps the HTTP status to a result code and hands it, with any 200 body, to
 * ResponseParser.parseAndPost together with the request's callback. A channel close or an
 * exception reports failure through the same targets, but does nothing once handled has been set
 * by an earlier response or failure.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;

import java.nio.charset.StandardCharsets;

public final class ResponseHandler extends SimpleChannelInboundHandler {
   public boolean handled;
   public final byte kind;
   /**
    * Holds the ConnectionOptions for kind 0 or the PendingRequest for kind 1. Every handler method
    * casts it according to kind, and any kind other than 0 takes the PendingRequest branch.
    */
   public final Object target;

   public ResponseHandler(ConnectionOptions options) {
      this.kind = 0;
      this.target = options;
   }

   public ResponseHandler(PendingRequest request) {
      super();
      this.kind = 1;
      this.target = request;
   }

   @Override
   public final void channelInactive(ChannelHandlerContext context) {
      switch (kind) {
         case 0:
            // Records the early-close error only if no read or exception has already set handled.
            if (!this.handled) {
               this.handled = true;
               ((ConnectionOptions)this.target).error = new AppException2("channel closed before response");
            }
            return;
         default: {
            PendingRequest pending = (PendingRequest)target;
            RequestBase request = pending.request;
            if (!handled) {
               handled = true;
               ResponseParser.LOG.warn("Channel closed before response for ".concat(EnumUtil.describe(request.op)));
               // Result 5 with a null body is reported both for an early close and for an
               // exception.
               ResponseParser.parseAndPost(request, 5, null, pending.callback);
            }
            return;
         }
      }
   }

   @Override
   public final void channelRead0(ChannelHandlerContext context, Object message) {
      switch (kind) {
         case 0: {
            FullHttpResponse response = (FullHttpResponse)message;
            ConnectionOptions options = (ConnectionOptions)target;
            int statusCode = response.status().code();
            // The status is stored and handled is set before the status check, so a non-200 reply
            // leaves statusCode set with neither a response nor an error.
            options.statusCode = statusCode;
            this.handled = true;
            if (statusCode != 200) {
               context.close();
            } else {
               ByteBuf content = response.content();
               if (content.readableBytes() == 0) {
                  options.error = new AppException2("empty content received");
                  context.close();
               } else {
                  try {
                     options.response = ServerControlMessage.parseFrom(content.nioBuffer());
                  } catch (Exception e) {
                     options.error = new AppException2(ProtoUtil.concat("parse error: ", e.getMessage()), e);
                     context.close();
                     return;
                  }

                  // The channel is closed on every path of this branch, so each connection carries
                  // exactly one response.
                  context.close();
               }
            }
            return;
         }
         default: {
            FullHttpResponse response = (FullHttpResponse)message;
            PendingRequest pending = (PendingRequest)target;
            ClearingCallback callback = pending.callback;
            RequestBase request = pending.request;
            // Unlike kind 0, a read that arrives after handled is set is ignored.
            if (!handled) {
               handled = true;

               try {
                  Logger2 log = ResponseParser.LOG;
                  int statusCode = response.status().code();
                  int result;
                  // Example: 404 gives 2 and 302 gives 6. Only 200, 400, 404 and 500 have their
                  // own codes.
                  if (statusCode == 200) {
                     result = 1;
                  } else if (statusCode == 400) {
                     result = 3;
                  } else if (statusCode == 404) {
                     result = 2;
                  } else if (statusCode == 500) {
                     result = 4;
                  } else {
                     result = 6;
                  }

                  ByteBuf content;
                  String body;
                  // A 200 reply with no readable bytes still reports result 1, but with a null
                  // body. Bodies of non-200 replies are never read.
                  if (result == 1 && (content = response.content()).isReadable()) {
                     body = content.toString(StandardCharsets.UTF_8);
                  } else {
                     body = null;
                  }

                  ResponseParser.parseAndPost(request, result, body, callback);
               } catch (Throwable e) {
                  ResponseParser.LOG.error("Failed to process response for ".concat(EnumUtil.describe(request.op)), e);
                  context.close();
                  ResponseParser.parseAndPost(request, 6, null, callback);
               }
            }
            return;
         }
      }
   }

   @Override
   public final void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
      switch (kind) {
         case 0:
            if (!this.handled) {
               this.handled = true;
               ((ConnectionOptions)this.target).error = new AppException2(ProtoUtil.concat("exception: ", cause.getMessage()), cause);
               context.close();
            }
            return;
         default: {
            PendingRequest pending = (PendingRequest)target;
            RequestBase request = pending.request;
            if (!handled) {
               handled = true;
               ResponseParser.LOG.warn("Exception for ".concat(EnumUtil.describe(request.op)), cause);
               context.close();
               ResponseParser.parseAndPost(request, 5, null, pending.callback);
            }
            return;
         }
      }
   }
}
