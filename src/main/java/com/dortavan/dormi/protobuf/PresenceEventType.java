package com.dortavan.dormi.protobuf;

import com.google.protobuf.Internal;

/**
 * What happened to a peer or server link (ControlMsg.PresenceChange.type).
 * number is the value on the wire.
 */
public enum PresenceEventType implements Internal.EnumLite {
    PEER_CONNECTED(0),
    PEER_DISCONNECTED(1),
    SERVER_LINK_CONNECTED(2),
    SERVER_LINK_DISCONNECTED(3),
    PEER_IS_SILENT(4),
    PEER_IS_BACK(5),
    SERVER_LINK_IS_SILENT(6),
    SERVER_LINK_IS_BACK(7);

    /** Value on the wire. */
    public final int number;

    PresenceEventType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static PresenceEventType forNumber(final int value) {
        switch (value) {
            case 0:
                return PEER_CONNECTED;
            case 1:
                return PEER_DISCONNECTED;
            case 2:
                return SERVER_LINK_CONNECTED;
            case 3:
                return SERVER_LINK_DISCONNECTED;
            case 4:
                return PEER_IS_SILENT;
            case 5:
                return PEER_IS_BACK;
            case 6:
                return SERVER_LINK_IS_SILENT;
            case 7:
                return SERVER_LINK_IS_BACK;
            default:
                return null;
        }
    }
}
