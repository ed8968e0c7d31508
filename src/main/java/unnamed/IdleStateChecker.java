/*
 * A Netty inbound handler that records the time of the last read and schedules a timeout task on
 * the channel's executor. The timer starts once the channel is both active and registered,
 * whichever callback sees that first, and the state byte blocks a second start. Inactivity or
 * removal sets state to 2 and cancels the pending future. getRemainingDelay subtracts the time
 * since the last read from one of three limits of 7, 9 and 12 seconds, chosen by the pending
 * event's code.
 */
package unnamed;

import com.dortavan.common.Validate;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class IdleStateChecker extends ChannelInboundHandlerAdapter {
    /**
     * The static block empties their stack traces, so these shared instances carry no capture
     * site.
     */
    public static final StateException ACTIVE_STATE;
    public static final StateException INACTIVE_STATE;
    public static final StateException CLOSED_STATE;
    public final long firstTimeoutMillis;
    public final long secondTimeoutMillis;
    public final long thirdTimeoutMillis;
    public volatile ScheduledFuture timeoutFuture;
    /**
     * 0 before start, 1 while the timer runs, 2 after the channel goes inactive or the handler is
     * removed.
     */
    public volatile byte state;
    public volatile long lastActivityMillis;
    public volatile StateException pendingState;

    public IdleStateChecker() {
        this.lastActivityMillis = System.currentTimeMillis();

        TimeUnit unit = TimeUnit.MILLISECONDS;

        Validate.notNull(unit);
        Validate.isTrue(true);
        Validate.isTrue(true);
        Validate.isTrue(true);
        Validate.isTrue(true);

        // Math.max with 1 keeps each limit at least one millisecond; with these constants the
        // limits are 7000, 9000 and 12000 ms.
        long idleTimeoutMillis = Math.max(7000L, 1L);

        this.firstTimeoutMillis = idleTimeoutMillis;
        this.secondTimeoutMillis = Math.max(9000L, 1L);
        this.thirdTimeoutMillis = Math.max(12000L, 1L);
    }

    /**
     * Returns the time left before the chosen limit, e.g. a 7000 ms limit with the last read 2500
     * ms ago gives 4500; the result goes negative once the limit has passed.
     */
    public final long getRemainingDelay(int eventType) {
        long nowMillis = System.currentTimeMillis();
        long previousActivity = this.lastActivityMillis;
        long delta = nowMillis - previousActivity;

        // The index from stateIndex picks the limit: 0, 1 and 2 select the first, second and
        // third, and any other index goes to illegalState.
        int result = ProtoUtil.stateIndex(eventType);
        switch(result) {
            case 0:
                return this.firstTimeoutMillis - delta;
            case 1:
                return this.secondTimeoutMillis - delta;
            case 2:
                return thirdTimeoutMillis - delta;
            default:
                Validate.illegalState();
                return -1L;
        }
    }

    public final void startTimer(ChannelHandlerContext ctx) {
        byte state = this.state;
        // Returning for states 1 and 2 stops a second timer when more than one callback sees a
        // live channel, and stops a restart after shutdown.
        if (state == 1 || state == 2) {
            return;
        }
        this.state = 1;
        // Resetting the clock makes the first delay the full limit.
        this.lastActivityMillis = System.currentTimeMillis();
        scheduleTimeout(ctx, ACTIVE_STATE);
    }

    public final void scheduleTimeout(ChannelHandlerContext ctx, StateException event) {
        // Stored before the delay is computed, because the delay is read from this field's code.
        this.pendingState = event;

        int type = this.pendingState.code;
        long delay = getRemainingDelay(type);
        EventExecutor executor = ctx.executor();
        DispatchTask3 task = new DispatchTask3((byte) 11, this, ctx, false);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The future is kept so channelInactive and handlerRemoved can cancel it.
        ScheduledFuture future = executor.schedule(task, delay, unit);
        this.timeoutFuture = future;
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) throws Exception {
        startTimer(ctx);
        super.channelActive(ctx);
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Set before cancelling so a later startTimer call returns at once.
        this.state = 2;

        ScheduledFuture future = this.timeoutFuture;
        if (future != null) {
            // cancel(false) does not interrupt the task if it is already running.
            future.cancel(false);
            this.timeoutFuture = null;
        }
        super.channelInactive(ctx);
    }

    @Override
    public final void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Only reads refresh the clock; writes do not.
        this.lastActivityMillis = System.currentTimeMillis();
        super.channelRead(ctx, msg);
    }

    @Override
    public final void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        Channel channel = ctx.channel();
        boolean active = channel.isActive();
        if (active) {
            startTimer(ctx);
        }
        super.channelRegistered(ctx);
    }

    @Override
    public final void handlerAdded(ChannelHandlerContext ctx) {
        Channel channel = ctx.channel();
        boolean active = channel.isActive();
        // Checked here as well as in channelActive and channelRegistered because the handler may
        // be added to a channel that is already live.
        if (active) {
            boolean registered = channel.isRegistered();
            if (registered) {
                startTimer(ctx);
            }
        }
    }

    @Override
    public final void handlerRemoved(ChannelHandlerContext ctx) {
        this.state = 2;

        ScheduledFuture timeoutFuture = this.timeoutFuture;
        if (timeoutFuture != null) {
            timeoutFuture.cancel(false);
            this.timeoutFuture = null;
        }
    }

    static {
        Logger.getLogger("server." + IdleStateChecker.class.getSimpleName());

        // Three preallocated events, built with 1, 2 and 3, shared by every handler instance.
        StateException state1 = new StateException(1);
        state1.setStackTrace(new StackTraceElement[0]);
        ACTIVE_STATE = state1;

        StateException state2 = new StateException(2);
        state2.setStackTrace(new StackTraceElement[0]);
        INACTIVE_STATE = state2;

        StateException state3 = new StateException(3);
        state3.setStackTrace(new StackTraceElement[0]);
        CLOSED_STATE = state3;
    }
}
