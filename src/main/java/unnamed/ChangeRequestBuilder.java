package unnamed;

/**
 * Builder of {@link SessionMessage}.
 */
public final class ChangeRequestBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ChangeRequestBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Sets the control type of the message being built.
     */
    public final void setType(ControlType type) {
        copyOnWrite();
        ((SessionMessage) instance).setType(type);
    }
}
