package com.dortavan.dormi.protobuf;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known ConnectFailedReason values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class ConnectFailedReasonVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new ConnectFailedReasonVerifier();

    private ConnectFailedReasonVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return ConnectFailedReason.forNumber(number) != null;
    }
}
