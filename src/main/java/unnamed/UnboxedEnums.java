package unnamed;

/**
 * Same as {@link MethodIndex}: the switch index of a message method number.
 */
public abstract class UnboxedEnums {

    public static int ordinal(int method) {
        return MethodIndex.of(method);
    }
}
