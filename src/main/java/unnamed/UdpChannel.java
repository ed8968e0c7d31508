/*
 * Wraps a DatagramChannel connected to one remote address; the constructor does all setup, and
 * read and write then delegate directly. It also records whether the remote address counts as
 * local. Setup failures close the partly opened channel, are logged and propagate as unchecked
 * throws.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

public class UdpChannel {

    public static final Logger2 log = new Logger2(UdpChannel.class);

    public final DatagramChannel channel;
    public final InetSocketAddress remoteAddress;
    public final boolean isLocal;

    public UdpChannel(InetSocketAddress remoteAddress) {
        try {
            this.remoteAddress = remoteAddress;

            final InetAddress address = remoteAddress.getAddress();
            // A null address, meaning the socket address was unresolved, also counts as local, as
            // do loopback and wildcard addresses.
            isLocal = address == null || address.isLoopbackAddress() || address.isAnyLocalAddress();

            DatagramChannel opened = null;
            try {
                opened = DatagramChannel.open();
                channel = opened;
                DatagramSocket ds = channel.socket();
                // Buffer sizes are requests in bytes, and the operating system may apply other
                // values.
                ds.setReceiveBufferSize(262000);
                ds.setSendBufferSize(262000);
                try {
                    // Setting the traffic class can fail on some platforms, so a failure here is
                    // ignored and setup continues.
                    ds.setTrafficClass(4);
                } catch (SocketException e) {
                    // ignored
                }

                // Connecting restricts the channel to this peer, which the plain read and write
                // calls depend on.
                channel.connect(this.remoteAddress);
            } catch (IOException ie) {
                // Closing before rethrowing means a failed constructor leaves no open socket
                // behind.
                closeQuietly(opened);
                log.e("Error creating data channel", ie);
                throw ie;
            } catch (Exception ie) {
                closeQuietly(opened);
                log.e("Error creating data channel", ie);
                Logger3.rethrow(ie);
                throw null;
            }
        } catch (Throwable t) {
            // Any failure, including IOException, leaves the constructor here with its original
            // type.
            throw sneakyThrow(t);
        }
    }

    public boolean isLocalAddress() {
        return this.isLocal;
    }

    private static void closeQuietly(DatagramChannel c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            // ignored
        }
    }

    public int read(final ByteBuffer byteBuffer) throws IOException {
        return channel.read(byteBuffer);
    }

    public int write(final ByteBuffer byteBuffer) throws IOException {
        return channel.write(byteBuffer);
    }

    @Override
    public final String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("[").append(this.remoteAddress).append("]")
                .toString();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
