/*
 * LinearLayout layout parameters whose four constructors each forward to the matching
 * LinearLayout.LayoutParams constructor. They build from XML attributes, from another params
 * object, from margin params, or from an explicit width and height.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExtendedLayoutParams extends LinearLayout.LayoutParams {
   public ExtendedLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }

   public ExtendedLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }

   public ExtendedLayoutParams(int width, int height) {
      super(width, height);
   }
}
