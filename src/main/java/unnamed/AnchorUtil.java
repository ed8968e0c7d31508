package unnamed;

import java.net.InetSocketAddress;

/**
 * Helpers for int-stored enum values (ordinal + 1, 0 for null, see ProtoUtil): ordinals, the
 * values of an enum, the IP family of a connection anchor and the paid status names.
 */
public final class AnchorUtil {
    private AnchorUtil() {
    }

    public static int ordinal(final int value) {
        return ProtoUtil.ordinal(value);
    }

    public static int toIndex(final int value) {
        return ProtoUtil.ordinal(value);
    }

    public static int typeOf(final int value) {
        return ProtoUtil.ordinal(value);
    }

    /** The stored values of an enum with count constants: 1..count. */
    public static int[] values(final int count) {
        return ProtoUtil.ordinals(count);
    }

    /** Value for log lines, e.g. "#3". */
    public static String describe(final int value) {
        return "#" + value;
    }

    public static String errorName(final int value) {
        return describe(value);
    }

    public static String nameOf(final int value) {
        return describe(value);
    }

    /**
     * Whether a peephole draw state is one of the transition states (2 running, 4 settling),
     * which need another frame.
     */
    public static boolean isAnimating(final int drawState) {
        return drawState == 2 || drawState == 4;
    }

    /** Name of a paid status (1 PAID, 2 NOT_PAID, 3 UNKNOWN), read back by PrimaryPaidBean. */
    public static String paidStatusName(final int status) {
        return ProtoUtil.statusName(status);
    }

    /** The server's address of the anchor's IP family (1 IPv4, 2 IPv6). */
    public static InetSocketAddress toSocketAddress(final int anchor, final ServerAddress2 address) {
        return anchor == 1 ? address.ipv4Address : anchor == 2 ? address.ipv6Address : null;
    }
}
