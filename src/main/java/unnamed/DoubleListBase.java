package unnamed;

import java.util.RandomAccess;

/** abstract random-access list holding a {@code double[]} */
public abstract class DoubleListBase extends BaseList implements RandomAccess, PrimitiveList {

	protected DoubleListBase() {
		// Subclasses keep their elements in the values array.
		super(false);
	}

	public double[] values;

	public abstract void add(double value);

	public abstract void removeAt(int atIndex);

}
