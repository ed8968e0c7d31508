/*
 * A GeneratedMessageBuilder2 over the given message that also implements MessageAccessor.
 */
package unnamed;

public final class ContextWrapperImpl extends GeneratedMessageBuilder2
  implements MessageAccessor {

	public ContextWrapperImpl(final GeneratedMessage2 m) {
		super(m);
	}
}
