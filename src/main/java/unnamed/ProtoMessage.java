package unnamed;

import java.lang.reflect.Method;

/**
 * Another name of {@link LiteMessage}.
 */
public abstract class ProtoMessage extends GeneratedMessageBase {

    /** Same as {@link GeneratedMessage2#invokeMethod}. */
    public static Object invoke(Method method, Object message) {
        return invokeMethod(method, message);
    }
}
