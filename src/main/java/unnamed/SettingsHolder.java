/*
 * Holds one Settings3 reference in a final field set at construction.
 */
package unnamed;

public final class SettingsHolder {

    public final Settings3 settings;

    public SettingsHolder(final Settings3 settings) {
        this.settings = settings;
    }

}
