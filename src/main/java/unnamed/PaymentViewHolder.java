/*
 * A view holder for the history list. It keeps a row's logo, garage name, payment type and detail
 * table, so each view is looked up once per row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Holds the views of one payment history row.
 */
public final class PaymentViewHolder {
    public ImageView logo;
    public TextView garage;
    public TextView paymentType;
    public TableLayout table;
}
