package unnamed;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds, once per class, the observer methods annotated with ProviderBinding and the event each
 * one handles. A class also gets the methods of its superclass and interfaces.
 */
public final class ReflectiveInfo {
    public static final ReflectiveInfo instance = new ReflectiveInfo();

    /** The observer methods found for each class. */
    public final HashMap<Class, ObserverRegistry> callbackMap = new HashMap<>();
    /** Whether a class declares annotated methods itself; absent until it was looked at. */
    public final HashMap<Class, Boolean> hasLifecycleMethodMap = new HashMap<>();

    private ObserverRegistry getInfo(Class cls) {
        ObserverRegistry existing = callbackMap.get(cls);
        return existing != null ? existing : createInfo(cls, null);
    }

    /**
     * Collects the methods of cls into an ObserverRegistry and caches it. declaredMethods may be
     * null, then they are read from the class.
     */
    public final ObserverRegistry createInfo(Class cls, Method[] declaredMethods) {
        HashMap<ObserverMethod, LifecycleEvent> handlerToEvent = new HashMap<>();
        Class superclass = cls.getSuperclass();
        if (superclass != null) {
            handlerToEvent.putAll(getInfo(superclass).eventByMethod);
        }
        for (Class intf : cls.getInterfaces()) {
            for (Map.Entry<ObserverMethod, LifecycleEvent> entry : getInfo(intf).eventByMethod.entrySet()) {
                putHandler(handlerToEvent, entry.getKey(), entry.getValue(), cls);
            }
        }
        Method[] methods = declaredMethods != null ? declaredMethods : cls.getDeclaredMethods();
        boolean hasLifecycleMethods = false;
        for (Method method : methods) {
            ProviderBinding annotation = method.getAnnotation(ProviderBinding.class);
            if (annotation == null) {
                continue;
            }
            hasLifecycleMethods = true;
            Class[] params = method.getParameterTypes();
            int callType = 0;
            if (params.length > 0) {
                callType = 1;
                if (!params[0].isAssignableFrom(LifecycleOwner.class)) {
                    throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
                }
            }
            LifecycleEvent event = annotation.value();
            if (params.length > 1) {
                callType = 2;
                if (!params[1].isAssignableFrom(LifecycleEvent.class)) {
                    throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                }
                if (event != LifecycleEvent.ON_ANY) {
                    throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                }
            }
            if (params.length > 2) {
                throw new IllegalArgumentException("cannot have more than 2 params");
            }
            putHandler(handlerToEvent, new ObserverMethod(callType, method), event, cls);
        }
        ObserverRegistry info = new ObserverRegistry(handlerToEvent);
        callbackMap.put(cls, info);
        hasLifecycleMethodMap.put(cls, hasLifecycleMethods);
        return info;
    }

    /** A method may be inherited twice only for the same event. */
    private static void putHandler(HashMap<ObserverMethod, LifecycleEvent> handlers, ObserverMethod method,
                                   LifecycleEvent event, Class cls) {
        LifecycleEvent previous = handlers.get(method);
        if (previous != null && event != previous) {
            throw new IllegalArgumentException("Method " + method.method.getName() + " in " + cls.getName()
                    + " already declared with different @OnLifecycleEvent value: previous value " + previous
                    + ", new value " + event);
        }
        if (previous == null) {
            handlers.put(method, event);
        }
    }
}
