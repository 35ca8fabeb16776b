/*
 * Carries a background call's result code to a screen, where AppUtils.showError turns it into a
 * dialog; the no-argument constructor leaves code 0 and a null message, meaning no error.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * The outcome of a background call: an error code (0 = none) and, for some codes, a message.
 */
public class Erro {
    private int erro;
    private String mensagem;

    public Erro() {
        super();
    }

    public Erro(final int erro) {
        this.erro = erro;
    }

    public Erro(final int erro, final String mensagem) {
        this.erro = erro;
        this.mensagem = mensagem;
    }

    public int getErro() {
        return this.erro;
    }

    public void setErro(final int erro) {
        this.erro = erro;
    }

    public String getMensagem() {
        return this.mensagem;
    }

    public void setMensagem(final String mensagem) {
        this.mensagem = mensagem;
    }
}
