package unnamed;

public abstract class Defaults {

    /**
     * Created once when the class is initialized and shared.
     */
    public static final HeadersWrapper.ObjectToTextConverter defaultFactory;

    static {
        defaultFactory = new HeadersWrapper.ObjectToTextConverter();
    }

}
