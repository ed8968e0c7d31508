package unnamed;

/**
 * Implementations decide per message; true means the message passes.
 */
public interface MessageFilter {
	/**
	 * @param msg candidate message
	 * @return whether the message passes this filter
	 */
	boolean accepts(InboundMessage msg);
}
