package unnamed;

public final class GeneratedMessageWrapper extends GeneratedMessageBuilder2 implements ProtoMessage {
    public GeneratedMessageWrapper(GeneratedMessage2 in) {
        super(in);
    }
}
