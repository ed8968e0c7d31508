/*
 * Declares a setter that gives implementing types a ShapeAppearance model.
 */
package unnamed;

public interface ShapeAppearanceHolder {
    void setShapeAppearanceModel(
        final ShapeAppearance shapeAppearanceModel_in);
}
