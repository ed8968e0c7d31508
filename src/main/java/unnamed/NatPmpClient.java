package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

/**
 * Client for NAT-PMP (RFC 6886) on the gateway's UDP port 5351.
 * <p>
 * Like PcpClient it sends a request, waits 500 ms, then retransmits once and waits 1000 ms.
 * Only replies from the gateway the request went to are taken.
 */
public final class NatPmpClient {

    private static final int NAT_PMP_PORT = 5351;
    private static final int INITIAL_TIMEOUT_MS = 500;

    public volatile DatagramSocket socket;
    public volatile boolean cancelled;

    /**
     * Checks the common reply header: version 0, the opcode of the request with bit 7 set and a
     * zero result code.
     */
    public static void checkResponse(byte opcode, byte[] response) throws MappingException {
        if (response[0] != 0) throw new MappingException("unsupported NAT-PMP version in response: " + (response[0] & 0xFF));
        if ((response[1] & 0xFF) != (128 + opcode)) {
            throw new MappingException("unexpected NAT-PMP response opcode: " + (response[1] & 0xFF));
        }
        int result = ((response[2] & 0xFF) << 8) | (response[3] & 0xFF);
        if (result != 0) throw new MappingException("NAT-PMP error: result code " + result);
    }

    /**
     * Sends one request to the gateway and returns the first reply from it, cut or padded to
     * responseLength bytes.
     */
    public final byte[] sendRequest(InetAddress gateway, byte[] request, int responseLength) throws MappingException {
        // Cleared per call, as in PcpClient, so an old cancel does not hide this call's errors.
        cancelled = false;
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            DatagramPacket out = new DatagramPacket(request, request.length, gateway, NAT_PMP_PORT);
            byte[] buf = new byte[responseLength];
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            int timeout = INITIAL_TIMEOUT_MS;
            for (int attempt = 0; attempt < 2; attempt++) {
                s.setSoTimeout(timeout);
                s.send(out);
                try {
                    s.receive(in);
                    if (!gateway.equals(in.getAddress())) continue;
                    if (in.getLength() < 4) throw new MappingException("NAT-PMP response too short: " + in.getLength());
                    return buf;
                } catch (SocketTimeoutException ignored) {
                    timeout = timeout * 2;
                }
            }
            throw new MappingException("NAT-PMP request timed out after 2 attempts");
        } catch (MappingException e) {
            throw e;
        } catch (IOException e) {
            if (cancelled) throw new MappingException("cancelled");
            throw new MappingException("NAT-PMP I/O error: " + e.getMessage(), e);
        } finally {
            socket = null;
        }
    }

    /**
     * Asks the gateway for a mapping. The opcode is 1 for UDP and 2 for TCP; an external port and
     * lifetime of 0 delete the mapping.
     */
    public final ConnectionRoute sendRequest(InetAddress gateway, byte opcode, int internalPort, int externalPort,
                                             int lifetime) throws MappingException {
        byte[] request = new byte[12];
        request[0] = 0;
        request[1] = opcode;
        request[4] = (byte) (internalPort >> 8);
        request[5] = (byte) internalPort;
        request[6] = (byte) (externalPort >> 8);
        request[7] = (byte) externalPort;
        request[8] = (byte) (lifetime >> 24);
        request[9] = (byte) (lifetime >> 16);
        request[10] = (byte) (lifetime >> 8);
        request[11] = (byte) lifetime;
        byte[] response = sendRequest(gateway, request, 16);
        checkResponse(opcode, response);
        // reply: version, opcode, result (2), epoch (4), internal port (2), mapped port (2), lifetime (4)
        int mappedPort = ((response[10] & 0xFF) << 8) | (response[11] & 0xFF);
        int granted = ((response[12] & 0xFF) << 24) | ((response[13] & 0xFF) << 16)
                | ((response[14] & 0xFF) << 8) | (response[15] & 0xFF);
        return new ConnectionRoute(opcode, internalPort, mappedPort, granted);
    }
}
