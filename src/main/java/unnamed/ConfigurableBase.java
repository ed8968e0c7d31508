package unnamed;

/**
 * Base of the insets builders: the insets they start from, empty ones when none are given.
 */
public class ConfigurableBase {
    public final BaseConfig insets;

    public ConfigurableBase() {
        this(new BaseConfig());
    }

    public ConfigurableBase(BaseConfig insets) {
        this.insets = insets;
    }
}
