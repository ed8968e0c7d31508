package unnamed;

/**
 * Same as {@link MethodIndex}: the switch index of a message method number.
 */
public abstract class ProtoMethod {

    public static int ordinalOf(int method) {
        return MethodIndex.of(method);
    }
}
