package unnamed;

public final class MessageBuilder extends GeneratedMessageBuilder {

    public final void addItem(final DeviceInfo2 value) {
        this.ensureMutable();
        DeviceInfoList.add((DeviceInfoList) this.instance, value);
    }

    public MessageBuilder(final GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
