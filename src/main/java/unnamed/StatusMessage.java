/*
 * Builder wrapper over a generated message, exposed through MessageAccessor.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessageBuilder2 implements MessageAccessor {
	public StatusMessage(GeneratedMessage2 statusMessage) {
		super(statusMessage);
	}
}
