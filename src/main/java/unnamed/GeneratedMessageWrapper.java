/*
 * A builder wrapper that only hands the given message to GeneratedMessageBuilder2.
 */
package unnamed;

public final class GeneratedMessageWrapper extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public GeneratedMessageWrapper(GeneratedMessage2 in) {
        super(in);
    }
}
