/*
 * Final BaseConfig subclass with a no-argument constructor and one that takes another BaseConfig.
 */
package unnamed;

public final class DerivedConfig extends BaseConfig {

    public DerivedConfig() {}

    public DerivedConfig(BaseConfig writer) {
        super(writer);
    }
}
