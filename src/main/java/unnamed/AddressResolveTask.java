/*
 * Runs one step of a dual-stack connection for its DualStackConnector, chosen by the action byte.
 * Action 0 starts the attempt and any other value makes the owner fail what is pending. With both
 * addresses known, IPv6 is connected first and a follow-up task with action 1 is scheduled on the
 * owner's loop. With only one address known, that address is connected directly.
 */
package unnamed;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

public final class AddressResolveTask implements Runnable {
    public final byte action;
    public final DualStackConnector owner;

    public AddressResolveTask(DualStackConnector owner, byte action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final byte action = this.action;
        InetAddress ipv4Address;
        AddressResolveTask task;
        final DualStackConnector owner = this.owner;
        switch (action) {
            case 0: {
                ipv4Address = owner.ipv4Address;
                final InetAddress ipv6Address = owner.ipv6Address;
                if (ipv6Address != null && ipv4Address != null) {
                    // The IPv4 address is stored as pending before the IPv6 connect begins.
                    owner.pendingAddress = ipv4Address;
                    owner.connectTo(ipv6Address);
                    task = new AddressResolveTask(owner, (byte) 1);
                    final long n = 250;
                    // The future is kept in retryTask. If it fires after 250 ms, its action 1 runs
                    // failPending on the owner.
                    owner.retryTask = owner.loop.schedule(task, n, TimeUnit.MILLISECONDS);
                    return;
                }
                InetAddress inetAddress;
                if (ipv6Address != null) {
                    inetAddress = ipv6Address;
                } else {
                    // When both addresses are null, connectTo receives null.
                    inetAddress = ipv4Address;
                }
                owner.connectTo(inetAddress);
                return;
            }
            default: {
                owner.failPending();
            }
        }
    }
}
