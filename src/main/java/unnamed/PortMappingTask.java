/*
 * Maps three local ports through the Wi-Fi router and records the outcome in shared PortMapper
 * fields: running and stopped bracket the run, the active flags, addresses and nonces describe
 * what succeeded, and scheduleRenewal gets the lifetime to renew at. For NAT-PMP, UPnP and IPv6
 * pinholes the ports go in the order data (UDP), control (TCP), management (TCP), each only after
 * the previous one succeeded; a failure or a stop removes the ones already granted. At the end
 * callback is posted to handler if an IPv4 mapping or IPv6 pinhole is active.
 */
package unnamed;

import android.os.Handler;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Background task that maps the management, control and data ports on the router.
 * <p>
 * IPv4 order:
 * 1. the mapper's own request via {@code tryNatPmp}
 * 2. NAT-PMP
 * 3. UPnP IGD, found via SSDP discovery
 * <p>
 * IPv4 steps run only while the previous ones did not map the ports. IPv6 pinholes
 * are requested afterwards unless the gateway rejected the request version.
 */
public final class PortMappingTask implements Runnable {

    /**
     * Shared state object: this task reads stopped between steps and writes the mapping results
     * into it.
     */
    public final PortMapper mapper;
    public final int mgmtPort;
    public final int ctrlPort;
    public final int dataPort;
    public final SyncTask callback;
    public final Handler handler;

