package com.dortavan.cloudstub;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;

/**
 * Stands in for the app's cloud, which can't be had here: the HTTPS balancers
 * ({@code relay.example}, {@code sync-server.example}, {@code data-balancer.example},
 * {@code balancer.example}) on one port, and the plain-TCP session server they send the phones to
 * (management port, then per group a server port, a control port and a UDP data port; see
 * {@link RelaySessions}). The cloud pairing's sync server is the same session server: its groups
 * are keyed by the pairing gid.
 *
 * <p>Settings (system properties): {@code cloud.address} the IPv4 address the phones are sent to
 * (default: this machine's loopback address), {@code cloud.address6} an IPv6 one (none by
 * default), {@code cloud.httpsPort} (443), {@code cloud.managementPort} (7000),
 * {@code cloud.dataPort} (7001; 0 for any), {@code cloud.dir} where the key store, the trust
 * store ({@code cloud-trust.p12}, password {@code dormicloud}) and the hosts file
 * ({@code cloud.hosts}) are made ({@code target/cloud}), {@code cloud.names} more names for the
 * certificate, comma separated. The phones are started with
 * {@code -Djdk.net.hosts.file=<dir>/cloud.hosts -Djavax.net.ssl.trustStore=<dir>/cloud-trust.p12
 * -Djavax.net.ssl.trustStorePassword=dormicloud}.
 */
public final class CloudServer {
    public static final Logger LOG = Logger.getLogger("cloudstub.Server");
    public static final List<String> NAMES = Arrays.asList(
            "relay.example", "sync-server.example", "data-balancer.example", "balancer.example");
    public static final String STORE_PASSWORD = "dormicloud";

    public final String address;
    public final String address6;
    public final long startTime = System.currentTimeMillis();
    public final File dir;
    public final List<String> names;
    public NioEventLoopGroup bossGroup;
    public NioEventLoopGroup workerGroup;
    public RelaySessions sessions;
    public Channel httpsChannel;
    public Channel managementChannel;
    public Channel dataChannel;

    public CloudServer(String address, String address6, File dir, List<String> names) {
        this.address = address;
        this.address6 = address6;
        this.dir = dir;
        this.names = names;
    }

    public static void main(String[] args) throws Exception {
        List<String> names = new ArrayList<>(NAMES);
        String more = System.getProperty("cloud.names", "");
        for (String name : more.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        CloudServer server = new CloudServer(
                System.getProperty("cloud.address", InetAddress.getLoopbackAddress().getHostAddress()),
                System.getProperty("cloud.address6"),
                new File(System.getProperty("cloud.dir", "target/cloud")), names);
        server.start(Integer.getInteger("cloud.httpsPort", 443), Integer.getInteger("cloud.managementPort", 7000),
                Integer.getInteger("cloud.dataPort", 7001));
        server.httpsChannel.closeFuture().sync();
    }

    /**
     * Makes the certificate when missing, then listens; a port of 0 takes any free one.
     */
    public void start(int httpsPort, int managementPort, int dataPort) throws Exception {
        makeStores();
        bossGroup = new NioEventLoopGroup(1, new DefaultThreadFactory("cloud-b"));
        workerGroup = new NioEventLoopGroup(0, new DefaultThreadFactory("cloud-w"));
        sessions = new RelaySessions(bossGroup, workerGroup);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "cloud.p12"))) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD.toCharArray());
        final SslContext ssl = SslContextBuilder.forServer(keys).build();
        final BalancerHandler balancer = new BalancerHandler(this);
        httpsChannel = new ServerBootstrap().group(bossGroup, workerGroup).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ChannelPipeline pipeline = ch.pipeline();
                        pipeline.addLast("ssl", ssl.newHandler(ch.alloc()));
                        pipeline.addLast("codec", new HttpServerCodec());
                        pipeline.addLast("aggregator", new HttpObjectAggregator(65536));
                        pipeline.addLast("handler", balancer);
                    }
                }).bind(new InetSocketAddress(httpsPort)).sync().channel();
        managementChannel = new ServerBootstrap().group(bossGroup, workerGroup).channel(NioServerSocketChannel.class)
                .childHandler(new ManagementPortInitializer(sessions))
                .bind(new InetSocketAddress(managementPort)).sync().channel();
        // bound to the address the phones are sent to: the datagrams it relays come from there,
        // as the phones' data links are connected
        dataChannel = new Bootstrap().group(workerGroup).channel(NioDatagramChannel.class)
                .handler(new DataPortHandler(sessions))
                .bind(new InetSocketAddress(InetAddress.getByName(address), dataPort)).sync().channel();
        LOG.info("cloud stand-in for " + names + " at " + address + (address6 == null ? "" : " and " + address6)
                + ": https " + httpsPort() + ", management " + managementPort() + ", data " + dataPort()
                + "; trust store " + new File(dir, "cloud-trust.p12") + ", hosts " + new File(dir, "cloud.hosts"));
    }

    public int httpsPort() {
        return ((InetSocketAddress) httpsChannel.localAddress()).getPort();
    }

    public int managementPort() {
        return ((InetSocketAddress) managementChannel.localAddress()).getPort();
    }

    public int dataPort() {
        return ((InetSocketAddress) dataChannel.localAddress()).getPort();
    }

    public void stop() {
        for (Channel channel : new Channel[] {httpsChannel, managementChannel, dataChannel}) {
            if (channel != null) {
                channel.close().syncUninterruptibly();
            }
        }
        workerGroup.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
        bossGroup.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
    }

    /**
     * The key store for the names (made once by the JDK's keytool), the trust store of its
     * certificate, and the hosts file pointing the names at this server.
     */
    public void makeStores() throws IOException, InterruptedException {
        dir.mkdirs();
        File keyStore = new File(dir, "cloud.p12");
        File trustStore = new File(dir, "cloud-trust.p12");
        File certificate = new File(dir, "cloud.crt");
        StringBuilder san = new StringBuilder();
        for (String name : names) {
            san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(name);
        }
        File sanFile = new File(dir, "cloud.san");
        boolean current = keyStore.exists() && trustStore.exists() && sanFile.exists()
                && new String(Files.readAllBytes(sanFile.toPath()), StandardCharsets.UTF_8).equals(san.toString());
        if (!current) {
            keyStore.delete();
            trustStore.delete();
            certificate.delete();
            keytool("-genkeypair", "-alias", "cloud", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + names.get(0), "-ext", san.toString(),
                    "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            keytool("-exportcert", "-alias", "cloud", "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD,
                    "-rfc", "-file", certificate.getPath());
            keytool("-importcert", "-noprompt", "-alias", "cloud", "-file", certificate.getPath(),
                    "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
            Files.write(sanFile.toPath(), san.toString().getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder hosts = new StringBuilder();
        hosts.append(InetAddress.getLoopbackAddress().getHostAddress()).append(" localhost\n");
        for (String name : names) {
            hosts.append(address).append(' ').append(name).append('\n');
        }
        Files.write(new File(dir, "cloud.hosts").toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
    }
}
