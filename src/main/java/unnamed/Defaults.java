package unnamed;

public abstract class Defaults {

    /**
     * Created once when the class is initialized and shared.
     */
    public static final HeaderConverter defaultFactory;

    static {
        defaultFactory = new HeaderConverter();
    }

}
