package unnamed;

/**
 * {@link GeneratedMessage2} under its shrunk names: the class answers the method numbers through
 * f, and n, m, d, e are registerDefaultInstance, parsePartialFrom, checkMessageInitialized and
 * createBuilder.
 */
public abstract class w20 extends GeneratedMessage2 {

    public abstract Object f(int method, w20 argument);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 argument) {
        return f(method, (w20) argument);
    }

    public static void n(Class cls, w20 defaultInstance) {
        registerDefaultInstance(cls, defaultInstance);
    }

    public static w20 m(w20 defaultInstance, byte[] data, int offset, int length, ExtensionRegistry registry)
            throws DecodeException {
        return (w20) parsePartialFrom(defaultInstance, data, offset, length, registry);
    }

    public static w20 d(w20 message) throws DecodeException {
        checkMessageInitialized(message);
        return message;
    }

    public final <B> B e() {
        return createBuilder();
    }
}
