/*
 * Base for random-access lists of primitive ints, with an exposed backing array and abstract add
 * and get-by-index.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIntList extends BaseList implements RandomAccess, PrimitiveList {
	public int[] values;

	protected AbstractIntList() {
		super(false);
	}

	public abstract void addInt(int value);

	public abstract int getInt(int index);
	
}
