package unnamed;

/**
 * {@link GeneratedMessageBuilder2} for {@link GeneratedMessageLite} messages.
 */
public class GeneratedMessageLiteBuilder extends GeneratedMessageBuilder2 {

    public GeneratedMessageLiteBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
