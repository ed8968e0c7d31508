package unnamed;

/**
 * Mutable container for two strings.
 */
public final class StringPair {

	/**
	 * Both fields start null and take any value.
	 */
	public String first;

	public String second;
}
