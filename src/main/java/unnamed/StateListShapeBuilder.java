package unnamed;

/**
 * Mutable form of a StateListShape: stateCount pairs of state spec and shape, and the default.
 */
public final class StateListShapeBuilder {
    public int stateCount;
    public ShapeAppearanceModel defaultShape;
    public int[][] stateSpecs = new int[10][];
    public ShapeAppearanceModel[] shapeModels = new ShapeAppearanceModel[10];
}
