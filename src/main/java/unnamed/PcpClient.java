package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;

/**
 * Client for PCP (RFC 6887). Implements the MAP opcode.
 * <p>
 * Sends a request, listens on a single socket and retransmits once on timeout with a
 * doubled timeout. The first response received from the gateway IP is parsed; it has to
 * echo the 96-bit nonce of the request.
 * <p>
 * Packet layout is fixed-length (60 bytes for MAP).
 */
public final class PcpClient {

    private static final int PCP_VERSION = 2;
    private static final int PCP_PORT = 5351;
    private static final int INITIAL_TIMEOUT_MS = 500;

    // source of random nonces
    public static final SecureRandom RNG = new SecureRandom();

    public volatile DatagramSocket socket;
    public volatile boolean cancelled;

    /**
     * Create (or refresh) a port mapping on the gateway.
     *
     * @param gateway         gateway LAN address; responses from other addresses are ignored
     * @param clientIp        client's LAN IP for the new mapping
     * @param protocol        IP protocol number
     * @param internalPort    internal port the device is listening on
     * @param externalPort    requested external port
     * @param requestedLifetimeSeconds   lifetime in seconds
     * @param nonce           12-byte nonce that the gateway has to echo
     */
    public final PcpResponse map(InetAddress gateway,
                    InetAddress clientIp,
                    byte protocol,
                    int internalPort,
                    int externalPort,
                    int requestedLifetimeSeconds,
                    byte[] nonce) throws PeerException, NatPmpVersionException {

        // 24-byte common header plus a 36-byte MAP body: nonce 12, protocol 1, reserved 3,
        // internal port 2, external port 2, external address 16.
        byte[] request = new byte[60];
        request[0] = (byte) PCP_VERSION;
        // The response must carry 0x81, this opcode with the response bit set; parseResponse
        // rejects anything else.
        request[1] = 1;                    // opcode MAP, R bit = 0
        request[4] = (byte) (((requestedLifetimeSeconds) >> 24) & 0xFF);
        request[5] = (byte) (((requestedLifetimeSeconds) >> 16) & 0xFF);
        // The lifetime is written as a full 32-bit big-endian value in bytes 4 to 7.
        request[6] = (byte) (((requestedLifetimeSeconds) >> 8) & 0xFF);
        request[7] = (byte) ((requestedLifetimeSeconds) & 0xFF);
        // client IP at offset 8, 16 bytes, IPv4 mapped
        writeAddress(request, 8, clientIp);
        // nonce at offset 24 (12 bytes)
        System.arraycopy(nonce, 0, request, 24, 12);
        // protocol
        request[36] = protocol;
        // internal port at offset 40
        request[40] = (byte) ((internalPort >> 8) & 0xFF);
        request[41] = (byte) (internalPort & 0xFF);
        // suggested external port at offset 42
        request[42] = (byte) ((externalPort >> 8) & 0xFF);
        request[43] = (byte) (externalPort & 0xFF);
        // If the client IP is IPv6, the same IPv6 address is also the suggested external
        // address. For IPv4 clients the suggested external address is left zero.
        if (clientIp instanceof Inet6Address) {
            // Without this the suggested external address stays all zero, as the array is freshly
            // allocated.
            writeAddress(request, 44, clientIp);
        }

        // Cleared per call so a cancel from an earlier request does not turn this call's I/O
        // errors into "cancelled".
        cancelled = false;
        // Bound to the client address on an ephemeral port, so the packet's source matches the
        // client IP written at offset 8.
        try (DatagramSocket s = new DatagramSocket(0, clientIp)) {
            // Published while the request runs: another thread can set cancelled and close it,
            // which makes receive throw.
            socket = s;
            DatagramPacket out = new DatagramPacket(request, request.length, gateway, PCP_PORT);
            // A longer datagram is cut to 60 bytes, so len never exceeds 60 and trailing options
            // are dropped.
            byte[] buf = new byte[60];
            DatagramPacket in = new DatagramPacket(buf, buf.length);

            int timeout = INITIAL_TIMEOUT_MS;
            // Two sends with 500 ms then 1000 ms waits, about 1.5 s at most; a packet from another
            // address also uses up an attempt.
            for (int attempt = 0; attempt < 2; attempt++) {
                s.setSoTimeout(timeout);
                s.send(out);
                try {
                    s.receive(in);
                    // Accept responses only from the gateway we sent to.
                    if (!gateway.equals(in.getAddress())) {
                        // Spurious packet; go on with the next attempt without
                        // doubling the timeout.
                        continue;
                    }
                    int len = in.getLength();
                    // Checked before the length test because a NAT-PMP reply is shorter than 60
                    // bytes and would otherwise be reported as too short.
                    if (len >= 4 && (buf[0] & 0xFF) == 0) {
                        // version 0 means the gateway answered with NAT-PMP, not PCP
                        throw new NatPmpVersionException();
                    }
                    if (len < 60) {
                        throw new PeerException("PCP response too short: " + len);
                    }
                    return parseResponse(buf, nonce);
                } catch (SocketTimeoutException ignored) {
                    // retry with doubled timeout
                    timeout = timeout * 2;
                }
            }
            throw new PeerException("PCP request timed out after 2 attempts");
        } catch (PeerException e) {
            throw e;
        } catch (IOException e) {
            if (cancelled) throw new PeerException("cancelled");
            throw new PeerException("PCP I/O error: " + e.getMessage(), e);
        } finally {
            // Cleared so a later cancel never reaches the closed socket.
            socket = null;
        }
    }

