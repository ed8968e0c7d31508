package unnamed;

/**
 * Another name of {@link IntList}.
 */
public interface ProtoIntList extends IntList {
}
