package com.dortavan.dormi.protobuf;

import com.google.protobuf.Internal;

/**
 * Why a server refused a CONNECT (ServerMsg.ConnectFailed.reason).
 * number is the value on the wire.
 */
public enum ConnectFailedReason implements Internal.EnumLite {
    ANOTHER_SERVER_PEER_ALREADY_CONNECTED(0);

    /** Value on the wire. */
    public final int number;

    ConnectFailedReason(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static ConnectFailedReason forNumber(final int value) {
        switch (value) {
            case 0:
                return ANOTHER_SERVER_PEER_ALREADY_CONNECTED;
            default:
                return null;
        }
    }
}
