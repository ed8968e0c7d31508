package unnamed;

import java.lang.reflect.Method;

/**
 * One annotated observer method and how it is called: callType 0 takes no arguments, 1 the owner,
 * 2 the owner and the event. Two references are equal when they call the same method the same
 * way, so a method inherited along two paths is kept once.
 */
public final class ObserverMethod {
    public final int callType;
    public final Method method;

    public ObserverMethod(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObserverMethod)) {
            return false;
        }
        ObserverMethod that = (ObserverMethod) o;
        return callType == that.callType && method.getName().equals(that.method.getName());
    }

    @Override
    public int hashCode() {
        return 31 * callType + method.getName().hashCode();
    }
}
