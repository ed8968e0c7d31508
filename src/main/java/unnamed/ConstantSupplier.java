/*
 * Returns the object given at construction, unchanged, on every get call.
 */
package unnamed;

public final class ConstantSupplier implements Metadata {

	public final Object value;

	public ConstantSupplier(Object value) {
		this.value = value;
	}

	@Override
	public Object get() {
		return value;
	}

}
