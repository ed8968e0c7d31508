/*
 * Renews a PortMapper's IPv4 port mappings and IPv6 pinhole, then schedules the next run at the
 * shortest interval any successful renewal reported. Mode 0 only hands a renewing copy of the task
 * to the owner's renewExecutor, and any other mode does the work. A failure clears the owner's
 * matching active flags, so that mapping is dropped from later runs instead of retried.
 */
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
                // Passing mode 1 makes the executor's copy take the renewal branch instead of
                // dispatching again.
                m.renewExecutor.execute(new RenewalTask(m, (byte) 1));
            }
            default -> {
                // With nothing active, no renewal runs and nothing is rescheduled.
                if (!m.mappingActive && !m.pcpIpv6Active) {
                    return;
                }
                // Starts at the maximum so that each successful renewal can only lower it; for
                // example, UPnP's 7200 and an IPv6 result of 3600 leave 3600.
                int minNextRenewal = Integer.MAX_VALUE;
                if (m.mappingActive) {
                    if (m.upnpActive) {
                        var upnpMappings = m.mappingState;
                        Inet4Address localAddr = m.localIpv4;
                        var tcpHttpPort = m.mgmtPort;
                        var tcpHttpsPort = m.ctrlPort;
                        var udpPort = m.dataPort;

                        boolean renewed = false;
                        // The mappings are added in a fixed order: mgmt TCP, ctrl TCP, then data
                        // UDP. If a later one fails, the earlier ones are deleted, so the router
                        // keeps all three or none.
                        if (upnpMappings != null && localAddr != null) {
                            String hostAddress = localAddr.getHostAddress();
                            if (m.upnp.addPortMapping(upnpMappings, "TCP", //$NON-NLS-1$
                                tcpHttpPort, tcpHttpPort, hostAddress)) {
                                if (m.upnp.addPortMapping(upnpMappings, "TCP", //$NON-NLS-1$
                                    tcpHttpsPort, tcpHttpsPort, hostAddress)) {
                                    if (m.upnp.addPortMapping(upnpMappings, "UDP", //$NON-NLS-1$
                                        udpPort, udpPort, hostAddress)) {
                                        minNextRenewal =
                                            Math.min(minNextRenewal, 7200);
                                        renewed = true;
                                    } else {
                                        m.upnp.deletePortMapping(upnpMappings, "TCP",
                                            tcpHttpPort);
                                        m.upnp.deletePortMapping(upnpMappings, "TCP",
                                            tcpHttpsPort);
                                    }
                                } else {
                                    // second part failed, unregister first mapping
                                    m.upnp.deletePortMapping(upnpMappings, "TCP", tcpHttpPort);
                                }
                            }
                        }
                        // A missing mapping state or local address also counts as failure. Every
                        // IPv4 flag and the UPnP state are cleared, so later runs skip IPv4.
                        if (!renewed) {
                            m.log.warn("UPnP IPv4 renewal failed"); //$NON-NLS-1$
                            m.mappingActive = false;
                            m.upnpActive = false;
                            m.mappingState = null;
                            m.pcpIpv4Active = m.natPmpActive = false;
                        }
                    } else {
                        try {
                            // NAT-PMP is used when its flag is set, otherwise PCP over IPv4; the
                            // returned value caps the next renewal.
                            int v = m.natPmpActive
                                ? m.renewNatPmp()
                                : m.renewPcpIpv4();
                            minNextRenewal = Math.min(minNextRenewal, v);
                        } catch (PeerException e) {
                            m.log.warn("IPv4 renewal failed: " + e.getMessage()); //$NON-NLS-1$
                            // On failure the IPv4 flags are dropped, and no interval is taken from
                            // this path.
                            m.mappingActive = false;
                            m.pcpIpv4Active = m.natPmpActive = false;
                        }
                    }
                }

                if (m.pcpIpv6Active) {
                    try {
                        int v = m.renewPcpIpv6();
                        minNextRenewal = Math.min(minNextRenewal, v);
                    } catch (PeerException e) {
                        m.log.warn("IPv6 pinhole renewal failed: " + e.getMessage()); //$NON-NLS-1$
                        m.pcpIpv6Active = false;
                    }
                }

                // If all mappings failed, don't reschedule
                if (m.mappingActive || m.pcpIpv6Active) {
                    // Reaching here means at least one renewal succeeded in this run, so the
                    // interval passed on is never Integer.MAX_VALUE.
                    m.scheduleRenewal(minNextRenewal);
                }
            }
        }
    }
}
