/*
 * Adds nothing to CameraUtils; its constructor only forwards the CollectionUtils argument.
 */
package unnamed;

public final class TransformedTextField extends CameraUtils {

    public TransformedTextField(CollectionUtils collectionUtils) {
        super(collectionUtils);
    }
}
