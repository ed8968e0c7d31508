package unnamed;

import java.net.Inet4Address;

/**
 * Runnable task for renewing port mappings. Handles renewal of NAT-PMP, PCP, UPnP, and IPv6 pinhole
 * mappings based on the mode byte passed to the constructor.
 */
public final class RenewalTask implements Runnable {
    public final byte mode; // 0 = hand off to the executor, otherwise renew

    public final PortMapper owner;

    public RenewalTask(PortMapper owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        final PortMapper m = this.owner;
        switch (this.mode) {
            case 0 -> {
                // Mode 0 only reposts this task as mode 1 onto the executor. The renewal work then
                // runs there, not on the caller's thread.
                m.executor.execute(new RenewalTask(m, (byte) 1));
            }
            default -> {
                // With nothing mapped, the task returns without scheduling another renewal.
                if (!m.ipv4Mapped && !m.ipv6Mapped) {
                    return;
                }
                // Each successful renewal lowers this to its interval, so the shortest one wins. A
                // UPnP renewal (7200) plus a pinhole returning 3600 schedules 3600.
                int minNextRenewal = Integer.MAX_VALUE;
                if (m.ipv4Mapped) {
                    if (m.upnpMode) {
                        var upnpMappings = m.ipv4Mapping;
                        Inet4Address externalAddr = m.externalAddress;
                        var tcpHttpPort = m.httpPort;
                        var tcpHttpsPort = m.httpsPort;
                        var udpPort = m.udpPort;

                        boolean renewed = false;
                        if (upnpMappings != null && externalAddr != null) {
                            String hostAddress = externalAddr.getHostAddress();
                            // The three mappings are added in order: HTTP TCP, HTTPS TCP, then
                            // UDP. If a later one fails, the ones already added are deleted, so no
                            // partial set is left.
                            if (m.upnpClient.addPortMapping(upnpMappings, "TCP", //$NON-NLS-1$
                                tcpHttpPort, tcpHttpPort, hostAddress)) {
                                if (m.upnpClient.addPortMapping(upnpMappings, "TCP", //$NON-NLS-1$
                                    tcpHttpsPort, tcpHttpsPort, hostAddress)) {
                                    if (m.upnpClient.addPortMapping(upnpMappings, "UDP", //$NON-NLS-1$
                                        udpPort, udpPort, hostAddress)) {
                                        // A UPnP renewal always asks for the next renewal after
                                        // 7200.
                                        minNextRenewal =
                                            Math.min(minNextRenewal, 7200);
                                        renewed = true;
                                    } else {
                                        m.upnpClient.deletePortMapping(upnpMappings, "TCP",
                                            tcpHttpPort);
                                        m.upnpClient.deletePortMapping(upnpMappings, "TCP",
                                            tcpHttpsPort);
                                    }
                                } else {
                                    // second part failed, unregister first mapping
                                    m.upnpClient.deletePortMapping(upnpMappings, "TCP", tcpHttpPort);
                                }
                            }
                        }
                        // A failure clears all IPv4 mapping state, upnpMode included.
                        if (!renewed) {
                            m.logger.warn("UPnP IPv4 renewal failed"); //$NON-NLS-1$
                            m.ipv4Mapped = false;
                            m.upnpMode = false;
                            m.ipv4Mapping = null;
                            m.ipv4Lease = null;
                        }
                    } else {
                        try {
                            // The value returned is this lease's next renewal interval. A
                            // PeerException drops the IPv4 mapping.
                            int v = m.useNatPmp
                                ? m.renewNatPmpLease()
                                : m.renewPcpLease();
                            minNextRenewal = Math.min(minNextRenewal, v);
                        } catch (PeerException e) {
                            m.logger.warn("IPv4 renewal failed: " + e.getMessage()); //$NON-NLS-1$
                            m.ipv4Mapped = false;
                            m.ipv4Lease = null;
                        }
                    }
                }

                if (m.ipv6Mapped) {
                    try {
                        int v = m.renewIpv6Pinhole();
                        minNextRenewal = Math.min(minNextRenewal, v);
                    } catch (PeerException e) {
                        m.logger.warn("IPv6 pinhole renewal failed: " + e.getMessage()); //$NON-NLS-1$
                        m.ipv6Mapped = false;
                    }
                }

                // If all mappings failed, don't reschedule
                if (m.ipv4Mapped || m.ipv6Mapped) {
                    // The interval used is the smallest among the mappings that renewed.
                    m.scheduleRenewal(minNextRenewal);
                }
            }
        }
    }
}
