/*
 * Joins MessageBase and MediaListener into one type with no members of its own.
 */
package unnamed;

public interface FullMessageApi extends MessageBase, MediaListener {
}
