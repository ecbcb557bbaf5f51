/*
 * A minimal pager that creates a page through the PagerAdapter only when its position becomes
 * current, caches it by position, and never destroys it. populate runs the adapter's update cycle
 * for the current position. Measure then shows the child whose view belongs to the current page
 * and hides the rest. Both visible pages get the whole area inside the padding.
 */
package com.stone.dudufreightshipper.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager that creates a page only when it is selected (no off-screen preloading). Pages made
 * once are kept; only the current one is shown. No swiping: the page changes by setCurrentItem.
 */
public class NoPreloadViewPager extends ViewGroup {

    private PagerAdapter mAdapter;
    private int mCurItem;
    /**
     * Adapter items keyed by position; an entry stays for the pager's life unless setAdapter is
     * called.
     */
    private final SparseArray<Object> mItems = new SparseArray<>();
    private OnPageChangeListener mListener;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        // Clearing the cache makes the new adapter create its own pages; the old adapter's items
        // are not passed back to it.
        mItems.clear();
        mCurItem = 0;
        populate();
    }

    public void setCurrentItem(int item) {
        // Out-of-range positions and calls made before an adapter is set are ignored.
        if (mAdapter == null || item < 0 || item >= mAdapter.getCount()) {
            return;
        }
        // Selecting the page already shown still runs populate but does not call the listener.
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed && mListener != null) {
            mListener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    private void populate() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // startUpdate and finishUpdate bracket instantiateItem; fragment-based adapters commit
        // their transaction in finishUpdate, which is when a page's fragment gets added.
        mAdapter.startUpdate(this);
        Object item = mItems.get(mCurItem);
        if (item == null) {
            item = mAdapter.instantiateItem(this, mCurItem);
            mItems.put(mCurItem, item);
        }
        // setPrimaryItem marks the current page, which fragment adapters use to flag the visible
        // fragment.
        mAdapter.setPrimaryItem(this, mCurItem, item);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pages' views may be added later by their owner (a fragment's view), so the current one
        // is picked out at each measure.
        Object current = mAdapter == null ? null : mItems.get(mCurItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int visibility = current != null && mAdapter.isViewFromObject(child, current) ? VISIBLE : GONE;
            if (child.getVisibility() != visibility) {
                child.setVisibility(visibility);
            }
        }
        // getDefaultSize with a minimum of 0 takes the parent's size for AT_MOST and EXACTLY specs
        // and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Example: width 1080 with 16 px padding on each side gives children an exact 1048 px.
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Pages are not offset by position; each visible child sits at the top-left
                // padding corner.
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    /**
     * Only onPageSelected is called by this pager; the scroll callbacks exist for listeners
     * written against a pager that scrolls.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
