/*
 * Classifies observer classes for lifecycle dispatch and caches the answer. getInfoType returns 2
 * when a list of adapter constructors is known for the class and 1 when it is not, storing the
 * result in infoCache and the constructor lists in handlerCache. It first looks for an adapter
 * class that takes the class as its constructor argument, then for methods annotated with
 * ProviderBinding, and otherwise merges the lists of its observer supertypes, recursing so that
 * supertypes are classified first. checkConstructor builds an adapter from one such constructor.
 * Both maps are plain HashMaps, and nothing in this class locks them.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class ClassInfoCache {
    public static final HashMap infoCache = new HashMap();
    public static final HashMap handlerCache = new HashMap();

    /**
     * Calls a one-argument constructor and wraps each of the three reflective checked exceptions
     * in a RuntimeException.
     */
    public static Object checkConstructor(Constructor constructor, Object object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String adapterName(String n) {
        StringBuilder str = new StringBuilder();
        int start = 0;
        // Replaces each '.' (char 46) with '_'. For Outer.Inner the loop appends Outer_, finds no
        // further dot and then appends Inner, giving Outer_Inner; a name with no dot skips the
        // loop unchanged.
        int index = n.indexOf(46, 0);
        if (index >= 0) {
            int length = n.length();
            if (length < 0) {
                throw new OutOfMemoryError();
            }
            StringBuilder replaced = new StringBuilder(length);
            do {
                replaced = replaced.append(n, start, index).append("_");
                start = index + 1;
                if (index >= n.length()) {
                    break;
                }
                index = n.indexOf(46, start);
            } while (index > 0);
            n = replaced.append(n, start, n.length()).toString();
        }
        return ProtoUtil.concat(str, n, "_LifecycleAdapter");
    }

    // Returns 2 when adapter constructors are known for the class, 1 otherwise
    public static int getInfoType(Class cls) {
        Integer num = (Integer) infoCache.get(cls);
        if (num != null) {
            return num;
        }
        String canonicalName = cls.getCanonicalName();
        int resultType = 1;
        // Classes without a canonical name, such as anonymous or local classes, skip all lookups
        // and get 1.
        if (canonicalName != null) {
            List argList = null;
            Constructor declaredConstructor;
            try {
                Package pkg = cls.getPackage();
                String name = pkg != null ? pkg.getName() : "";
                String canonicalName1 = cls.getCanonicalName();
                // Strips the package and its dot, so a.b.Outer.Inner in package a.b becomes
                // Outer.Inner before adapterName and is prefixed with a.b again afterwards.
                canonicalName1 = name.length() == 0 ? canonicalName1 : canonicalName1.substring(name.length() + 1 /* include dot */);
                String adapter = adapterName(canonicalName1);
                String fullName = name.length() != 0 ? name + "." + adapter : adapter;
                declaredConstructor = Class.forName(fullName).getDeclaredConstructor(cls);
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                declaredConstructor = null;
            } catch (NoSuchMethodException e) {
                Logger3.report(e);
                return 0;
            }

            if (declaredConstructor != null) {
                List argList1 = Collections.singletonList(declaredConstructor);
                handlerCache.put(cls, argList1);
                resultType = 2;
            } else {
                // hasLifecycleMethodMap remembers the annotation scan per class. Only a negative
                // result is stored here; a positive one hands all declared methods to createInfo.
                ReflectiveInfo reflectiveInfo = ReflectiveInfo.instance;
                HashMap methodMap = reflectiveInfo.hasLifecycleMethodMap;
                Boolean hasLifecycleMethodsVar = (Boolean) methodMap.get(cls);
                boolean hasLifecycleMethods;
                if (hasLifecycleMethodsVar == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = cls.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
                    }

                    hasLifecycleMethods = false;
                    for (Method declaredMethod : declaredMethods) {
                        if (declaredMethod.getAnnotation(ProviderBinding.class) != null) {
                            reflectiveInfo.createInfo(cls, declaredMethods);
                            hasLifecycleMethods = true;
                            break;
                        }
                    }
                    if (!hasLifecycleMethods) {
                        methodMap.put(cls, Boolean.FALSE);
                    }
                } else {
                    hasLifecycleMethods = hasLifecycleMethodsVar;
                }

                // A class with annotated methods stays at 1. Otherwise any observer supertype
                // classified as 1 makes this class 1 at once, and the remaining interfaces are not
                // examined.
                if (!hasLifecycleMethods) {
                    Class superclass = cls.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        if (getInfoType(superclass) == 1) {
                            infoCache.put(cls, resultType);
                            return resultType;
                        }
                        // Copies the superclass list, so appending interface constructors leaves
                        // the superclass entry in handlerCache unchanged.
                        argList = new ArrayList((Collection) handlerCache.get(superclass));
                    }

                    for (Class intf : cls.getInterfaces()) {
                        if (intf != null && LifecycleObserver.class.isAssignableFrom(intf)) {
                            if (getInfoType(intf) == 1) {
                                infoCache.put(cls, resultType);
                                return resultType;
                            }
                            if (argList == null) {
                                argList = new ArrayList();
                            }
                            argList.addAll((Collection) handlerCache.get(intf));
                        }
                    }

                    // The class gets 2, with the merged constructors, only when at least one
                    // observer supertype contributed a list.
                    if (argList != null) {
                        handlerCache.put(cls, argList);
                        resultType = 2;
                    }
                }
            }
        }

        infoCache.put(cls, resultType);
        return resultType;
    }
}
