package com.dortavan.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

import unnamed.BaseFragment;
import unnamed.Logger3;
import unnamed.PageAdapter;
import unnamed.ProgressListener2;
import unnamed.StringHelper;
import unnamed.StringResourceIds;
import unnamed.TabClickListener;
import unnamed.TabColorizer;
import unnamed.TabIndicatorLayout;
import unnamed.TabPageChangeListener;
import unnamed.TabPagerAdapter;
import unnamed.TabViewListener;
import unnamed.ViewListenerHelper;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p/>
 * To use the component, simply add it to your view hierarchy. Then call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p/>
 * The colors can be customized via {@link #setSelectedIndicatorColors(int...)} or via a
 * {@link TabColorizer} which provides you complete control over which color is used for any
 * individual position.
 */
@SuppressWarnings("unused")
public class SlidingTabLayout extends HorizontalScrollView {
    public static final int initialTabIndex = 0;
    /** setViewPager always builds this many tabs: rewards and billing. */
    public static final int TAB_COUNT = 2;
    public final TabIndicatorLayout tabStrip;
    public final int tabTitleOffset;

    public ViewPager viewPager;
    public ProgressListener2 pageChangeListener;


    public SlidingTabLayout(final Context context) {
        this(context, null);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the tab strip once. Tabs are only added later, by setViewPager.
     */
    public SlidingTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        final float density = getResources().getDisplayMetrics().density; //NON-NLS
        // Title offset is 24dp in pixels, truncated: density 2.0 gives 48px. scrollToTab subtracts
        // it so part of the previous tab stays visible.
        tabTitleOffset = (int) (density * 24.0f);

        tabStrip = new TabIndicatorLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        return;
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     */
    public void setCustomTabColorizer(final TabColorizer tabColorizer) {
        tabStrip.colorProvider = tabColorizer;
        tabStrip.invalidate();
        return;
    }

    /**
     * Drops the custom {@link TabColorizer}; the given divider colors are not applied.
     */
    public void setDividerColors(final int... colors) {
        tabStrip.colorProvider = null;
        tabStrip.invalidate();
    }

    /**
     * Set the {@link ProgressListener2} to be notified of page changes.
     */
    public void setOnPageChangeListener(ProgressListener2 pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Sets the colors to be used for indicating the selected tab and drops the custom {@link TabColorizer}.
     *
     * @param colors
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.colorProvider = null;
        tabStrip.colorsHolder.colors = colors;
        tabStrip.invalidate();
    }

    /**
     * Set the {@link ViewPager} to host the contents of the tabs and create one title tab for each of the two pages.
     *
     * @param viewPager The {@link ViewPager} to host the contents of the tabs.
     */
    public void setViewPager(final ViewPager viewPager) {
        // Clears old tabs first, so calling this again does not duplicate them. With a null pager
        // the strip is left empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // The pager keeps a single listener set this way, so any listener set earlier on it is
            // replaced.
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

            final PageAdapter adapter = viewPager.getAdapter();
            // One click listener is shared by both tabs.
            final TabClickListener clickListener = new TabClickListener(this, (byte) 4);
            final int currentItem = viewPager.getCurrentItem();

            // Always builds exactly two tabs, whatever count the adapter reports.
            for (int i = 0; i < 2; i++) {
                final Context context = getContext();
                final TextView tabView = new TextView(context);
                tabView.setGravity(Gravity.CENTER);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                tabView.setTypeface(Typeface.DEFAULT_BOLD);
                tabView.setTextColor(Color.WHITE);

                final TypedValue outValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                tabView.setBackgroundResource(outValue.resourceId);
                tabView.setAllCaps(true);

                // Padding is 16dp, truncated: density 3.0 gives 48px on every side.
                final int padding = (int) (getResources().getDisplayMetrics().density * 16.0f);
                tabView.setPadding(padding, padding, padding, padding);

                // tabView is always a TextView, so this always yields tabView itself.
                final TextView tabTitleView = TextView.class.isInstance(tabView) ? tabView : null;
                // The adapter must be a TabPagerAdapter. Any other type throws ClassCastException,
                // and a null adapter throws NullPointerException.
                final BaseFragment fragment = ((TabPagerAdapter) adapter).fragment;
                final String title;
                if (i == 0) {
                    // Titles are upper-cased with the device default locale.
                    title = fragment.getString(StringResourceIds.frag_title_rewards).toUpperCase(Locale.getDefault());
                } else if (i == 1) {
                    title = fragment.getString(StringResourceIds.frag_title_billing).toUpperCase(Locale.getDefault());
                } else {
                    // Only reached if the loop runs past two titles. It returns with the tabs
                    // added so far and without the strip listener.
                    Logger3.error(StringHelper.prefixed(i, "FixMe: idx="));
                    return;
                }
                tabTitleView.setText(title);

                tabView.setOnClickListener(clickListener);
                // Only the tab matching the pager's current item starts selected. A current item
                // of 2 or more selects none.
                tabView.setSelected(i == currentItem);
                tabView.setAccessibilityDelegate(new TabViewListener(this, (byte) 0));
                tabStrip.addView(tabView);
            }

            // Attached after both tabs are added.
            tabStrip.setAccessibilityDelegate(new TabViewListener(this, (byte) 1));
        }
        return;
    }

    /**
     * Scroll to the selected tab, position the tab to appear on the left-most position.
     */
    public final void scrollToTab(final int position, final int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Calls made before any tabs exist, or with an out-of-range position, do nothing.
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
            return;
        }

        final View selectedChild = tabStrip.getChildAt(position);
        if (selectedChild == null) {
            return;
        }

        final int x = selectedChild.getLeft() + positionOffset;

        // Now, check if we're some tab after the first one or if there's some offset, if so move with a little
        // padding in order for the previous tab to be seen too
        int scrollAmount = x;
        // Only the first tab with no offset scrolls to its exact left edge. Example: left 300,
        // offset 0, position 1, tabTitleOffset 48 gives 252.
        if (position > 0 || positionOffset > 0) {
            scrollAmount -= tabTitleOffset;
        }

        // HorizontalScrollView clamps this value to the scrollable range.
        scrollTo(scrollAmount, 0);

        return;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restores the scroll position for the current page on attach. Does nothing if
        // setViewPager was never given a pager.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
        return;
    }
}
