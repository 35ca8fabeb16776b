/*
 * Mutable data of one history row, bound to the views that a PaymentViewHolder keeps.
 */
package unnamed;

import java.util.List;

/**
 * One payment of the history list: the garage's name and logo, the kind of payment and its
 * label/value pairs.
 */
public final class PaymentHistoryItem {
    public String parkingName;
    public String title;
    public String logoUrl;
    public List details;
}
