package unnamed;

/**
 * Turns the method number a message answers (1 to 7, see {@link GeneratedMessage2}) into the
 * index its switch uses (0 to 6).
 */
public abstract class MethodIndex {

    public static int of(int method) {
        return method - 1;
    }
}
