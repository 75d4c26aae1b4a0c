/*
 * Exposes a WindowInsets as plain left, top, right and bottom numbers taken from the system window
 * insets, and builds changed copies, so callers pass one wrapper type around.
 */
package app.compat.view;

import android.view.WindowInsets;

/**
 * Wraps WindowInsets; the sides are the system window insets.
 */
public class WindowInsetsData {
    /**
     * ViewInsets reads this field to hand the platform object back to View calls.
     */
    public final WindowInsets insets;

    public WindowInsetsData(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }

    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    /**
     * Wraps the copy that replaceSystemWindowInsets returns, so this object and its insets keep
     * their old values.
     */
    public WindowInsetsData replaceInsets(int left, int top, int right, int bottom) {
        return new WindowInsetsData(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
