/*
 * CameraPreviewController subclass built around a ChildSession that adds no behaviour.
 */
package unnamed;

public final class DelegatingWrapper extends CameraPreviewController {
    public DelegatingWrapper(ChildSession base) {
        super(base);
    }
}
