/*
 * Caches a row's views so that a reused row need not be searched again; each field is null until
 * it is filled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a prepaid-card row, looked up once per inflated row.
 */
public final class GarageViewHolder {
    public ImageView garageImage;
    public TextView garageNameText;
    public TextView cardText;
    public TextView holderNameText;
    public View deleteButton;
    public View addButton;
    public View consultButton;
}
