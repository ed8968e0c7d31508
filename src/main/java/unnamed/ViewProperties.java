/*
 * Holds alpha, visibility, visibility mode and motion progress for a view, and fills them from the
 * layout attributes of the PropertySet styleable.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewProperties {
    public float alpha;
    public float motionProgress;
    public int visibility;
    public int visibilityMode;

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PropertySet);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // Only attributes present in the set are visited, and each read uses the field's current
        // value as its default, so absent attributes leave earlier values intact.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.PropertySet_android_alpha) {
                this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
            } else if (index == R.styleable.PropertySet_android_visibility) {
                this.visibility = obtainStyledAttributes.getInt(index, this.visibility);
                // The raw enum index from XML is translated through VisibilityTable.values, so the
                // stored value is the table entry, not the attribute value.
                this.visibility = VisibilityTable.values[this.visibility];
            } else if (index == R.styleable.PropertySet_visibilityMode) {
                this.visibilityMode = obtainStyledAttributes.getInt(index, this.visibilityMode);
            } else if (index == R.styleable.PropertySet_motionProgress) {
                this.motionProgress = obtainStyledAttributes.getFloat(index, this.motionProgress);
            }
        }
        // The TypedArray is recycled after the loop and must not be read after this.
        obtainStyledAttributes.recycle();
    }
}
