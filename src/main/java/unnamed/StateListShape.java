package unnamed;

import android.util.StateSet;

/**
 * A shape per state spec: the first spec that matches the state set gives the shape, and the
 * default shape is used when none does.
 */
public final class StateListShape implements ShapeAppearance {
    public final int stateCount;
    public final ShapeAppearanceModel defaultShape;
    public final int[][] stateSpecs;
    public final ShapeAppearanceModel[] shapeModels;

    public StateListShape(StateListShapeBuilder builder) {
        this.stateCount = builder.stateCount;
        this.defaultShape = builder.defaultShape;
        this.stateSpecs = builder.stateSpecs;
        this.shapeModels = builder.shapeModels;
    }

    @Override
    public final boolean isRoundRect() {
        return stateCount > 1;
    }

    @Override
    public final StateListShape withCornerSize(float cornerSize) {
        StateListShapeBuilder builder = new StateListShapeBuilder();
        builder.stateCount = stateCount;
        builder.defaultShape = defaultShape.withCornerSize(cornerSize);
        builder.stateSpecs = stateSpecs.clone();
        builder.shapeModels = new ShapeAppearanceModel[shapeModels.length];
        for (int i = 0; i < stateCount; i++) {
            builder.shapeModels[i] = shapeModels[i].withCornerSize(cornerSize);
        }
        return new StateListShape(builder);
    }

    @Override
    public final ShapeAppearanceModel withEdgeTreatment() {
        return defaultShape;
    }

    @Override
    public final ShapeAppearanceModel withTransformation(int[] state) {
        for (int i = 0; i < stateCount; i++) {
            if (StateSet.stateSetMatches(stateSpecs[i], state)) {
                return shapeModels[i];
            }
        }
        return defaultShape;
    }
}
