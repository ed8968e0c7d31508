package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

/** Constant state shared by {@link FocusRingDrawable} instances. */
public final class FocusRingState extends Drawable.ConstantState {

	/** Optional delegate whose changing configurations are merged into this state's. */
	@Nullable
	public Drawable.ConstantState delegateState;

	/**
	 * Merged with the delegate's configurations in getChangingConfigurations.
	 */
	public int changingConfigurations = 0;

	public boolean tintEnabled = false;
	public boolean hasCustomColor = false;

	/**
	 * Integer.MIN_VALUE here, and Float.NaN for the floats below, are the initial values. The copy
	 * constructor carries them over unchanged.
	 */
	public int focusRingColor = Integer.MIN_VALUE;
	public int strokeColor = Integer.MIN_VALUE;
	public int strokeWidth = Integer.MIN_VALUE;
	public int cornerRadius = Integer.MIN_VALUE;

	public int insetLeft = Integer.MIN_VALUE;
	public int insetTop = Integer.MIN_VALUE;
	public int insetRight = Integer.MIN_VALUE;
	public int insetBottom = Integer.MIN_VALUE;

	public int measuredWidth;
	public int measuredHeight;

	public int shadowColor = Integer.MIN_VALUE;
	public float shadowRadius = Float.NaN;
	public float scale = Float.NaN;
	public float rotation = Float.NaN;
	public float pivotX = Float.NaN;
	public float pivotY = Float.NaN;

	public int gravity = Integer.MIN_VALUE;

	@Nullable
	public ShapeAppearance shapeModel;

	@Nullable
	public Rect padding;

	@NonNull
	public int[] stateSet;

	/** Creates a new {@link Drawable.ConstantState}, copying the provided source if there is one. */
	public FocusRingState(@Nullable FocusRingState orig) {
		this.shapeModel = null;
		// The measured size starts at Integer.MIN_VALUE here. It is overwritten only when a source
		// state is copied.
		this.measuredWidth = Integer.MIN_VALUE;
		this.measuredHeight = Integer.MIN_VALUE;
		this.padding = null;
		// This is the default state set. A copy replaces it with its own array, so the two states
		// never share it.
		this.stateSet = FocusRingDrawable.A;

		if (orig != null) {
			this.delegateState = orig.delegateState;
			this.changingConfigurations = orig.changingConfigurations;
			this.tintEnabled = orig.tintEnabled;
			this.focusRingColor = orig.focusRingColor;
			this.hasCustomColor = orig.hasCustomColor;
			this.strokeColor = orig.strokeColor;
			this.strokeWidth = orig.strokeWidth;
			this.cornerRadius = orig.cornerRadius;
			this.insetLeft = orig.insetLeft;
			this.scale = orig.scale;
			this.insetTop = orig.insetTop;
			this.rotation = orig.rotation;
			this.insetRight = orig.insetRight;
			this.pivotX = orig.pivotX;
			this.insetBottom = orig.insetBottom;
			this.pivotY = orig.pivotY;
			this.shadowColor = orig.shadowColor;
			this.shadowRadius = orig.shadowRadius;
			this.gravity = orig.gravity;
			this.measuredWidth = orig.measuredWidth;
			this.measuredHeight = orig.measuredHeight;

			final ShapeAppearance shape = orig.shapeModel;
			if (shape instanceof ShapeAppearanceModel) {
				// Defensive copy so the new state never shares the source's shape.
				this.shapeModel = ((ShapeAppearanceModel) shape).toBuilder().build();
			} else if (shape instanceof StateListShape) {
				// Copy the state list; an empty list yields no shape.
				final StateListShape source = (StateListShape) shape;
				final StateListShapeBuilder builder = new StateListShapeBuilder();
				builder.stateCount = source.stateCount;
				builder.defaultShape = source.defaultShape;
				builder.stateSpecs = new int[source.stateSpecs.length][];
				builder.shapeModels = new ShapeAppearanceModel[source.shapeModels.length];
				// Only the first stateCount entries are copied, and the arrays keep the source's
				// length, so any slots past the count stay null. The inner spec arrays and
				// ShapeAppearanceModel entries are still shared with the source.
				System.arraycopy(source.stateSpecs, 0, builder.stateSpecs, 0, builder.stateCount);
				System.arraycopy(source.shapeModels, 0, builder.shapeModels, 0, builder.stateCount);
				this.shapeModel = builder.stateCount != 0 ? new StateListShape(builder) : null;
			} else {
				// A null shape, or any other ShapeAppearance kind, is shared by reference.
				this.shapeModel = shape;
			}

			if (orig.padding != null) {
				// This gives the copy its own Rect, so changing one state's padding leaves the
				// other's alone.
				this.padding = new Rect(orig.padding);
			}

			this.stateSet = Arrays.copyOf(orig.stateSet, orig.stateSet.length);
		}
	}

	@Override
	public Drawable newDrawable() {
		// No Resources are passed, so the drawable is built from this state alone.
		return new FocusRingDrawable(this, null);
	}

	@NonNull
	@Override
	public Drawable newDrawable(Resources res) {
		return new FocusRingDrawable(this, res);
	}

	@Override
	public int getChangingConfigurations() {
		// The delegate's bits are OR-ed in, so a change that affects either state is reported.
		return this.changingConfigurations
				| (delegateState != null
				? delegateState.getChangingConfigurations() : 0);
	}
}
