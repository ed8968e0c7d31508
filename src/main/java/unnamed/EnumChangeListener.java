/*
 * Callback interface that receives two values of one enum type per call.
 */
package unnamed;

public interface EnumChangeListener<E extends Enum<E>> {
    void onChanged(final E v1, final E v2);
}
