package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;
import java.util.Date;

/**
 * Mutable bean with a no-arg constructor. The boxed fields stay null until their setters run.
 */
public class RetornoMovimentacao implements Serializable {
    private TipoMovimentacao tipo;
    private Double valor;
    private Double bonus;
    private Date data;

    public RetornoMovimentacao() {
        super();
    }

    public Double getBonus() {
        return this.bonus;
    }

    /**
     * @return the data
     */
    public Date getData() {
        return this.data;
    }

    /**
     * @return the tipo
     */
    public TipoMovimentacao getTipo() {
        return this.tipo;
    }

    /**
     * @return the valor
     */
    public Double getValor() {
        return this.valor;
    }

    /**
     * @param bonus
     *            the bonus to set
     */
    public void setBonus(final Double bonus) {
        this.bonus = bonus;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(final Date data) {
        this.data = data;
    }

    /**
     * @param tipo
     *            the tipo to set
     */
    public void setTipo(final TipoMovimentacao tipo) {
        this.tipo = tipo;
    }

    /**
     * @param valor
     *            the valor to set
     */
    public void setValor(final Double valor) {
        this.valor = valor;
    }

    public enum TipoMovimentacao {
        RECARGA("Recarga"), UTILIZACAO("Utilização"), NAO_CONFIRMADO(
                "Aguardando");

        /**
         * Display label, shown by the statement rows. NAO_CONFIRMADO is labelled "Aguardando".
         */
        public String value;

        TipoMovimentacao(final String value) {
            this.value = value;
        }
    }
}
