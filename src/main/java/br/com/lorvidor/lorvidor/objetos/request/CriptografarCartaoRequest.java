/*
 * Write-only body: callers fill it through the setters and Gson reads the private fields when
 * serializing, so the JSON names are the field names.
 */
package br.com.lorvidor.lorvidor.objetos.request;

/**
 * Body of the request that has the server tokenise a card.
 */
public class CriptografarCartaoRequest {
    private CharSequence numeroDoCartao;
    private String portador;
    private String validade;
    private String udid;

    public void setNumeroDoCartao(final CharSequence numeroDoCartao) {
        this.numeroDoCartao = numeroDoCartao;
    }

    public void setPortador(final String portador) {
        this.portador = portador;
    }

    public void setValidade(final String validade) {
        this.validade = validade;
    }

    public void setUdid(final String udid) {
        this.udid = udid;
    }
}
