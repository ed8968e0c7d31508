package unnamed;

/**
 * Builder of {@link GroupInfo}.
 */
public final class GroupInfoBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public GroupInfoBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
