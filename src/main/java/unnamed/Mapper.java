/*
 * Single-method function that turns any object into a T value.
 */
package unnamed;

public interface Mapper<T> {
	T apply(Object object);
}
