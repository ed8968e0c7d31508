package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Constraints of one view in a constraint set: its layout, motion, view properties, transform
 * and custom attributes, read from the attributes of a Constraint (or Guideline, Barrier,
 * ConstraintOverride) element.
 */
public final class ConstraintEntry {
    /** Namespace of the app's own attributes. */
    public static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    public int viewId = -1;
    /** Set for a ConstraintOverride element: only the attributes it gives are meant to change. */
    public boolean override;
    public final Layout layout = new Layout();
    public final Motion motion = new Motion();
    public final ViewProperties propertySet = new ViewProperties();
    public final Transform transform = new Transform();
    /** Custom attributes by name. */
    public final HashMap<String, CustomAttribute> customAttributes = new HashMap<>();

    /** Size, orientation and kind of the view. */
    public static final class Layout {
        // Sorted by id, as obtainStyledAttributes requires.
        public static final int[] ATTRS = {android.R.attr.orientation, android.R.attr.layout_width,
                android.R.attr.layout_height};

        public int width;
        public int height;
        /** -1 when not given, else 0 horizontal or 1 vertical. */
        public int orientation = -1;
        public boolean isGuideline;
        /** 1 for a barrier. */
        public int helperType = -1;

        /** Reads the attributes present; missing ones keep their values. */
        public void fillFromAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            orientation = a.getInt(0, orientation);
            if (a.hasValue(1)) {
                width = a.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (a.hasValue(2)) {
                height = a.getLayoutDimension(2, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            a.recycle();
        }
    }

    /** How the view moves in a motion layout. */
    public static final class Motion {
        public String transitionEasing;
        public int pathMotionArc = -1;
        public float motionStagger = Float.NaN;

        /** Reads the app attributes present; missing ones keep their values. */
        public void fillFromAttributes(Context context, AttributeSet attrs) {
            String easing = attrs.getAttributeValue(APP_NAMESPACE, "transitionEasing");
            if (easing != null) {
                transitionEasing = easing;
            }
            pathMotionArc = attrs.getAttributeIntValue(APP_NAMESPACE, "pathMotionArc", pathMotionArc);
            motionStagger = attrs.getAttributeFloatValue(APP_NAMESPACE, "motionStagger", motionStagger);
        }
    }

    /** Rotation, scale, translation and elevation of the view. */
    public static final class Transform {
        // Sorted by id, as obtainStyledAttributes requires.
        public static final int[] ATTRS = {android.R.attr.translationX, android.R.attr.translationY,
                android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation,
                android.R.attr.rotationX, android.R.attr.rotationY, android.R.attr.translationZ,
                android.R.attr.elevation};

        public float translationX;
        public float translationY;
        public float scaleX = 1.0f;
        public float scaleY = 1.0f;
        public float rotation;
        public float rotationX;
        public float rotationY;
        public float elevation;
        public float translationZ;

        /** Reads the attributes present; missing ones keep their values. */
        public void fillFromAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            translationX = a.getDimension(0, translationX);
            translationY = a.getDimension(1, translationY);
            scaleX = a.getFloat(2, scaleX);
            scaleY = a.getFloat(3, scaleY);
            rotation = a.getFloat(4, rotation);
            rotationX = a.getFloat(5, rotationX);
            rotationY = a.getFloat(6, rotationY);
            translationZ = a.getDimension(7, translationZ);
            elevation = a.getDimension(8, elevation);
            a.recycle();
        }
    }
}
