package com.dortavan.dormi.protobuf;

import com.google.protobuf.Internal;

/**
 * Why a registration or a balancer request failed.
 * number is the value on the wire.
 */
public enum ErrorCode implements Internal.EnumLite {
    OTHER(0),
    LS_CANT_CONNECT_TO_LS(1);

    /** Value on the wire. */
    public final int number;

    ErrorCode(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static ErrorCode forNumber(final int value) {
        switch (value) {
            case 0:
                return OTHER;
            case 1:
                return LS_CANT_CONNECT_TO_LS;
            default:
                return null;
        }
    }
}
