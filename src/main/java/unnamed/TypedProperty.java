/*
 * Android Property that reads and writes a float on one of several target kinds, chosen by the
 * type code. Code 0 scales a progress drawable, codes 1 and 2 turn a progress value into segment
 * start and end positions, and any other code moves a thumb. After set updates the target it
 * invalidates the drawable so it redraws, and get returns the stored value.
 */
package unnamed;

import android.util.Property;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Float property whose target object and behaviour depend on {@link #type}.
 */
public final class TypedProperty extends Property {
    public final byte type;
    public TypedProperty(Class valueType, String name, byte type) {
        super(valueType, name);
        this.type = type;
    }

    /**
     * The target must be the class expected for type, or the cast throws ClassCastException.
     */
    public final Object get(Object target) {
        switch(this.type) {
            case 0:
                return ((ProgressDrawable)target).getScale();
            case 1:
                return ((FractionAnimator)target).progress;
            case 2:
                return ((TrimAnimationState)target).progress;
            default:
                return ((ThumbDrawable)target).position;
        }
    }

    public final void set(Object target, Object value) {
        done: {
            switch(this.type) {
                case 0:
                    ProgressDrawable progressDrawable = (ProgressDrawable)target;
                    float newScale = (Float)value;
                    // Invalidates only when the scale really changes, so repeated identical values
                    // cause no redraw.
                    if (progressDrawable.scale != newScale) {
                        progressDrawable.scale = newScale;
                        progressDrawable.invalidateSelf();
                    }
                    break done;
                case 1:
                    FractionAnimator fractionAnimator = (FractionAnimator)target;
                    fractionAnimator.progress = (Float)value;
                    // Progress 0..1 maps to frames 0..333; for example, 0.5 gives frame 166.
                    int frame = (int)(fractionAnimator.progress * 333.0F);
                    // The owner list must hold at least three ItemGeometry entries, because
                    // indices 0 to 2 are read below.
                    ArrayList animatorSegments = (ArrayList)fractionAnimator.owner;
                    ((ItemGeometry)animatorSegments.get(0)).positionX = 0.0F;
                    // Frame over 667, so for progress up to 1 the fraction stays below about
                    // 0.4993; frame 166 gives 0.2489. The interpolated value ends segment 0 and
                    // starts segment 1.
                    float fraction = ByteUtils.clamp((float)frame / 667.0F, 0.0F, 1.0F);
                    ((ItemGeometry)animatorSegments.get(0)).positionY = ((ItemGeometry)animatorSegments.get(1)).positionX = fractionAnimator.cache.getInterpolation(fraction);
                    // The added 0.49925038 equals 333/667, so this point leads the first by half
                    // the cycle; at progress 1 the input is about 0.9985.
                    fraction = fractionAnimator.cache.getInterpolation(0.49925038F + fraction);
                    ((ItemGeometry)animatorSegments.get(1)).positionY = ((ItemGeometry)animatorSegments.get(2)).positionX = fraction;
                    ((ItemGeometry)animatorSegments.get(2)).positionY = 1.0F;
                    // Colours shift one segment along, and segment 0 takes the colour for the
                    // current state. This happens once per dirty flag, and only while segment 1
                    // ends below 1.0.
                    if (fractionAnimator.dirty && ((ItemGeometry)animatorSegments.get(1)).positionY < 1.0F) {
                        ((ItemGeometry)animatorSegments.get(2)).columns = ((ItemGeometry)animatorSegments.get(1)).columns;
                        ((ItemGeometry)animatorSegments.get(1)).columns = ((ItemGeometry)animatorSegments.get(0)).columns;
                        ((ItemGeometry)animatorSegments.get(0)).columns = fractionAnimator.spec.colors[fractionAnimator.state];
                        fractionAnimator.dirty = false;
                    }

                    ((ProgressDrawable2)fractionAnimator.receiver).invalidateSelf();
                    break done;
                case 2:
                    TrimAnimationState trimState = (TrimAnimationState)target;
                    trimState.progress = (Float)value;
                    // Progress 0..1 maps to frames 0..1800.
                    frame = (int)(trimState.progress * 1800.0F);
                    Interpolator[] interpolators = trimState.interpolators;
                    ArrayList trimSegments = (ArrayList)trimState.segments;

                    for(int index = 0; index < trimSegments.size(); ++index) {
                        ItemGeometry segment = (ItemGeometry)trimSegments.get(index);
                        // Each segment uses two slots in the offsets, durations and interpolators
                        // arrays: slot 2i for its start and 2i+1 for its end. So those arrays need
                        // at least twice as many entries as there are segments.
                        int slot = index * 2;
                        // Example: frame 900, offset 300 and duration 600 give 1.0. A frame before
                        // the offset gives a negative value, which is clamped to 0.
                        float segmentFraction = ByteUtils.clamp((float)(frame - TrimAnimationState.offsets[slot]) / (float)TrimAnimationState.durations[slot], 0.0F, 1.0F);
                        segment.positionX = ByteUtils.clamp(interpolators[slot].getInterpolation(segmentFraction), 0.0F, 1.0F);
                        ++slot;
                        segmentFraction = ByteUtils.clamp((float)(frame - TrimAnimationState.offsets[slot]) / (float)TrimAnimationState.durations[slot], 0.0F, 1.0F);
                        segment.positionY = ByteUtils.clamp(interpolators[slot].getInterpolation(segmentFraction), 0.0F, 1.0F);
                    }

                    // All segments take the colour for the current state, and clearing dirty makes
                    // this happen once until the flag is set again.
                    if (trimState.dirty) {
                        Iterator iterator = trimSegments.iterator();

                        while(iterator.hasNext()) {
                            ItemGeometry item = (ItemGeometry)iterator.next();
                            item.columns = trimState.spec.colors[trimState.state];
                        }

                        trimState.dirty = false;
                    }

                    ((ProgressDrawable2)trimState.drawable).invalidateSelf();
                    break done;
                // Any type other than 0, 1 or 2 lands here.
                default:
                    ((ThumbDrawable)target).setThumbPosition((Float)value);
            }

        }
    }
}
