package unnamed;

public final class ServiceWrapper2 extends MessageBuilder implements MessageOrBuilder {
    public ServiceWrapper2(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
