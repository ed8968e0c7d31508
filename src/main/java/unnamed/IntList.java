package unnamed;

/**
 * List of the values of a repeated int field, held as ints.
 */
public interface IntList extends PrimitiveList {

    int getInt(int index);

    void addInt(int value);
}
