/*
 * A one-method callback; the number arrives as a String, unchecked here.
 */
package unnamed;

/**
 * A screen that takes a card number read by the scanner.
 */
public interface CardNumberReceiver {
    void setCardNumber(String number);
}
