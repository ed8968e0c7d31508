package unnamed;

/**
 * Builder of {@link SignedReportRequest}.
 */
public final class SignedReportBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public SignedReportBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
