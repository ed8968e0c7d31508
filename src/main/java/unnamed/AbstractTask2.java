/*
 * Abstract base type for Task implementations that adds no members.
 */
package unnamed;

public abstract class AbstractTask2 implements Task {
}
