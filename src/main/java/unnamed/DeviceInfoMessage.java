/*
 * A message with two NameMessage fields and an int status. Static setters store each value and
 * mark its presence bit in bitField0_: 1 for device info, 2 for app info and 4 for status.
 * dynamicMethod answers the message runtime with the layout, a new instance, a builder or the
 * default instance.
 */
package unnamed;

public final class DeviceInfoMessage extends GeneratedMessage {
    private static final DeviceInfoMessage DEFAULT_INSTANCE = new DeviceInfoMessage();
    private int bitField0_;
    private NameMessage deviceInfo_;
    private NameMessage appInfo_;
    private int status_;

    static {
        GeneratedMessage.registerDefaultInstance(DeviceInfoMessage.class, DEFAULT_INSTANCE);
    }

    public static void setDeviceInfo(DeviceInfoMessage message, NameMessage value) {
        message.deviceInfo_ = value;
        message.bitField0_ |= 1;
    }

    public static void setAppInfo(DeviceInfoMessage message, NameMessage value) {
        message.appInfo_ = value;
        message.bitField0_ |= 2;
    }

    public static DeviceInfoMessageBuilder newBuilder() {
        return (DeviceInfoMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static void setStatus(DeviceInfoMessage message, int status) {
        // Stored one below the given value, so setStatus(message, 3) keeps 2 in status_.
        message.status_ = status - 1;
        message.bitField0_ |= 4;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The code is shifted down by one: method 1 reaches case 0 and always returns initialized
        // byte 1, and method 3 reaches case 2.
        switch(method - 1) {
        case 2: {
            Object objarr[] = {"", "", "", "", ProtoSyntax.PROTO2};
            return new MessageInfo(DEFAULT_INSTANCE, "", objarr);
        }
        case 3: {
            return new DeviceInfoMessage();
        }
        case 4: {
            return new DeviceInfoMessageBuilder(DEFAULT_INSTANCE);
        }
        case 5: {
            return DEFAULT_INSTANCE;
        }
        case 0: {
            return Byte.valueOf((byte)1);
        }
        default:
            throw null;
        }
    }
}
