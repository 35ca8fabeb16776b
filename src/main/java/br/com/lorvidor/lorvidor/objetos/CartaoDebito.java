/*
 * Plain bean for one saved prepaid card; it is filled through setters or by deserialization, and
 * its Garagem being Serializable too is what lets the whole object go through Java serialization.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

/**
 * A saved prepaid card: its number, its holder and the garage it belongs to.
 */
public class CartaoDebito implements Serializable {
    private String cartao;
    private String titular;
    private Garagem garagem;

    public String getCartao() {
        return this.cartao;
    }

    public void setCartao(final String cartao) {
        this.cartao = cartao;
    }

    public String getTitular() {
        return this.titular;
    }

    public void setTitular(final String titular) {
        this.titular = titular;
    }

    public Garagem getGaragem() {
        return this.garagem;
    }

    public void setGaragem(final Garagem garagem) {
        this.garagem = garagem;
    }
}
