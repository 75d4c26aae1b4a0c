package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the outside list view: a ViewGroup of item views. A() counts them.
 */
public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public int A() {
        return getChildCount();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int height = getChildAt(i).getMeasuredHeight();
            getChildAt(i).layout(0, top, r - l, top + height);
            top += height;
        }
    }
}
