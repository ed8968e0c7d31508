package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * @param <K> the type of key
 * @param <V> the type of value
 * @param <T> the implementing type
 */
public interface MultiValueMap<K, V, T extends MultiValueMap<K, V, T>> extends Iterable<Map.Entry<K, V>>
{
	V get( K key );

	/**
	 * Returns every value stored under key, whereas get returns one.
	 */
	List<V> getAll( K key );

	int size();

	@Override Iterator<Map.Entry<K, V>> iterator();
}