    // ---- helpers --------------------------------------------------------------

    public static byte[] newTransactionId() {
        // 12 random bytes give the 96-bit nonce the gateway must echo.
        byte[] id = new byte[12];
        RNG.nextBytes(id);
        return id;
    }

    /**
     * Writes a 16-byte PCP address field. IPv4 addresses are written IPv4-mapped,
     * IPv6 addresses as they are.
     */
    public static void writeAddress(byte[] out, int offset, InetAddress addr) {
        // Bytes 0..9 are not written; the caller's array must already hold zeros there to form
        // ::ffff:a.b.c.d.
        if (addr instanceof Inet4Address) {
            out[offset + 10] = (byte) 0xFF;
            out[offset + 11] = (byte) 0xFF;
            byte[] v4 = addr.getAddress();
            System.arraycopy(v4, 0, out, offset + 12, 4);
        } else {
            byte[] v6 = addr.getAddress();
            // Expects a 16-byte address; fewer bytes throw ArrayIndexOutOfBoundsException.
            System.arraycopy(v6, 0, out, offset, 16);
        }
    }

    private PcpResponse parseResponse(byte[] resp, byte[] nonce) throws PeerException, NatPmpVersionException {
        int ver = resp[0] & 0xFF;
        if (ver == 0) throw new NatPmpVersionException();
        if (ver != PCP_VERSION) throw new PeerException("unsupported PCP version in response: " + ver);
        int opcode = resp[1] & 0xFF;
        if (opcode != 0x81) {  // R|MAP
            throw new PeerException("unexpected PCP response opcode: " + opcode);
        }
        // A non-zero result throws before the nonce is compared, so error replies are reported
        // without checking the echo.
        int result = resp[3] & 0xFF;
        if (result != 0) {
            throw new PeerException("PCP error: result code " + result +
                    " (" + resultCodeName(result) + ")");
        }
        // The 32-bit field is read into a signed int; values of 2^31 or more come out negative.
        int lifetime = ((resp[4] & 0xFF) << 24) | ((resp[5] & 0xFF) << 16) |
                       ((resp[6] & 0xFF) << 8)  |  (resp[7] & 0xFF);
        // verify nonce echo
        for (int i = 0; i < 12; i++) {
            if (resp[24 + i] != nonce[i]) throw new PeerException("PCP nonce mismatch in response");
        }
        int externalPort = ((resp[42] & 0xFF) << 8) | (resp[43] & 0xFF);
        // External address at offset 44..59
        InetAddress external = null;
        // IPv4-mapped means bytes 44..53 are zero and bytes 54..55 are 0xFF; anything else is
        // returned as IPv6.
        boolean looksIpv4 = true;
        for (int i = 0; i < 10; i++) {
            if (resp[44 + i] != 0) { looksIpv4 = false; break; }
        }
        if (looksIpv4 && resp[54] == (byte) 0xFF && resp[55] == (byte) 0xFF) {
            byte[] v4 = new byte[4];
            System.arraycopy(resp, 56, v4, 0, 4);
            try {
                // With exactly 4 or 16 bytes, getByAddress does not throw, so these catches only
                // satisfy the checked exception.
                external = InetAddress.getByAddress(v4);
            } catch (UnknownHostException e) {
                throw new PeerException("invalid IPv4 in PCP response", e);
            }
        } else {
            byte[] v6 = new byte[16];
            System.arraycopy(resp, 44, v6, 0, 16);
            try {
                external = InetAddress.getByAddress(v6);
            } catch (UnknownHostException e) {
                throw new PeerException("invalid IPv6 in PCP response", e);
            }
        }
        return new PcpResponse(external, externalPort, lifetime);
    }

    /**
     * Codes not listed here, such as 6, 9 and 10, print as "unknown (n)".
     */
    private static String resultCodeName(int code) {
        switch (code) {
            case 0:   return "success";
            case 1:   return "unsupported version";
            case 2:   return "not authorized";
            case 3:   return "malformed request";
            case 4:   return "unsupported opcode";
            case 5:   return "unsupported option";
            case 7:   return "network failure";
            case 8:   return "no resources";
            case 11:  return "cannot provide external";
            case 12:  return "address mismatch";
            case 13:  return "excessive remote peers";
            default:  return "unknown (" + code + ")";
        }
    }
}
