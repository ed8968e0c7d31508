package unnamed;

/**
 * Told when the shown list of items changed.
 */
public interface DataSetListener {
    void refreshList();
}