    public PortMappingTask(PortMapper mapper, int mgmtPort, int ctrlPort, int dataPort,
                           SyncTask callback, Handler handler) {
        this.mapper = mapper;
        this.mgmtPort = mgmtPort;
        this.ctrlPort = ctrlPort;
        this.dataPort = dataPort;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // stopped is reset first so a stop left from an earlier run does not end this one; it is
        // rechecked before each protocol and before recording each result.
        mapper.stopped = false;
        mapper.running = true;

        // The ports are stored on the mapper before any request is sent, whether or not a mapping
        // later succeeds.
        mapper.mgmtPort = mgmtPort;
        mapper.ctrlPort = ctrlPort;
        mapper.dataPort = dataPort;

        // Set when the gateway rejected the request version; IPv6 pinholes are skipped then
        boolean versionUnsupported = false;

        Inet4Address localIpv4 = PortMapper.findWifiIpv4();
        // Without a Wi-Fi IPv4 address all IPv4 protocols are skipped, but the IPv6 step below
        // still runs.
        if (localIpv4 != null) {
            Inet4Address gatewayIpv4 = PortMapper.findWifiGateway();
            boolean mapped = false;

            // --- Mapper's own request ---
            if (gatewayIpv4 != null) {
                try {
                    // Returns true when it mapped the ports; a version rejection sets
                    // versionUnsupported, which later skips the IPv6 pinholes but still lets
                    // NAT-PMP and UPnP run, while a PeerException just moves on.
                    mapped = mapper.mapPcpIpv4(gatewayIpv4, localIpv4, mgmtPort, ctrlPort, dataPort);
                } catch (NatPmpVersionException unsupported) {
                    versionUnsupported = true;
                } catch (PeerException ignored) {
                    // Try other protocols
                }
            }

            // --- NAT-PMP ---
            if (!mapper.stopped && !mapped && gatewayIpv4 != null) {
                // NAT-PMP requests go to the gateway, like UPnP further down.
                boolean dataMapped = false;
                // dataMapped and ctrlMapped track which NAT-PMP mappings exist, so the catch can
                // remove them if a later request throws.
                boolean ctrlMapped = false;
                try {
                    // Get external address
                    byte[] request = new byte[]{0, 0};
                    // Bytes 0 and 0 are NAT-PMP version 0, opcode 0, the public address request;
                    // its response is 12 bytes, and checkResponse validates it against opcode 0.
                    byte[] response = mapper.natPmp.sendRequest(gatewayIpv4, request, 12);
                    NatPmpClient.checkResponse((byte) 0, response);

                    byte[] extAddrBytes = new byte[4];
                    // In that response bytes 8 to 11 hold the router's external IPv4 address.
                    System.arraycopy(response, 8, extAddrBytes, 0, 4);
                    Inet4Address extAddr;
                    try {
                        extAddr = (Inet4Address) InetAddress.getByAddress(extAddrBytes);
                    } catch (UnknownHostException e) {
                        // Rethrown as MappingException so it reaches the catch below and the task
                        // falls through to UPnP.
                        throw new MappingException("invalid external address in response", e);
                    }
                    // Stored as soon as it is parsed, before any port has been mapped.
                    mapper.externalIpv4 = extAddr;

                    // Map UDP data port
                    ConnectionRoute dataResp = mapper.natPmp.sendRequest(gatewayIpv4, (byte) 1,
                            dataPort, dataPort, 7200);
                    // Opcode 1 asks for a UDP mapping and 2 for TCP, each requesting the same
                    // external port as the internal one for 7200 seconds; a response on any other
                    // external port counts as failure and the mapping is deleted.
                    if (dataResp.dstPort != dataPort) {
                        mapper.log.warn("NAT-PMP data port mismatch (" + dataResp.dstPort + " != " + dataPort + ")");
                        mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 1, dataPort);
                    } else {
                        dataMapped = true;
                        // Map TCP control port
                        ConnectionRoute ctrlResp = mapper.natPmp.sendRequest(gatewayIpv4, (byte) 2,
                                ctrlPort, ctrlPort, 7200);
                        if (ctrlResp.dstPort != ctrlPort) {
                            mapper.log.warn("NAT-PMP ctrl port mismatch (" + ctrlResp.dstPort + " != " + ctrlPort + ")");
                            // A failure at the second step removes both the data and control
                            // mappings.
                            mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 1, dataPort);
                            mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 2, ctrlPort);
                        } else {
                            ctrlMapped = true;
                            // Map TCP management port
                            ConnectionRoute mgmtResp = mapper.natPmp.sendRequest(gatewayIpv4, (byte) 2,
                                    mgmtPort, mgmtPort, 7200);
                            if (mgmtResp.dstPort != mgmtPort) {
                                mapper.log.warn("NAT-PMP mgmt port mismatch (" + mgmtResp.dstPort + " != " + mgmtPort + ")");
                                mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 1, dataPort);
                                mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 2, ctrlPort);
                                mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 2, mgmtPort);
                            } else if (!mapper.stopped) {
                                mapper.natPmpActive = true;
                                // NAT-PMP is recorded as the active method, with the addresses
                                // it was made for.
                                mapper.localIpv4 = localIpv4;
                                mapper.gatewayIpv4 = gatewayIpv4;
                                mapper.externalIpv4 = extAddr;
                                mapper.mappingActive = true;
                                // Renewal follows the shortest granted lifetime; for example 7200,
                                // 3600 and 7200 seconds give 3600.
                                mapper.scheduleRenewal(Math.min(mgmtResp.lifetime,
                                        Math.min(ctrlResp.lifetime, dataResp.lifetime)));
                                mapped = true;
                            } else {
                                mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 1, dataPort);
                                mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 2, ctrlPort);
                                mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 2, mgmtPort);
                            }
                        }
                    }
                } catch (MappingException ignored) {
                    // Any NAT-PMP failure falls through to UPnP, after removing mappings already
                    // granted.
                    try {
                        // Only mappings already confirmed are deleted here, and a failing delete
                        // is ignored so the task can still try UPnP.
                        if (dataMapped) mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 1, dataPort);
                        if (ctrlMapped) mapper.deleteNatPmpMapping(gatewayIpv4, (byte) 2, ctrlPort);
                    } catch (Exception deleteFailed) {
                        // Nothing more can be done for these mappings
                    }
                    // Forces the UPnP step to run after any NAT-PMP exception.
                    mapped = false;
                }
            }

            // --- UPnP IGD ---
            if (!mapper.stopped && !mapped && gatewayIpv4 != null) {
                UpnpClient upnp = mapper.upnp;
                // The UPnP client's own stop flag is reset for this run.
                upnp.stopped = false;
                // Only the first three entries of SERVICE_TYPES are searched and matched, so the
                // array must hold at least three.
                String[] serviceTypes = UpnpClient.SERVICE_TYPES;

                // SSDP discovery: multicast an M-SEARCH per service type, take the first matching reply
                String[] found = null;
                if (!upnp.stopped) {
                    // The socket closes when the block ends; activeSocket points at it only for
                    // the duration of discovery and is cleared in finally.
                    try (DatagramSocket socket = new DatagramSocket()) {
                        upnp.activeSocket = socket;
                        socket.setSoTimeout(3000);
                        // SSDP multicast group and port; MX: 2 lets devices delay their reply up
                        // to two seconds, inside the three-second listening window.
                        InetAddress group = InetAddress.getByName("239.255.255.250");
                        for (int i = 0; i < 3; i++) {
                            byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                                    + serviceTypes[i] + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                            socket.send(new DatagramPacket(request, request.length, group, 1900));
                        }
                        // Replies longer than 2048 bytes are cut off; the packet and buffer are
                        // reused for every reply.
                        byte[] buffer = new byte[2048];
                        DatagramPacket packet = new DatagramPacket(buffer, 2048);
                        // Listening ends at the first usable reply, when one receive waits 3000 ms
                        // with nothing arriving, or once 3000 ms have passed since sending,
                        // whichever comes first.
                        long deadline = System.currentTimeMillis() + 3000L;
                        while (System.currentTimeMillis() < deadline) {
                            try {
                                socket.receive(packet);
                            } catch (SocketTimeoutException e) {
                                break;
                            }
                            String reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                            String st = UpnpClient.getHeaderValue(reply, "ST");
                            String serviceType = null;
                            // A reply counts only if its ST header exactly equals one of the
                            // searched service types and it carries a LOCATION header; others are
                            // skipped.
                            if (st != null) {
                                for (int i = 0; i < 3; i++) {
                                    if (serviceTypes[i].equals(st)) {
                                        serviceType = serviceTypes[i];
                                        break;
                                    }
                                }
                            }
                            if (serviceType == null) {
                                continue;
                            }
                            String location = UpnpClient.getHeaderValue(reply, "LOCATION");
                            if (location == null) {
                                continue;
                            }
                            found = new String[]{location, serviceType};
                            break;
                        }
                    } catch (Exception e) {
                        // Any failure during discovery, such as a send error, leaves nothing found
                        // and the UPnP step is skipped.
                        found = null;
                    } finally {
                        upnp.activeSocket = null;
                    }
                }

                StringPair mapping = null;
                if (found != null) {
                    String deviceDescLocation = found[0];
                    String controlUrl = null;
                    try {
                        String descXml = upnp.httpGet(deviceDescLocation);
                        if (descXml != null) {
                            // The device description is fetched from LOCATION and searched for the
                            // control URL of the matched service type.
                            controlUrl = UpnpClient.findControlUrl(descXml, found[1]);
                            // A control URL without a scheme is resolved against the LOCATION URL.
                            if (controlUrl != null && !controlUrl.startsWith("http://") && !controlUrl.startsWith("https://")) {
                                URL base = new URL(deviceDescLocation);
                                if (controlUrl.startsWith("/")) {
                                    // Absolute path — needs only scheme + authority (host:port)
                                    controlUrl = base.getProtocol() + "://" + base.getAuthority() + controlUrl;
                                } else {
                                    // Relative path — resolve against directory containing current document
                                    String basePath = base.getPath();
                                    int lastSlash = basePath.lastIndexOf('/');
                                    String dir = lastSlash >= 0 ? basePath.substring(0, lastSlash + 1) : "/";
                                    controlUrl = base.getProtocol() + "://" + base.getAuthority() + dir + controlUrl;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        // A failed fetch or parse leaves no control URL, so no mapping is
                        // attempted.
                        controlUrl = null;
                    }

                    if (controlUrl != null) {
                        // first holds the control URL and second the service type; the SOAP call
                        // and every add and delete call take this pair.
                        mapping = new StringPair();
                        mapping.first = controlUrl;
                        mapping.second = found[1]; // serviceType
                    }
                }

                if (mapping != null) {
                    // Try to get external address via UPnP
                    Inet4Address extAddr = null;
                    {
                        String body = UpnpClient.buildSoapEnvelope(mapping.second, "GetExternalIPAddress", "");
                        String response = upnp.postSoap(mapping.first, mapping.second, "GetExternalIPAddress", body);
                        if (response != null) {
                            // The address is the trimmed text between the NewExternalIPAddress
                            // tags; a missing tag, empty text, a parse error or a non-IPv4 result
                            // leaves extAddr null and stops UPnP here.
                            int newStart = response.indexOf("<NewExternalIPAddress>");
                            if (newStart >= 0) {
                                int newEnd = response.indexOf("</NewExternalIPAddress>", newStart);
                                if (newEnd >= 0) {
                                    String ip = response.substring(
                                            newStart + "<NewExternalIPAddress>".length(), newEnd).trim();
                                    if (!ip.isEmpty()) {
                                        try {
                                            InetAddress addr = InetAddress.getByName(ip);
                                            if (addr instanceof Inet4Address) {
                                                extAddr = (Inet4Address) addr;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (extAddr != null) {
                        // Add UPnP port mappings: UDP data, TCP ctrl, TCP mgmt
                        String gwStr = localIpv4.getHostAddress();
                        // Each port is added only if the one before succeeded; a failure deletes
                        // the ones already added, so a failed control mapping removes just the UDP
                        // data mapping.
                        if (mapper.upnp.addPortMapping(mapping, "UDP", dataPort, dataPort, gwStr)) {
                            if (mapper.upnp.addPortMapping(mapping, "TCP", ctrlPort, ctrlPort, gwStr)) {
                                if (mapper.upnp.addPortMapping(mapping, "TCP", mgmtPort, mgmtPort, gwStr)) {
                                    // A stop that arrived while mapping causes all three to be
                                    // deleted instead of recorded.
                                    if (!mapper.stopped) {
                                        mapper.upnpActive = true;
                                        mapper.mappingState = mapping;
                                        // Clear other strategies — UPnP supersedes
                                        mapper.natPmpActive = false;
                                        mapper.localIpv4 = localIpv4;
                                        mapper.gatewayIpv4 = gatewayIpv4;
                                        mapper.externalIpv4 = extAddr;
                                        mapper.mappingActive = true;
                                        // Renewal uses a fixed 7200 seconds, since no lifetime is
                                        // read from the UPnP replies.
                                        mapper.scheduleRenewal(7200);
                                    } else {
                                        mapper.upnp.deletePortMapping(mapping, "UDP", dataPort);
                                        mapper.upnp.deletePortMapping(mapping, "TCP", ctrlPort);
                                        mapper.upnp.deletePortMapping(mapping, "TCP", mgmtPort);
                                    }
                                } else {
                                    mapper.upnp.deletePortMapping(mapping, "UDP", dataPort);
                                    mapper.upnp.deletePortMapping(mapping, "TCP", ctrlPort);
                                }
                            } else {
                                mapper.upnp.deletePortMapping(mapping, "UDP", dataPort);
                            }
                        }
                    }
                }
            }
        }

        // --- PCP IPv6 pinholes ---
        if (!mapper.stopped && !versionUnsupported) {
            // This step needs both a public local IPv6 address and an IPv6 gateway, and runs
            // whether or not IPv4 mapping succeeded.
            Inet6Address localIpv6 = PortMapper.findPublicIpv6();
            if (localIpv6 != null) {
                Inet6Address gatewayIpv6 = PortMapper.findWifiIpv6();
                if (gatewayIpv6 != null) {
                    try {
                        // Each pinhole gets its own PCP nonce; a delete must reuse the nonce of
                        // its map request, which is why they are kept in pcpNonces6 in the order
                        // management, control, data.
                        byte[] nonceMgmt = PcpClient.newTransactionId();
                        byte[] nonceCtrl = PcpClient.newTransactionId();
                        byte[] nonceData = PcpClient.newTransactionId();

                        // Protocol numbers 17 and 6 are UDP and TCP; each request asks for the
                        // same external port for 7200 seconds, and a different one is treated as
                        // failure.
                        PcpResponse dataResp = mapper.pcp.map(gatewayIpv6, localIpv6,
                                (byte) 17, dataPort, dataPort,
                                7200, nonceData);
                        if (dataResp.externalPort != dataPort) {
                            mapper.log.warn("IPv6 pinhole data port mismatch ("
                                    + dataResp.externalPort + " != " + dataPort + ")");
                            mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                    (byte) 17, dataPort, nonceData);
                        } else {
                            PcpResponse ctrlResp = mapper.pcp.map(gatewayIpv6, localIpv6,
                                    (byte) 6, ctrlPort, ctrlPort,
                                    7200, nonceCtrl);
                            if (ctrlResp.externalPort != ctrlPort) {
                                mapper.log.warn("IPv6 pinhole ctrl port mismatch ("
                                        + ctrlResp.externalPort + " != " + ctrlPort + ")");
                                mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                        (byte) 17, dataPort, nonceData);
                                mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                        (byte) 6, ctrlPort, nonceCtrl);
                            } else {
                                PcpResponse mgmtResp = mapper.pcp.map(gatewayIpv6, localIpv6,
                                        (byte) 6, mgmtPort, mgmtPort,
                                        7200, nonceMgmt);
                                if (mgmtResp.externalPort != mgmtPort) {
                                    mapper.log.warn("IPv6 pinhole mgmt port mismatch ("
                                            + mgmtResp.externalPort + " != " + mgmtPort + ")");
                                    mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                            (byte) 17, dataPort, nonceData);
                                    mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                            (byte) 6, ctrlPort, nonceCtrl);
                                    mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                            (byte) 6, mgmtPort, nonceMgmt);
                                } else if (!mapper.stopped) {
                                    // Recorded only when no stop arrived; otherwise the else
                                    // branch deletes all three pinholes.
                                    mapper.localIpv6 = localIpv6;
                                    mapper.gatewayIpv6 = gatewayIpv6;
                                    mapper.pcpNonces6 = new byte[][]{nonceMgmt, nonceCtrl, nonceData};
                                    mapper.pcpIpv6Active = true;
                                    // Renewal is scheduled here only when mapper.mappingActive is not
                                    // set. For example, lifetimes 7200, 7200 and 1800 give 1800.
                                    if (!mapper.mappingActive) {
                                        int[] lifetimes = {mgmtResp.lifetime, ctrlResp.lifetime, dataResp.lifetime};
                                        // The minimum starts at Integer.MAX_VALUE so the first
                                        // lifetime always replaces it.
                                        int minLifetime = Integer.MAX_VALUE;
                                        for (int l : lifetimes) {
                                            if (l < minLifetime) minLifetime = l;
                                        }
                                        mapper.scheduleRenewal(minLifetime);
                                    }
                                } else {
                                    mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                            (byte) 17, dataPort, nonceData);
                                    mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                            (byte) 6, ctrlPort, nonceCtrl);
                                    mapper.deletePcpMapping(gatewayIpv6, localIpv6,
                                            (byte) 6, mgmtPort, nonceMgmt);
                                }
                            }
                        }
                    } catch (PeerException ignored) {
                    }
                }
            }
        }

        // running is cleared whatever the outcome, before the callback is posted.
        mapper.running = false;

        // Notify the sync task so the server can restart with the public address
        if (handler != null && (mapper.mappingActive || mapper.pcpIpv6Active)) {
            // callback runs on handler's thread, and only when handler is set and some IPv4
            // mapping or IPv6 pinhole is recorded as active.
            handler.post(callback);
        }
    }
}
