/*
 * Holds a full postal address as final fields with getters only and no setters, so changing any
 * part means building a new instance.
 */
package br.com.lorvidor.lorvidor.objetos;

import br.com.lorvidor.lorvidor.enums.UnidadeFederativa;

import java.io.Serializable;

public final class DadosEndereco implements Serializable {
    /**
     * Endereço.
     */
    private final String endereco;
    /**
     * Número do endereço.
     */
    private final String numero;
    /**
     * Complemento do endereço.
     */
    private final String complemento;
    /**
     * Bairro do endereço.
     */
    private final String bairro;
    /**
     * Cidade do endereço.
     */
    private final String cidade;
    /**
     * Unidade federativa do endereço.
     */
    private final UnidadeFederativa uf;
    /**
     * CEP do endereço.
     */
    private final String cep;
    /**
     * Código IBGE.
     */
    private final String ibge;

    /**
     * The parameters follow the field order exactly. No argument is validated or trimmed, so nulls
     * and blank strings are stored as given.
     */
    public DadosEndereco(final String endereco, final String numero, final String complemento,
                         final String bairro, final String cidade, final UnidadeFederativa uf,
                         final String cep, final String ibge) {
        super();
        this.endereco = endereco;
        this.numero = numero;
        this.complemento = complemento;
        this.bairro = bairro;
        this.cidade = cidade;
        this.uf = uf;
        this.cep = cep;
        this.ibge = ibge;
    }

    public final String getBairro() {
        return bairro;
    }

    public final String getCep() {
        return cep;
    }

    public final String getCidade() {
        return cidade;
    }

    public final String getComplemento() {
        return complemento;
    }

    public final String getEndereco() {
        return endereco;
    }

    public final String getIbge() {
        return ibge;
    }

    public final String getNumero() {
        return numero;
    }

    public final UnidadeFederativa getUf() {
        return uf;
    }
}
