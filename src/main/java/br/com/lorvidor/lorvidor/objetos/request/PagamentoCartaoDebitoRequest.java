/*
 * Body for recharging a prepaid card: setters fill it, Gson serializes the private fields under
 * their own names, and the few getters are the only reads in Java. Like rechargeCredit's body, it
 * has room both for a raw card (cartaoDeCredito, validade, portador) and for a saved card's token
 * (cartaoCriptografado), along with the security code, the payer's document and the transaction
 * id.
 */
package br.com.lorvidor.lorvidor.objetos.request;

import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;

/**
 * Body of a prepaid card recharge request.
 */
public class PagamentoCartaoDebitoRequest {
    /**
     * The prepaid card's number as text, so leading zeros survive, unlike the Long
     * cartaoDeCredito.
     */
    private String numeroCartao;
    /**
     * The garage as a string key, the same type as Garagem.getKey.
     */
    private String chaveGaragem;
    private String udid;
    /**
     * An int here, while AppUtils.rechargeCredit sends valor as a Long.
     */
    private int valor;
    /**
     * Boxed, so it can be null when no raw card is sent; AppUtils.parseLong gives this type from
     * typed text, dropping spaces and leading zeros.
     */
    private Long cartaoDeCredito;
    private String validade;
    private String cartaoCriptografado;
    private String codigoDeSeguranca;
    private String enderecoIp;
    private String cpfCnpj;
    private String bandeira;
    private String idTransacao;
    private String portador;
    private DadosCpf dadosCpf;
    private DadosCnpj dadosCnpj;

    public String getNumeroCartao() {
        return this.numeroCartao;
    }

    public void setNumeroCartao(final String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    public String getChaveGaragem() {
        return this.chaveGaragem;
    }

    public void setChaveGaragem(final String chaveGaragem) {
        this.chaveGaragem = chaveGaragem;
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
