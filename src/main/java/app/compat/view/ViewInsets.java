package app.compat.view;

import android.view.View;

/**
 * Window insets calls on a view, through WindowInsetsData.
 */
public final class ViewInsets {
    private ViewInsets() {
    }

    /**
     * The view's own onApplyWindowInsets, whatever listener it has.
     */
    public static WindowInsetsData applyInsets(View v, WindowInsetsData insets) {
        return new WindowInsetsData(v.onApplyWindowInsets(insets.insets));
    }

    /**
     * Dispatches to the view as its parent would: its listener if it has one, then its children.
     */
    public static WindowInsetsData dispatchInsets(View v, WindowInsetsData insets) {
        return new WindowInsetsData(v.dispatchApplyWindowInsets(insets.insets));
    }

    public static void setInsetsListener(View v, InsetsListener listener) {
        v.setOnApplyWindowInsetsListener(
                (view, insets) -> listener.onApplyWindowInsets(view, new WindowInsetsData(insets)).insets);
    }
}
