package app.pager;

import app.compat.view.ViewInsets;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the current page of an ItemPagerAdapter, filling the pager. Pages are switched with
 * setCurrentItem; there is no touch, scrolling or animation.
 */
public class PagerView extends ViewGroup {
    /** getItemPosition's answer for a page that keeps its position. */
    public static final int POSITION_UNCHANGED = -1;

    /** getItemPosition's answer for a page that is gone and must be made again. */
    public static final int POSITION_NONE = -2;

    public ItemPagerAdapter adapter;

    public int currentItem;

    /** What instantiateItem returned for the current page, or null when none is shown. */
    public Object currentObject;

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public PagerView(Context context) {
        super(context);
        ViewInsets.setInsetsListener(this, new ChildInsetsListener(this));
    }

    public void setAdapter(ItemPagerAdapter adapter) {
        if (this.adapter != null) {
            synchronized (this.adapter) {
                this.adapter.observer = null;
            }
            destroyCurrent();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            synchronized (adapter) {
                adapter.observer = observer;
            }
            populate();
        }
    }

    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != currentItem) {
            destroyCurrent();
            currentItem = item;
        }
        populate();
    }

    void dataSetChanged() {
        if (currentObject != null) {
            int position = adapter.getItemPosition(currentObject);
            if (position == POSITION_NONE) {
                destroyCurrent();
            } else if (position != POSITION_UNCHANGED) {
                currentItem = position;
            }
        }
        populate();
    }

    void destroyCurrent() {
        if (currentObject != null) {
            adapter.destroyItem(this, currentItem, currentObject);
            currentObject = null;
        }
    }

    /**
     * Makes the current page if it is missing, and shows only the children that are its view.
     */
    void populate() {
        int count = adapter.getCount();
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (currentObject == null && count > 0) {
            currentObject = adapter.instantiateItem(this, currentItem);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean page = currentObject != null && adapter.isViewFromObject(child, currentObject);
            child.setVisibility(page ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
