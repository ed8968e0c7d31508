/*
 * Array adapter for a tinted auto-complete view that highlights the row whose text equals the
 * owner's current text. updateColors derives two colour lists from the owner's tintList and
 * tintColor: a ripple list and a background tint list. getView gives the matching row a tintColor
 * background, wrapped in a ripple with an optional focus ring when a ripple list exists. The lists
 * are computed only when updateColors runs, which the constructor does once.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

public final class TintedArrayAdapter extends ArrayAdapter {
    public ColorStateList textColor;
    public ColorStateList rippleColor;
    public final TintedAutoCompleteTextView owner;

    public TintedArrayAdapter(TintedAutoCompleteTextView owner, Context context, int resId, String[] objects) {
        super(context, resId, objects);
        this.owner = owner;
        this.updateColors();
    }

    public final void updateColors() {
        ColorStateList rippleColor = null;
        int[][] states;
        int[] colors;
        if(this.owner.tintList != null) {
            states = new int[][]{{android.R.attr.state_pressed}, new int[0]};
            // The empty state set matches every remaining state, so the ripple colour is the
            // pressed colour of tintList and 0 (fully transparent) otherwise.
            colors = new int[]{this.owner.tintList.getColorForState(states[0], 0), 0};
            rippleColor = new ColorStateList(states, colors);
        }

        this.rippleColor = rippleColor;
        ColorStateList colorList = null;
        // Needs both a non-zero tintColor and a tintList; otherwise textColor stays null.
        if(this.owner.tintColor != 0 && this.owner.tintList != null) {
            states = new int[][]{{android.R.attr.state_selected, -android.R.attr.state_pressed}, {android.R.attr.state_hovered, -android.R.attr.state_pressed}, new int[0]};
            // Selected or hovered rows that are not pressed get the list colour combined with
            // tintColor by ColorUtils.blendColors, and every other state falls back to plain
            // tintColor.
            colors = new int[]{ColorUtils.blendColors(this.owner.tintList.getColorForState(states[0], 0), this.owner.tintColor), ColorUtils.blendColors(this.owner.tintList.getColorForState(states[1], 0), this.owner.tintColor), this.owner.tintColor};
            colorList = new ColorStateList(states, colors);
        }

        this.textColor = colorList;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Drawable drawable = null;
        View view = super.getView(position, convertView, parent);
        if((view instanceof TextView)) {
            TextView textView = (TextView)view;
            // Only an exact text match, and only with a non-zero tintColor, gets a background.
            if(this.owner.getText().toString().contentEquals(textView.getText()) && this.owner.tintColor != 0) {
                drawable = new ColorDrawable(this.owner.tintColor);
                if(this.rippleColor != null) {
                    // textColor serves as the tint list of the background ColorDrawable, not of
                    // the text.
                    drawable.setTintList(this.textColor);
                    RippleDrawable ripple = new RippleDrawable(this.rippleColor, drawable, null);
                    Context context = this.getContext();
                    FocusRingDrawable focusRing = null;
                    // The focus ring is layered in only when the theme enables focus rings; its
                    // callback is the ripple so that its redraws go through the ripple.
                    if(CryptoUtil.getBooleanAttr(context.getTheme(), MaterialAttrs.focusRingsEnabled, false)) {
                        focusRing = new FocusRingDrawable(context, FocusRingDrawable.z);
                        ripple.addLayer(focusRing);
                        focusRing.setCallback(ripple);
                    }

                    if(focusRing != null) {
                        focusRing.y.stateSet = this.owner.focusRingStates;
                    }

                    drawable = ripple;
                }
            }

            // Non-matching rows get a null background, which clears any highlight left on a
            // recycled convertView.
            textView.setBackground(drawable);
        }

        return view;
    }
}
