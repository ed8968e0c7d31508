/*
 * Builder of the same shape, also started from a given default message instance.
 */
package unnamed;

public final class ProtoWrapperAlt extends GeneratedMessageBuilder2 implements ProtoMessageView {
    public ProtoWrapperAlt(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
