/*
 * Body for paying a ticket: setters fill it and Gson serializes the private fields under their own
 * names, the getters being the only reads in Java. It carries the same card fields as the
 * prepaid-card body (a raw card or a saved card's token, security code, payer document,
 * transaction id), plus the ticket number and a numeric garage id.
 */
package br.com.lorvidor.lorvidor.objetos.request;

import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;

/**
 * Body of a ticket payment request.
 */
public class PagamentoRequest {
    /**
     * The ticket as text, so leading zeros and non-digits are kept.
     */
    private String numeroTicket;
    private String udid;
    private int valor;
    /**
     * Boxed Long, null when a saved card's token is sent instead; AppUtils.parseLong yields this
     * type from typed text.
     */
    private Long cartaoDeCredito;
    private String validade;
    private String cartaoCriptografado;
    private String codigoDeSeguranca;
    private String enderecoIp;
    private String cpfCnpj;
    private String bandeira;
    private String idTransacao;
    /**
     * The garage as a numeric Long id, where the prepaid-card body names it by string key.
     */
    private Long idGaragem;
    private String portador;
    private DadosCpf dadosCpf;
    private DadosCnpj dadosCnpj;

    public String getNumeroTicket() {
        return this.numeroTicket;
    }

    public void setNumeroTicket(final String numeroTicket) {
        this.numeroTicket = numeroTicket;
    }

    public String getUdid() {
        return this.udid;
    }

    public void setUdid(final String udid) {
        this.udid = udid;
    }

    public void setValor(final int valor) {
        this.valor = valor;
    }

    public void setCartaoDeCredito(final Long cartaoDeCredito) {
        this.cartaoDeCredito = cartaoDeCredito;
    }

    public void setValidade(final String validade) {
        this.validade = validade;
    }

    public void setCartaoCriptografado(final String cartaoCriptografado) {
        this.cartaoCriptografado = cartaoCriptografado;
    }

    public void setCodigoDeSeguranca(final String codigoDeSeguranca) {
        this.codigoDeSeguranca = codigoDeSeguranca;
    }

    public String getEnderecoIp() {
        return this.enderecoIp;
    }

    public void setEnderecoIp(final String enderecoIp) {
        this.enderecoIp = enderecoIp;
    }

    public void setCpfCnpj(final String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getBandeira() {
        return this.bandeira;
    }

    public void setBandeira(final String bandeira) {
        this.bandeira = bandeira;
    }

    public String getIdTransacao() {
        return this.idTransacao;
    }

    public void setIdTransacao(final String idTransacao) {
        this.idTransacao = idTransacao;
    }

    public void setIdGaragem(final Long idGaragem) {
        this.idGaragem = idGaragem;
    }

    public String getPortador() {
        return this.portador;
    }

    public void setPortador(final String portador) {
        this.portador = portador;
    }

    public void setDadosCpf(final DadosCpf dadosCpf) {
        this.dadosCpf = dadosCpf;
    }

    public void setDadosCnpj(final DadosCnpj dadosCnpj) {
        this.dadosCnpj = dadosCnpj;
    }
}
