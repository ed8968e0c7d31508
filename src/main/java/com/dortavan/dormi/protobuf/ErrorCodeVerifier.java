package com.dortavan.dormi.protobuf;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known ErrorCode values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class ErrorCodeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new ErrorCodeVerifier();

    private ErrorCodeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return ErrorCode.forNumber(number) != null;
    }
}
