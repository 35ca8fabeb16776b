/*
 * Plain mutable view references with no logic, set and read by the code that builds a cell.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of one occupancy grid cell.
 */
public final class SectorViewHolder {
    public TextView nameView;
    public ProgressBar progressBar;
    public TextView spotsLabel;
    public TextView spotsCount;
    public TextView forecastView;
}
