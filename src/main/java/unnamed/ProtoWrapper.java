/*
 * Builder over GeneratedMessageBuilder2, started from a given default message instance.
 */
package unnamed;

public final class ProtoWrapper extends GeneratedMessageBuilder2 implements ProtoMessageView {
    public ProtoWrapper(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
