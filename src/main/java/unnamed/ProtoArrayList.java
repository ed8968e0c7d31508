package unnamed;

/**
 * The frozen empty {@link ObjectList}, the default of a repeated field held in one.
 */
public abstract class ProtoArrayList {

    public static final ObjectList EMPTY = ObjectList.EMPTY_LIST;
}
