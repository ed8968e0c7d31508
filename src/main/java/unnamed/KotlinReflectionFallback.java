/*
 * Reflection provider that always reports one fixed class; every instance equals every other,
 * hashes as that class does, and prints the class followed by a note that Kotlin reflection is
 * missing.
 */
package unnamed;

// Class reference used when Kotlin reflection is not available
public final class KotlinReflectionFallback implements ReflectionProvider {

    @Override
    public final Class getJavaClass() {
        return androidx.activity.a.class;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof KotlinReflectionFallback) && androidx.activity.a.class.equals(androidx.activity.a.class);
    }

    @Override
    public final int hashCode() {
        return androidx.activity.a.class.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.activity.a.class.toString() + " (Kotlin reflection is not available)";
    }
}
