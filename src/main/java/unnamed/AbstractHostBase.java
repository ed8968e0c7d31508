/*
 * Abstract class that adds no members of its own to CollectionUtils.
 */
package unnamed;

public abstract class AbstractHostBase extends CollectionUtils {

}
