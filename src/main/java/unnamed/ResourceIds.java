/*
 * Holds one mutable static int resource identifier.
 */
package unnamed;

public abstract class ResourceIds
{
    public static int abc_vector_test = 2131165302;
}
