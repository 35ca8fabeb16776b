/*
 * Called when OK is pressed; the values are read from the dialog's fields.
 */
package unnamed;

/**
 * A card form that takes the expiry chosen in ExpiryDatePickerDialog.
 */
public interface ExpiryDatePickerListener {
    void onExpiryPicked(ExpiryDatePickerDialog dialog);
}
