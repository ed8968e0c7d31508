/*
 * Describes a rectangle shape by four corner treatments, four corner sizes and four edge
 * treatments, and builds it from Android theme attributes. createFromAttributes resolves the
 * shapeAppearance style plus an optional overlay into a themed context. createFromTypedArray then
 * reads corner families and sizes into a ShapeAppearanceModelBuilder, with per-corner values
 * falling back to shared ones. Derived copies go through toBuilder, which copies all twelve fields
 * into a builder whose build produces the new model. isRoundRectFor decides whether the shape
 * reduces to a plain rounded rectangle for given bounds.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel implements ShapeAppearance {
   /**
    * Corner treatments, each paired with the matching size field below. isRoundRectFor needs all
    * four to be ArcCornerTreatment.
    */
   public AppInfo topLeftCorner;
   public AppInfo topRightCorner;
   public AppInfo bottomRightCorner;
   public AppInfo bottomLeftCorner;
   public CornerSize topLeftCornerSize;
   public CornerSize topRightCornerSize;
   public CornerSize bottomRightCornerSize;
   public CornerSize bottomLeftCornerSize;
   /**
    * Edge treatments. isRoundRectFor dereferences all four, so they must be non-null when it runs.
    */
   public EdgeTreatment topEdge;
   public EdgeTreatment rightEdge;
   public EdgeTreatment bottomEdge;
   public EdgeTreatment leftEdge;

   public static ShapeAppearanceModelBuilder createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // Corners with no size in any attribute end up with a zero radius.
      AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0.0F);
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
      int shapeAppearanceResId = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
      int shapeAppearanceOverlayResId = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
      // Recycled once both ids are read, before the themed lookup opens a second TypedArray.
      attributes.recycle();
      Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
      if (shapeAppearanceOverlayResId != 0) {
         // Passing true lets the overlay's values replace ones already set by the base shape
         // appearance style.
         themedContext.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
      }

      // The array is recycled inside createFromTypedArray, so nothing here touches it afterwards.
      return createFromTypedArray(themedContext.obtainStyledAttributes(R.styleable.ShapeAppearance), defaultCornerSize);
   }

   public static ShapeAppearanceModelBuilder createFromTypedArray(TypedArray array, AbsoluteCornerSize defaultCornerSize) {
      ShapeAppearanceModelBuilder builder;
      try {
         // Family 0 applies when neither the shared nor the per-corner family is set. Each
         // corner's family falls back to the shared one.
         int cornerFamily = array.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
         int cornerFamilyTopLeft = array.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
         int cornerFamilyTopRight = array.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
         int cornerFamilyBottomRight = array.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
         int cornerFamilyBottomLeft = array.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
         // Sizes cascade the same way: per-corner, then shared, then the default. For example,
         // cornerSize 8dp with only cornerSizeTopLeft 50% gives a top-left of 50% and 8dp in
         // pixels for the other three corners.
         CornerSize cornerSize = getCornerSize(array, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
         CornerSize cornerSizeTopLeft = getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
         CornerSize cornerSizeTopRight = getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
         CornerSize cornerSizeBottomRight = getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
         CornerSize cornerSizeBottomLeft = getCornerSize(array, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
         // Only corners are set here; edge treatments keep whatever the builder starts with.
         builder = new ShapeAppearanceModelBuilder();
         builder.topLeftCorner = ShapeUtils.ruleForFamily(cornerFamilyTopLeft);
         builder.topLeftCornerSize = cornerSizeTopLeft;
         builder.topRightCorner = ShapeUtils.ruleForFamily(cornerFamilyTopRight);
         builder.topRightCornerSize = cornerSizeTopRight;
         builder.bottomRightCorner = ShapeUtils.ruleForFamily(cornerFamilyBottomRight);
         builder.bottomRightCornerSize = cornerSizeBottomRight;
         builder.bottomLeftCorner = ShapeUtils.ruleForFamily(cornerFamilyBottomLeft);
         builder.bottomLeftCornerSize = cornerSizeBottomLeft;
      } finally {
         // Recycled even when a read throws.
         array.recycle();
      }

      return builder;
   }

   public static CornerSize getCornerSize(TypedArray array, int index, CornerSize defaultValue) {
      // peekValue returns null for an unset attribute, which yields the default.
      TypedValue value = array.peekValue(index);
      if (value != null) {
         int type = value.type;
         // dimension value
         if (type == 5) {
            // Rounded to whole pixels for the current display; for example, 4dp at density 2.0
            // gives 8.
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
         }

         // fraction value
         if (type == 6) {
            // With a base of 1 the fraction becomes a plain ratio, so 50% gives 0.5.
            return new PercentSizeRule(value.getFraction(1.0F, 1.0F));
         }
      }

      // Any other value type, such as a plain integer, also yields the default.
      return defaultValue;
   }

   @Override
   public final boolean isRoundRect() {
      // Constant false; the bounds-aware check is isRoundRectFor.
      return false;
   }

   public final boolean isRoundRectFor(RectF bounds) {
      // Comparing with getClass rejects subclasses of EdgeTreatment, so any custom edge
      // disqualifies the shape.
      boolean hasDefaultEdges = this.leftEdge.getClass().equals(EdgeTreatment.class)
            && this.rightEdge.getClass().equals(EdgeTreatment.class)
            && this.topEdge.getClass().equals(EdgeTreatment.class)
            && this.bottomEdge.getClass().equals(EdgeTreatment.class);
      // Sizes are resolved against the given bounds, since computeSize takes them, and are
      // compared with exact float equality.
      float cornerSize = this.topLeftCornerSize.computeSize(bounds);
      boolean cornersSameSize = this.topRightCornerSize.computeSize(bounds) == cornerSize
            && this.bottomLeftCornerSize.computeSize(bounds) == cornerSize
            && this.bottomRightCornerSize.computeSize(bounds) == cornerSize;
      // Corners are tested with instanceof, so unlike edges, subclasses of ArcCornerTreatment
      // still qualify.
      return hasDefaultEdges && cornersSameSize
            && this.topRightCorner instanceof ArcCornerTreatment
            && this.topLeftCorner instanceof ArcCornerTreatment
            && this.bottomRightCorner instanceof ArcCornerTreatment
            && this.bottomLeftCorner instanceof ArcCornerTreatment;
   }

   public final ShapeAppearanceModelBuilder toBuilder() {
      // Fields are copied by reference, so the builder shares the same treatment and size objects.
      ShapeAppearanceModelBuilder builder = new ShapeAppearanceModelBuilder(0);
      builder.topLeftCorner = this.topLeftCorner;
      builder.topRightCorner = this.topRightCorner;
      builder.bottomRightCorner = this.bottomRightCorner;
      builder.bottomLeftCorner = this.bottomLeftCorner;
      builder.topLeftCornerSize = this.topLeftCornerSize;
      builder.topRightCornerSize = this.topRightCornerSize;
      builder.bottomRightCornerSize = this.bottomRightCornerSize;
      builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
      builder.topEdge = this.topEdge;
      builder.rightEdge = this.rightEdge;
      builder.bottomEdge = this.bottomEdge;
      builder.leftEdge = this.leftEdge;
      return builder;
   }

   @Override
   public final ShapeAppearanceModel withCornerSize(float cornerSize) {
      ShapeAppearanceModelBuilder builder = this.toBuilder();
      // Each corner gets its own AbsoluteCornerSize, while families and edges stay as they were.
      builder.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
      builder.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
      builder.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
      builder.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
      return builder.build();
   }

   @Override
   public final ShapeAppearanceModel withEdgeTreatment() {
      // Returns this same object, unchanged.
      return this;
   }

   @Override
   public final ShapeAppearanceModel withTransformation(int[] state) {
      // The state array is ignored and the same model is returned.
      return this;
   }

   @Override
   public final String toString() {
      // Sizes appear clockwise from top-left, as [tl, tr, br, bl].
      return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomRightCornerSize + ", " + this.bottomLeftCornerSize + "]";
   }
}
