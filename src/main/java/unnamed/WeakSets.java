package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

/**
 * The class declares no members. Its only effect is this static initializer.
 */
public final class WeakSets{
	static{
		// The created set is not kept.
		Collections.newSetFromMap(new WeakHashMap<>());
	}
}
