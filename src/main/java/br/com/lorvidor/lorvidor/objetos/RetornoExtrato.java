/*
 * Gson-filled statement; saldo is a boxed Double, so it is null when the body has no balance, and
 * the list is null when "movimentacoes" is absent.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;
import java.util.List;

/**
 * A credenciado's statement: the balance in reais and the movements.
 */
public class RetornoExtrato implements Serializable {
    private Double saldo;
    private List<RetornoMovimentacao> movimentacoes;

    public Double getSaldo() {
        return this.saldo;
    }

    public List<RetornoMovimentacao> getMovimentacoes() {
        return this.movimentacoes;
    }
}
