package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * App-wide registry of listeners and singletons. Objects are registered once and found by any
 * type they implement. {@link #get(Class)} on an interface returns a dispatcher that calls the
 * method on every registered, not paused implementation (in registration order) and returns the
 * first one's result; on a class it returns the first registered instance.
 */
public final class ServiceLocator {
    /** Reporter set once by BmApp.onCreate. */
    public static Logger3 reporter;

    /** Network configuration of the app. */
    public static NetworkConfig config = new NetworkConfig();

    /** Registered objects, in registration order. */
    private static final ArrayList<Object> registered = new ArrayList<>();

    /** Objects whose void calls are posted to the main thread when made from another thread. */
    private static final HashSet<Object> mainThreadOnly = new HashSet<>();

    /** Objects that stay registered but are skipped by dispatch. */
    private static final HashSet<Object> paused = new HashSet<>();

    /** One dispatcher per interface, created on first use. */
    private static final HashMap<Class<?>, Object> dispatchers = new HashMap<>();

    private static Handler mainHandler;

    /**
     * Registers the object. With mainThread set, void calls dispatched to it from another thread
     * are posted to the main thread. Registering an object twice keeps one entry; a paused one is
     * resumed.
     */
    public static void register(final Object listener, final boolean mainThread) {
        synchronized (registered) {
            if (!registered.contains(listener)) {
                registered.add(listener);
            }
            paused.remove(listener);
            if (mainThread) {
                mainThreadOnly.add(listener);
            } else {
                mainThreadOnly.remove(listener);
            }
        }
    }

    public static void register(final Object listener) {
        register(listener, false);
    }

    public static void registerListener(final Object listener) {
        register(listener, false);
    }

    public static void registerListener(final Object listener, final boolean mainThread) {
        register(listener, mainThread);
    }

    public static void attach(final Object listener, final boolean mainThread) {
        register(listener, mainThread);
    }

    public static void schedule(final Object listener, final boolean mainThread) {
        register(listener, mainThread);
    }

    public static void unregister(final Object listener) {
        synchronized (registered) {
            registered.remove(listener);
            mainThreadOnly.remove(listener);
            paused.remove(listener);
        }
    }

    public static void removeListener(final Object listener) {
        unregister(listener);
    }

    public static void release(final Object listener) {
        unregister(listener);
    }

    public static void cancel(final Object listener) {
        unregister(listener);
    }

    /** Unregisters every object of exactly this class. */
    public static void unregisterClass(final Class<?> cls) {
        synchronized (registered) {
            for (Object o : new ArrayList<>(registered)) {
                if (o.getClass() == cls) {
                    unregister(o);
                }
            }
        }
    }

    /** Whether an object of exactly the class cls, implementing type, is registered. */
    public static boolean hasRegistration(final Class<?> type, final Class<?> cls) {
        synchronized (registered) {
            for (Object o : registered) {
                if (o.getClass() == cls && type.isInstance(o)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean isRegistered(final Object listener) {
        synchronized (registered) {
            return registered.contains(listener);
        }
    }

    /** A paused object stays registered but receives no dispatched calls. */
    public static void setListenerPaused(final Object listener, final boolean pause) {
        synchronized (registered) {
            if (pause) {
                paused.add(listener);
            } else {
                paused.remove(listener);
            }
        }
    }

    /** Registered objects of the type; paused ones only when includePaused is set. */
    public static <T> List<T> getAll(final Class<T> type, final boolean includePaused) {
        final ArrayList<T> result = new ArrayList<>();
        synchronized (registered) {
            for (Object o : registered) {
                if (type.isInstance(o) && (includePaused || !paused.contains(o))) {
                    result.add(type.cast(o));
                }
            }
        }
        return result;
    }

    public static <T> List<T> find(final Class<T> type, final boolean includePaused) {
        return getAll(type, includePaused);
    }

    /**
     * For an interface: the dispatcher to all registered implementations. For a class: the first
     * registered instance, or null if there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(final Class<T> type) {
        if (!type.isInterface()) {
            final List<T> all = getAll(type, false);
            return all.isEmpty() ? null : all.get(0);
        }
        synchronized (dispatchers) {
            Object dispatcher = dispatchers.get(type);
            if (dispatcher == null) {
                dispatcher = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                        new Dispatcher(type));
                dispatchers.put(type, dispatcher);
            }
            return (T) dispatcher;
        }
    }

    public static <T> T lookup(final Class<T> type) {
        return get(type);
    }

    private static Handler mainHandler() {
        synchronized (dispatchers) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    /** Calls the method on one target, passing exceptions thrown by it on unchanged. */
    private static Object call(final Method method, final Object target, final Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The zero value of a primitive return type, null for objects. */
    private static Object defaultValue(final Class<?> type) {
        if (type == boolean.class) return Boolean.FALSE;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == char.class) return (char) 0;
        return null;
    }

    /** Forwards each call to every registered, not paused implementation of the interface. */
    private static final class Dispatcher implements InvocationHandler {
        private final Class<?> type;

        Dispatcher(final Class<?> type) {
            this.type = type;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "ServiceLocator dispatcher for " + type.getName();
                }
            }
            final List<?> targets = getAll(type, false);
            final boolean isVoid = method.getReturnType() == void.class;
            final boolean onMain = Looper.myLooper() == Looper.getMainLooper();
            Object result = null;
            boolean hasResult = false;
            for (final Object target : targets) {
                final boolean post;
                synchronized (registered) {
                    post = isVoid && !onMain && mainThreadOnly.contains(target);
                }
                if (post) {
                    mainHandler().post(() -> call(method, target, args));
                } else {
                    final Object r = call(method, target, args);
                    if (!hasResult) {
                        result = r;
                        hasResult = true;
                    }
                }
            }
            return hasResult ? result : defaultValue(method.getReturnType());
        }
    }
}
