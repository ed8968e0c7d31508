/*
 * Builder whose only member forwards the given message to the GeneratedMessageBuilder2
 * constructor.
 */
package unnamed;

public final class SessionRequestBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
   public SessionRequestBuilder(GeneratedMessage2 message) {
      super(message);
   }
}
