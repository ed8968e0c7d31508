package unnamed;

/**
 * Mutable set of the corners, corner sizes and edges of a ShapeAppearanceModel.
 */
public final class ShapeAppearanceModelBuilder {
    public AppInfo topLeftCorner;
    public AppInfo topRightCorner;
    public AppInfo bottomRightCorner;
    public AppInfo bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /** Rounded corners of size 0 and straight edges. */
    public ShapeAppearanceModelBuilder() {
        topLeftCorner = new ArcCornerTreatment();
        topRightCorner = new ArcCornerTreatment();
        bottomRightCorner = new ArcCornerTreatment();
        bottomLeftCorner = new ArcCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topEdge = new EdgeTreatment();
        rightEdge = new EdgeTreatment();
        bottomEdge = new EdgeTreatment();
        leftEdge = new EdgeTreatment();
    }

    /** Empty builder whose fields the caller sets all (the argument is not used). */
    public ShapeAppearanceModelBuilder(int unused) {
    }

    public ShapeAppearanceModel build() {
        ShapeAppearanceModel model = new ShapeAppearanceModel();
        model.topLeftCorner = topLeftCorner;
        model.topRightCorner = topRightCorner;
        model.bottomRightCorner = bottomRightCorner;
        model.bottomLeftCorner = bottomLeftCorner;
        model.topLeftCornerSize = topLeftCornerSize;
        model.topRightCornerSize = topRightCornerSize;
        model.bottomRightCornerSize = bottomRightCornerSize;
        model.bottomLeftCornerSize = bottomLeftCornerSize;
        model.topEdge = topEdge;
        model.rightEdge = rightEdge;
        model.bottomEdge = bottomEdge;
        model.leftEdge = leftEdge;
        return model;
    }
}
