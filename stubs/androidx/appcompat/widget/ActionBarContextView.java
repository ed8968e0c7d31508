package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.OverflowMenuPopup;
import unnamed.ViewAnimatorWrapper;

/**
 * Shrunk ActionBarContextView: the bar of an action mode, showing its title and subtitle or a
 * custom view, on a horizontal LinearLayout.
 */
public class ActionBarContextView extends LinearLayout {
    /** The overflow popup of the mode's menu, or null. */
    public OverflowMenuPopup n;
    /** The close button, or null when the bar has none. */
    public View u;
    /** The visibility fade in progress, or null. */
    public ViewAnimatorWrapper p;
    /** Whether the title may be dropped when space is short. */
    public boolean C;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public TextView titleView;
    public TextView subtitleView;

    public ActionBarContextView(Context context) {
        this(context, null);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A fade starts: the bar becomes visible. */
    public static void a(ActionBarContextView view) {
        view.setVisibility(VISIBLE);
    }

    /** A fade ended: the bar takes its final visibility. */
    public static void b(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        initTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        initTitle();
    }

    public void setTitleOptional(boolean titleOptional) {
        if (titleOptional != C)
            requestLayout();
        C = titleOptional;
    }

    /** Replaces the title views with the custom view; null brings the title back. */
    public void setCustomView(View view) {
        if (customView != null)
            removeView(customView);
        customView = view;
        if (view != null) {
            removeAllViews();
            titleView = null;
            subtitleView = null;
            addView(view);
        } else {
            initTitle();
        }
        requestLayout();
    }

    /** Shows the title and subtitle, creating their views on first use. */
    public final void initTitle() {
        if (customView != null)
            return;
        if (titleView == null) {
            titleView = new TextView(getContext());
            subtitleView = new TextView(getContext());
            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(VERTICAL);
            texts.addView(titleView);
            texts.addView(subtitleView);
            addView(texts);
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
    }

    /** killMode: the bar drops its views and the custom view. */
    public final void e() {
        removeAllViews();
        customView = null;
        titleView = null;
        subtitleView = null;
    }
}
