/*
 * Builder type for a GeneratedMessage2 that also implements ProtoMessageView.
 */
package unnamed;

public final class MessageWrapper extends GeneratedMessageBuilder2 implements ProtoMessageView {
   public MessageWrapper(GeneratedMessage2 message) {
      super(message);
   }
}
