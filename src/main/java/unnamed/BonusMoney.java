/*
 * Compares instances by the amount's value alone and prints the bonus beside the amount only when
 * the bonus value is not zero.
 */
package unnamed;

import br.com.lorvidor.lorvidor.objetos.Moeda;

/* An amount with an optional bonus, ordered by amount. */
public final class BonusMoney implements Comparable {

    public Moeda amount;
    public Moeda bonus;

    @Override
    public final int compareTo(Object another) {
        BonusMoney otherInstance = (BonusMoney) another;

        // The bonus is ignored, so equal amounts compare as 0; an amount of 10 against 25 gives
        // -1.
        return this.amount.getValor() == otherInstance.amount.getValor() ? 0 : this.amount.getValor() < otherInstance.amount.getValor() ? -1 : 1;
    }

    @Override
    public final String toString() {
        // A zero bonus leaves only the amount in the text.
        if (this.bonus.getValor() == 0) {
            return this.amount.toString();
        }
        return this.amount.toString() + " (+" + this.bonus.toString() + " de bonus)";
    }
}
