package unnamed;

/**
 * A class reference that stands for a Java class when Kotlin reflection is not available.
 * Implementations compare and hash by the class they refer to.
 */
public interface ReflectionProvider {
    /** The Java class this reference stands for. */
    Class getJavaClass();
}
