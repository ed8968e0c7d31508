package unnamed;

/**
 * {@link GeneratedMessage2} whose class answers the method numbers without argument, through
 * {@link #dynamicMethod(int)}. Such classes answer 1 for "is initialized", so number 2, the only
 * one with an argument, is never asked.
 */
public abstract class LiteMessage extends GeneratedMessage2 {

    @Override
    public abstract Object dynamicMethod(int method);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 argument) {
        return dynamicMethod(method);
    }
}
