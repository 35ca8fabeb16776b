/*
 * Value type holding an amount as whole cents; both constructors end in cents and toString formats
 * them.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * An amount of money in cents, shown as Brazilian reais, e.g. 1234 as "R$ 12,34".
 */
public class Moeda implements Serializable {
    private final long valor;

    public Moeda(final long centavos) {
        this.valor = centavos;
    }

    public Moeda(final double reais) {
        // Rounds rather than truncates: 0.29 * 100 is 28.999999999999996 in double arithmetic, so
        // a cast would store 28 cents where round stores 29.
        this.valor = Math.round(reais * 100);
    }

    /**
     * @return the amount in cents
     */
    public long getValor() {
        return this.valor;
    }

    @Override
    public String toString() {
        DecimalFormat format = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        // The pt-BR symbols put '.' between thousands and ',' before cents: 123456 cents prints as
        // "R$ 1.234,56".
        return "R$ " + format.format(this.valor / 100.0);
    }
}
