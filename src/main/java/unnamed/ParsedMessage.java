/*
 * Holds a parsed message's tag, flags, timestamp and payload.
 */
package unnamed;

public final class ParsedMessage {

	public int tag;
	public int flags;
	public long timestamp;
	public Object payload;

	public ParsedMessage(ExtensionRegistry registry) {
		// null check
		registry.getClass();
	}

	public ParsedMessage() {
	}
	
}
