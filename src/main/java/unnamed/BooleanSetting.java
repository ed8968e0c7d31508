package unnamed;

/**
 * A yes/no preference: its value (null while unset) and the value it had before the last
 * change.
 */
public final class BooleanSetting {
    public final String key;
    public Boolean value;
    public Boolean previousValue;

    public BooleanSetting(final String key) {
        this.key = key;
    }
}
