package app.compat.view;

import android.view.View;

/**
 * Takes over how a view applies window insets; registered with ViewInsets.setInsetsListener.
 */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View v, WindowInsetsData insets);
}
