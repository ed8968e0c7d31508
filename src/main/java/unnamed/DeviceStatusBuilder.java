package unnamed;

/**
 * Builder of {@link DeviceStatus2}.
 */
public final class DeviceStatusBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public DeviceStatusBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
