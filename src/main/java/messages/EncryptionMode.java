package messages;

import com.google.protobuf.Internal;

/**
 * Cipher of an EncryptionDetailsMsg.
 * number is the value on the wire.
 */
public enum EncryptionMode implements Internal.EnumLite {
    CHACHA20(1);

    /** Value on the wire. */
    public final int number;

    EncryptionMode(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static EncryptionMode forNumber(final int value) {
        switch (value) {
            case 1:
                return CHACHA20;
            default:
                return null;
        }
    }
}
