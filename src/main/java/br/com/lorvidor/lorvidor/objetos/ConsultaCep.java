/*
 * Holds one postal-code lookup result as final strings plus an error flag, set once in the
 * constructor and read through getters only.
 */
package br.com.lorvidor.lorvidor.objetos;

public final class ConsultaCep {
    /**
     * CEP pesquisado.
     */
    private final String cep;
    /**
     * Informações sobre o bairro.
     */
    private final String bairro;
    /**
     * Informações sobre o complemento.
     */
    private final String complemento;
    /**
     * Informações sobre a localidade.
     */
    private final String localidade;
    /**
     * Informações sobre a unidade-federativa.
     */
    private final String uf;
    /**
     * Informações sobre o logradouro.
     */
    private final String logradouro;
    /**
     * Informações sobre a unidade.
     */
    private final String unidade;
    /**
     * Informações sobre o ibge.
     */
    private final String ibge;
    /**
     * Informações sobre o gia.
     */
    private final String gia;
    /**
     * Informações sobre o erro.
     */
    private final boolean erro;

    /**
     * The parameter order differs from the field order: logradouro comes second, before
     * complemento and bairro, so positional callers must follow this signature.
     */
    public ConsultaCep(final String cep, final String logradouro, final String complemento, final String bairro,
                       final String localidade, final String uf, final String unidade, final String ibge,
                       final String gia, final boolean erro) {
        super();
        this.cep = cep;
        this.logradouro = logradouro;
        this.complemento = complemento;
        this.bairro = bairro;
        this.localidade = localidade;
        this.uf = uf;
        this.unidade = unidade;
        this.ibge = ibge;
        this.gia = gia;
        this.erro = erro;
    }

    public final String getBairro() {
        return bairro;
    }

    public final String getCep() {
        return cep;
    }

    public final String getComplemento() {
        return complemento;
    }

    public final boolean getErro() {
        return erro;
    }

    public final String getGia() {
        return gia;
    }

    public final String getIbge() {
        return ibge;
    }

    public final String getLocalidade() {
        return localidade;
    }

    public final String getLogradouro() {
        return logradouro;
    }

    public final String getUf() {
        return uf;
    }

    public final String getUnidade() {
        return unidade;
    }
}
