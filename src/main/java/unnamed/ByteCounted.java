package unnamed;

/**
 * {@link GeneratedMessage2} whose class answers the method numbers through
 * {@link #dynamicMethod(int, ByteCounted)}.
 */
public abstract class ByteCounted extends GeneratedMessage2 {

    public abstract Object dynamicMethod(int method, ByteCounted argument);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 argument) {
        return dynamicMethod(method, (ByteCounted) argument);
    }
}
