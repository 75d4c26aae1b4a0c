/*
 * Applies window insets to a pager container, then passes what is left to each child and returns,
 * per side, the smallest inset that the container or any child reported. If the insets are already
 * consumed, nothing is sent to the children. The insets Rect is reused as scratch space on every
 * call, so it holds only the last result.
 */
package app.pager;

import app.compat.view.InsetsListener;
import app.compat.view.ViewInsets;
import app.compat.view.WindowInsetsData;

import android.graphics.Rect;
import android.view.View;

public class ChildInsetsListener implements InsetsListener {
    public final PagerView container;

    public final Rect insets;

    public ChildInsetsListener(PagerView container) {
        this.container = container;
        this.insets = new Rect();
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View v, WindowInsetsData insets) {
        WindowInsetsData rootInsets = ViewInsets.applyInsets(v, insets);
        if (rootInsets.isConsumed()) {
            return rootInsets;
        }
        // Hand the insets to every child and keep the smallest value of each side
        Rect m = this.insets;
        m.left = rootInsets.getLeft();
        m.top = rootInsets.getTop();
        m.right = rootInsets.getRight();
        m.bottom = rootInsets.getBottom();
        for (int i = 0, count = container.getChildCount(); i < count; ++i) {
            WindowInsetsData childInsets = ViewInsets.dispatchInsets(container.getChildAt(i), rootInsets);
            m.left = Math.min(childInsets.getLeft(), m.left);
            m.top = Math.min(childInsets.getTop(), m.top);
            m.right = Math.min(childInsets.getRight(), m.right);
            m.bottom = Math.min(childInsets.getBottom(), m.bottom);
        }
        // Example: the container leaves top 48, child A returns top 0 and child B returns top 48,
        // so the returned top is 0. With no children, the container's own values come back
        // unchanged.
        return rootInsets.replaceInsets(m.left, m.top, m.right, m.bottom);
    }
}
