package unnamed;

/**
 * A serializer that reads messages back from bytes.
 */
public interface ReadableSerializer {
}
