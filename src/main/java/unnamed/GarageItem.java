/*
 * Plain holder of four mutable strings, each null until something assigns it.
 */
package unnamed;

/**
 * One prepaid card as its row shows it: card number, garage name and logo link, holder name.
 */
public final class GarageItem {
    public String cardNumber;
    public String garageName;
    public String holderName;
    public String imageUrl;
}
