/*
 * Immutable pair built by ApiClient.call; with status -1 the message holds the IOException's text,
 * which may be null, instead of a body.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * An HTTP response: its status (-1 when no response came) and its body.
 */
public class RespostaHttp {
    private int status;
    private String mensagem;

    public RespostaHttp(final int status, final String mensagem) {
        this.status = status;
        this.mensagem = mensagem;
    }

    public int getStatus() {
        return this.status;
    }

    public String getMensagem() {
        return this.mensagem;
    }
}
