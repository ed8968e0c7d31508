/*
 * Holds one FragmentManager2 reference, set at construction and exposed directly.
 */
package unnamed;

public final class ArgsHolder {

    public final FragmentManager2 delegate;

    public ArgsHolder(FragmentManager2 delegate) {
        this.delegate = delegate;
    }
}
