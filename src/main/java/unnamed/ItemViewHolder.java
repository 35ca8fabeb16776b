/*
 * Keeps a title TextView and an icon ImageView together; both start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public TextView title;
    public ImageView icon;
}
