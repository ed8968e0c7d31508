/*
 * A builder that passes its message straight to GeneratedMessageBuilder2 and adds no members.
 */
package unnamed;

public final class JoinRequestBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
   public JoinRequestBuilder(GeneratedMessage2 message) {
      super(message);
   }
}
