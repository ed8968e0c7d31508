/*
 * Subclass of ConfigurableBase that passes an optional BaseConfig to its parent's constructor.
 */
package unnamed;

public class BaseViewHolderFragment extends ConfigurableBase {

    public BaseViewHolderFragment(final BaseConfig config) {
        super(config);
    }

    public BaseViewHolderFragment() {
    }

}
