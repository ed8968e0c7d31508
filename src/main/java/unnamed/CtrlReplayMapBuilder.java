package unnamed;

/**
 * Builder of {@link CtrlReplayMap}.
 */
public final class CtrlReplayMapBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public CtrlReplayMapBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
