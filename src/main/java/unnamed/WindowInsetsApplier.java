/*
 * Callback contract that receives a view and its insets and returns insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsApplier {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
