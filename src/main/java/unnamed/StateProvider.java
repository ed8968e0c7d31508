/*
 * Contract with one method that returns a ResourceRegistry2.
 */
package unnamed;

public interface StateProvider {

	ResourceRegistry2 getSource();
}
