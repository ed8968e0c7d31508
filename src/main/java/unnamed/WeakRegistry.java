package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Static map, wrapped for synchronized access, whose weak keys drop once unreachable.
 */
public abstract class WeakRegistry
{

	public static final Map registry = Collections.synchronizedMap(new WeakHashMap());
	
}
