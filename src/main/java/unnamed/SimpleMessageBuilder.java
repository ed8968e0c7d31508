/*
 * Message builder that adds no members of its own to GeneratedMessageBuilder2.
 */
package unnamed;

public final class SimpleMessageBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
   public SimpleMessageBuilder(ByteCounted messageType) {
      super(messageType);
   }
}
