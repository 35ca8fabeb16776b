/*
 * A plain holder of a row's views, so a reused row needs no new view look-ups.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a saved-card row, looked up once per inflated row.
 */
public final class CardViewHolder {
    public ImageView brandImage;
    public TextView maskedNumberText;
    public ImageButton deleteButton;
}
