/*
 * An abstract class that adds nothing to what CollectionUtils provides.
 */
package unnamed;

public abstract class ScreenBase extends CollectionUtils {}
