/*
 * Holds one LocalServerManager, created when this class is initialized.
 */
package unnamed;

public abstract class Singletons {
    public static final LocalServerManager instance = new LocalServerManager();
}
