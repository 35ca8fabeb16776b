package unnamed;

import android.view.View;

public interface WindowInsetsApplier {
    InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets);
}
