/*
 * Card brands, each pairing the lower-case label that toString returns with the regular expression
 * a full card number must match.
 */
package unnamed;

/**
 * Card brands as the brand spinner names them (toString), each with the pattern its numbers
 * match. Where the ranges overlap, the earlier brand wins, so Elo and Hipercard come before Visa
 * and Mastercard.
 */
public enum CardBrand {
    ELO("elo", "(4011(78|79)|43(1274|8935)|45(1416|7393|763[12])|50(4175|6699|67[0-7][0-9]|9000)|627780|63(6297|6368)|650[0-9]{3}|6516[0-9]{2}|6550[0-9]{2})[0-9]{10}"),
    /**
     * The 3841 branch adds 12 to 15 digits, giving numbers of 16 to 19 digits.
     */
    HIPERCARD("hipercard", "(606282[0-9]{10}|3841[0-9]{12,15})"),
    /**
     * Example: a 15-digit number starting 34 or 37 matches, being 3, then 4 or 7, then 13 digits.
     */
    AMEX("amex", "3[47][0-9]{13}"),
    DINERS("diners", "3(0[0-5]|[68][0-9])[0-9]{11}"),
    MASTERCARD("mastercard", "(5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}"),
    /**
     * Matches 13 or 16 digits: a 4, twelve digits, then an optional group of three.
     */
    VISA("visa", "4[0-9]{12}([0-9]{3})?");

    private final String label;
    private final String pattern;

    CardBrand(String label, String pattern) {
        this.label = label;
        this.pattern = pattern;
    }

    /** A regular expression that a whole number of this brand matches. */
    public String pattern() {
        return pattern;
    }

    @Override
    public String toString() {
        return label;
    }
}
