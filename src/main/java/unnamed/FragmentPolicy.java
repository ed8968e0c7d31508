package unnamed;

/**
 * The strict mode policy applied to fragments. DEFAULT checks nothing and only logs the
 * violations it is handed.
 */
public final class FragmentPolicy {
    public static final FragmentPolicy DEFAULT = new FragmentPolicy();
}
