package unnamed;

public abstract class SessionConstants {
    // Assigned in the initializer so that reading it initializes the class.
    public static final int NONE;

    static {
        NONE = 0;
        // Runs once, the first time the class is initialized.
        BaseConfig.DEFAULT.init();
    }
}
