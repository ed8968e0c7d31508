/*
 * Wraps a Java Class as a ReflectionProvider for use without full Kotlin reflection: getJavaClass
 * returns the wrapped class, toString says that reflection is unavailable, and equality and
 * hashing both go through CryptoUtil.javaObjectType. Two references are therefore equal when that
 * call maps their classes to equal types. A static initializer numbers a fixed list of function
 * interfaces from zero (BackAction 0, Converter 1, Func2 2 and so on) into CounterPair entries and
 * passes them to PairUtils.pairsToMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KotlinClassReference implements ReflectionProvider {
    public final Class kotlinClass;

    public KotlinClassReference(Class<?> javaClass) {
        this.kotlinClass = javaClass;
    }

    static {
        List<Class> listOf = Arrays.asList(new Class[]{BackAction.class, Converter.class, Func2.class, Func3.class, Func4.class, Func5.class, Func6.class, Func7.class, Func8.class, Func9.class, Func10.class, Func11.class, Func12.class, Func13.class, Func14.class, Func15.class, Func16.class, Func17.class, Func18.class, Func19.class, Func20.class, Func21.class, Func22.class});
        ArrayList arrayList = new ArrayList(listOf.size());
        int i = 0;
        for (Class functionClass : listOf) {
            int next = i + 1;
            // The index goes negative only if the count wraps past Integer.MAX_VALUE, so this
            // check turns that overflow into an ArithmeticException.
            if (i >= 0) {
                arrayList.add(new CounterPair(functionClass, Integer.valueOf(i)));
                i = next;
            } else {
                throw new ArithmeticException("Index overflow has happened.");
            }
        }
        PairUtils.pairsToMap(arrayList);
    }

    @Override
    public final Class getJavaClass() {
        return this.kotlinClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof KotlinClassReference) && CryptoUtil.javaObjectType(this).equals(CryptoUtil.javaObjectType((KotlinClassReference) obj));
    }

    @Override
    public final int hashCode() {
        return CryptoUtil.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.kotlinClass.toString() + " (Kotlin reflection is not available)";
    }
}
