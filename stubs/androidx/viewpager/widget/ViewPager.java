package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.PageAdapter;
import unnamed.ProgressListener2;

/**
 * Shrunk ViewPager on a plain ViewGroup: the adapter's pages fill the pager and only the current
 * one is visible. A horizontal fling moves one page; the listener hears every selection.
 */
public class ViewPager extends ViewGroup {
    public PageAdapter adapter;
    /** The page objects the adapter instantiated, by position. */
    public final ArrayList<Object> pages = new ArrayList<>();
    public int currentItem;
    /** onStart: scroll state, onProgress: scrolled, onFinish: page selected. */
    public ProgressListener2 listener;
    /** True until the first layout (mFirstLayout); page changes never animate here anyway. */
    public boolean F = true;
    public final GestureDetector flingDetector;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY))
                    return false;
                t(currentItem + (velocityX < 0 ? 1 : -1), (int) velocityX, true, false);
                return true;
            }
        });
    }

    /** Drops the pages of the old adapter and builds those of the new one. */
    public void setAdapter(PageAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.startUpdate(this);
            for (int i = 0; i < pages.size(); i++)
                this.adapter.destroyItem(this, i, pages.get(i));
            this.adapter.finishUpdate(this);
            pages.clear();
            removeAllViews();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null)
            populate();
    }

    public PageAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        t(item, 0, !F, false);
    }

    public void setOnPageChangeListener(ProgressListener2 listener) {
        this.listener = listener;
    }

    /**
     * setCurrentItemInternal: clamps the item to the pages, shows it and tells the listener. An
     * item equal to the current one is applied again only when always is set.
     */
    public final void t(int item, int velocity, boolean smoothScroll, boolean always) {
        if (adapter == null || pages.isEmpty())
            return;
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem && !always)
            return;
        currentItem = item;
        showCurrent();
        // The page changes at once, so the pager never leaves the idle scroll state.
        if (listener != null) {
            listener.onFinish(item);
            listener.onProgress(0f, item, 0);
        }
    }

    /** Instantiates every page of the adapter. */
    public final void populate() {
        adapter.startUpdate(this);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++)
            pages.add(adapter.instantiateItem(this, i));
        adapter.finishUpdate(this);
        showCurrent();
    }

    /** Makes the views of the current page visible and hides the others. */
    public final void showCurrent() {
        Object current = pages.isEmpty() ? null : pages.get(currentItem);
        adapter.setPrimaryItem(this, currentItem, current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(current != null && adapter.isViewFromObject(child, current) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null && !pages.isEmpty()) {
            Object current = pages.get(currentItem);
            child.setVisibility(adapter.isViewFromObject(child, current) ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return flingDetector.onTouchEvent(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return flingDetector.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(childWidth, childHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        F = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
