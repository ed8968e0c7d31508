package unnamed;

/**
 * Single conversion step from one untyped object to another.
 */
public interface Converter {
    /**
     * @param value Object to convert.
     * @return the converted object
     */
    Object convert(Object value);
}
