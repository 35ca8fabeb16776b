/*
 * Serves as the Gson type for reading a saved list of Cartao back as an ArrayList whose elements
 * are Cartao objects.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

/**
 * A saved credit card: the number as shown, its brand and the token the server made of it.
 */
public class Cartao implements Serializable {
    private String cartao;
    private String bandeira;
    private String cartaoCriptografado;

    public String getCartao() {
        return this.cartao;
    }

    public void setCartao(final String cartao) {
        this.cartao = cartao;
    }

    public String getBandeira() {
        return this.bandeira;
    }

    public void setBandeira(final String bandeira) {
        this.bandeira = bandeira;
    }

    public String getCartaoCriptografado() {
        return this.cartaoCriptografado;
    }

    public void setCartaoCriptografado(final String cartaoCriptografado) {
        this.cartaoCriptografado = cartaoCriptografado;
    }
}
