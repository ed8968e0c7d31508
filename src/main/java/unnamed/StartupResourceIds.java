/*
 * Holds one mutable static int identifier under the startup name.
 */
package unnamed;

public abstract class StartupResourceIds
{
    public static int androidx_startup = 2131820651;
}
