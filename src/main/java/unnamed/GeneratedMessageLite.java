package unnamed;

/**
 * {@link GeneratedMessage2} under its shrunk names: the class answers the method numbers through
 * f, and n, m, d, e are registerDefaultInstance, parsePartialFrom, checkMessageInitialized and
 * createBuilder.
 */
public abstract class GeneratedMessageLite extends GeneratedMessage2 {

    public abstract Object f(int method, GeneratedMessageLite argument);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 argument) {
        return f(method, (GeneratedMessageLite) argument);
    }

    public static void n(Class cls, GeneratedMessageLite defaultInstance) {
        registerDefaultInstance(cls, defaultInstance);
    }

    public static GeneratedMessageLite m(GeneratedMessageLite defaultInstance, byte[] data, int offset, int length, ExtensionRegistry registry)
            throws DecodeException {
        return (GeneratedMessageLite) parsePartialFrom(defaultInstance, data, offset, length, registry);
    }

    public static GeneratedMessageLite d(GeneratedMessageLite message) throws DecodeException {
        checkMessageInitialized(message);
        return message;
    }

    public final <B> B e() {
        return createBuilder();
    }
}
