package unnamed;

/**
 * Builder of {@link DeviceInfoMessage}.
 */
public final class DeviceInfoMessageBuilder extends GeneratedMessageBuilder {
    public DeviceInfoMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
