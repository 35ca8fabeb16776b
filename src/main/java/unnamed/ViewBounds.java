/*
 * Stores the left and top of a RecyclerView holder's item view each time captureBounds runs,
 * overwriting the earlier values.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewBounds {
    public int mLeft;
    public int mTop;

    public final void captureBounds(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        mLeft = itemView.getLeft();
        mTop = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }
}
