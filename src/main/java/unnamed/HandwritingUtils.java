package unnamed;

import android.widget.EditText;

import com.google.android.material.search.SearchBar;

/** Utils class for exposing handwriting on the SearchBar and EditText. */
public abstract class HandwritingUtils {

  public static void setHandwritingOffsets(SearchBar searchBar, float leftOffset, float rightOffset) {
    // Only the left and right handwriting bounds are widened, while the top and bottom offsets
    // stay zero.
    searchBar.setHandwritingBoundsOffsets(
        /* left= */ leftOffset,
        /* top= */ 0.0F,
        /* right= */ rightOffset,
        /* bottom= */ 0.0F);
  }

  public static void enableHandwriting(EditText editText) {
    // Lets handwriting started elsewhere be delegated to this field.
    editText.setIsHandwritingDelegate(true);
  }
}
