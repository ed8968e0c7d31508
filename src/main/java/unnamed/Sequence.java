/*
 * Combines SequenceBase and ConfigProvider and adds next, which returns the following Sequence.
 */
package unnamed;

public interface Sequence extends SequenceBase, ConfigProvider {
   Sequence next();
}
