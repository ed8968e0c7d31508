/*
 * Builder type that only passes its wrapped message to GeneratedMessageBuilder2.
 */
package unnamed;

public final class ServiceWrapper2 extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServiceWrapper2(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
