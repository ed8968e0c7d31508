package unnamed;

/**
 * The frozen empty {@link IntList}, the default of a repeated int field.
 */
public abstract class IntLists {

    public static final ProtoIntArrayList EMPTY = ProtoIntArrayList.EMPTY;
}
