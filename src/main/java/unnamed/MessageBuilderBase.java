package unnamed;

/**
 * Another name of {@link GeneratedMessageBuilder2}.
 */
public class MessageBuilderBase extends GeneratedMessageBuilder2 {

    public MessageBuilderBase(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
