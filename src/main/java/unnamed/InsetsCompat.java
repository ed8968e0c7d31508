/*
 * Subclass that passes an optional BaseConfig up to BaseViewHolderFragment, adding nothing.
 */
package unnamed;

public final class InsetsCompat extends BaseViewHolderFragment {
	public InsetsCompat(BaseConfig baseConfig) {
		super(baseConfig);
	}

	public InsetsCompat() {
	}
}
