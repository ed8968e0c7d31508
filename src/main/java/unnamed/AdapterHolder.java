package unnamed;

/**
 * Something that holds a list adapter for a view holder.
 */
public interface AdapterHolder {
}
