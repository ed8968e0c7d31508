package unnamed;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.util.ReferenceCountUtil;
import io.netty.util.concurrent.PromiseCombiner;
import io.netty.util.internal.PlatformDependent;
import io.netty.util.internal.StringUtil;
import io.netty.util.internal.TypeParameterMatcher;

import java.util.List;

public abstract class ListEncoder<I> extends ChannelOutboundHandlerAdapter {
    public final TypeParameterMatcher matcher;

    public ListEncoder() {
        super();
        this.matcher = TypeParameterMatcher.find(this, ListEncoder.class, "I");
    }

    public static void writeCombined(final ChannelHandlerContext channelHandlerContext, final RecyclableList recyclableList, final ChannelPromise channelPromise) {
        // The combiner completes the caller's promise only after every write it was given has
        // finished, and fails it if any write fails.
        final PromiseCombiner promiseCombiner = new PromiseCombiner(channelHandlerContext.executor());
        for (int i = 0; i < recyclableList.size(); ++i) {
            promiseCombiner.add(channelHandlerContext.write(recyclableList.array[i]));
        }
        promiseCombiner.finish(channelPromise);
    }

    public boolean acceptsMessage(final Object o) {
        return this.matcher.match(o);
    }

    @Override
    public void write(final ChannelHandlerContext channelHandlerContext, final Object o, final ChannelPromise channelPromise) {
        Object instance = null;
        try {
            if (this.acceptsMessage(o)) {
                instance = ((RecyclableList.Holder)RecyclableList.POOL.get()).newInstance();
                try {
                    this.encode(channelHandlerContext, o, (List)instance);
                }
                catch (Throwable t) {
                    // safeRelease logs rather than throws on release failure, so the original
                    // error is the one rethrown and then wrapped below.
                    ReferenceCountUtil.safeRelease(o);
                    PlatformDependent.throwException(t);
                }
                // The input is released once encoding succeeds. An encoder that puts the input
                // itself into the list must retain it first.
                ReferenceCountUtil.release(o);
                if (!((RecyclableList)instance).isEmpty()) {
                    // Returning still runs the finally block, which performs the actual writes.
                    return;
                }
                // With an empty list, n in the finally block is 0 - 1 = -1, so nothing is written
                // before recycling.
                throw new StoreException(StringUtil.simpleClassName(this) + " must produce at least one message.");
            }
            channelHandlerContext.write(o, channelPromise);
        }
        catch (StoreException e) {
            // Rethrown as is so it is not wrapped a second time by the next catch.
            throw e;
        }
        catch (Throwable t) {
            throw new StoreException(t);
        }
        finally {
            // Whatever was encoded is written out, even when encoding failed
            if (instance != null) {
                try {
                    // n is the list size minus one. A value of 0 means one message, written with
                    // the caller's promise. A list of 3 gives n = 2 and takes the multi-message
                    // path.
                    final int n = ((RecyclableList)instance).size() - 1;
                    if (n != 0) {
                        if (n > 0) {
                            // A void promise has nothing to report to, so each element is written
                            // with it directly instead of building a combiner.
                            if (channelPromise == channelHandlerContext.voidPromise()) {
                                final ChannelPromise voidPromise = channelHandlerContext.voidPromise();
                                for (int i = 0; i < ((RecyclableList)instance).size(); ++i) {
                                    channelHandlerContext.write(((RecyclableList)instance).array[i], voidPromise);
                                }
                            }
                            else {
                                writeCombined(channelHandlerContext, (RecyclableList)instance, channelPromise);
                            }
                        }
                    }
                    else {
                        channelHandlerContext.write(((RecyclableList)instance).array[0], channelPromise);
                    }
                }
                finally {
                    ((RecyclableList)instance).recycle();
                }
            }
        }
    }

    public void encode(final ChannelHandlerContext channelHandlerContext, final Object o, final List list) {
        // Anything reaching encode must implement MessageOrBuilder. If it matches neither branch
        // below, nothing is added and write reports that no message was produced.
        final MessageOrBuilder messageOrBuilder = (MessageOrBuilder) o;
        if (messageOrBuilder instanceof ParserProvider) {
            // wrappedBuffer wraps the byte array without copying it.
            list.add(Unpooled.wrappedBuffer(((Payload)(ParserProvider)messageOrBuilder).toBytes()));
            return;
        }
        if (messageOrBuilder instanceof GeneratedMessageBuilder2) {
            // A builder is first built into a message and then serialized.
            list.add(Unpooled.wrappedBuffer(((GeneratedMessageBuilder2)messageOrBuilder).build().toBytes()));
        }
    }
}
