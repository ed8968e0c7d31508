package com.dortavan.dormi.protobuf;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known PresenceEventType values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class PresenceTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new PresenceTypeVerifier();

    private PresenceTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return PresenceEventType.forNumber(number) != null;
    }
}
