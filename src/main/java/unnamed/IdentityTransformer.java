/*
 * Transformer that returns the given payload itself, unchanged.
 */
package unnamed;

public final class IdentityTransformer implements Transformer {
    @Override
    public final ContentPayload transform(ContentPayload orig) {
        return orig;
    }
}
