package unnamed;

/**
 * The frozen empty {@link ProtoList}, the default of a repeated field.
 */
public abstract class ProtoLists {

    public static final ArrayBackedList EMPTY = ArrayBackedList.EMPTY;
}
