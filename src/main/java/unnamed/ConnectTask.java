/*
 * Runnable with three modes chosen by action. 0 starts a TCP connect probe to a rule's host and
 * port and attaches a FutureListener built with action 2. 1 queues the address as reachable on the
 * LAN session and runs its state listener. Any other value records the address as unreachable.
 * Modes 1 and 2 act only when the scheduler is still the session's current attempt.
 */
package unnamed;

import io.netty.channel.ChannelOption;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

public final class ConnectTask implements Runnable {
    /**
     * 0 starts a probe, 1 reports reachable, any other value reports unreachable.
     */
    public final byte action;
    public final ProbeScheduler scheduler;
    public final CriteriaRule address;

    public ConnectTask(ProbeScheduler probeScheduler, CriteriaRule criteriaRule, byte b) {
        this.action = b;
        this.scheduler = probeScheduler;
        this.address = criteriaRule;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CriteriaRule address = this.address;
        ProbeScheduler scheduler = this.scheduler;
        switch (this.action) {
            case 0: {
                ChannelBootstrap connector = new ChannelBootstrap();
                connector.group(ProbeScheduler.probeExecutor);
                connector.channel(NioSocketChannel.class);
                // A connect that has not finished after 3000 ms fails with a timeout.
                connector.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000);
                connector.handler(new ProbeChannelHandler());
                // The address is created unresolved, so no name lookup happens on this thread
                // before connect.
                connector.connect(InetSocketAddress.createUnresolved(address.getHost(), address.port))
                        .addListener(new FutureListener(scheduler, address, (byte) 2));
                return;
            }
            case 1: {
                StateHolder holder = scheduler.listener;
                LanConnectionFsm session = (LanConnectionFsm) holder.owner;
                // only the currently active scheduler may report results
                if (session.currentAttempt == ((ProbeScheduler[]) holder.items)[0]) {
                    // Queues the reachable address, then runs stateListener if one is set so
                    // observers can refresh.
                    session.pendingQueue.add(address);
                    Runnable refresh = session.stateListener;
                    if (refresh != null) {
                        refresh.run();
                    }
                }
                return;
            }
            default: {
                StateHolder holder = scheduler.listener;
                LanConnectionFsm session = (LanConnectionFsm) holder.owner;
                if (session.currentAttempt == ((ProbeScheduler[]) holder.items)[0]) {
                    // Unreachable addresses are recorded without notifying stateListener.
                    session.unreachable.add(address);
                }
                return;
            }
        }
    }
}
