/*
 * Holds one Class object, set once in the constructor and exposed as the final field type.
 */
package unnamed;

public final class ClassRef {

    public final Class<?> type;

    public ClassRef(Class<?> ref) {
        type = ref;
    }

}
