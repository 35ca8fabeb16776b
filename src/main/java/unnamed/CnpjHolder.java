/*
 * Serializable, so it can travel in a Bundle or be saved. Its fields are public and mutable, and
 * the constructor accepts null for any of them.
 */
package unnamed;

import java.io.Serializable;

import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;

/**
 * The payer's document (CPF or CNPJ, as typed) with the CPF or CNPJ data given for it, saved
 * between payments when the user asks for it.
 */
public class CnpjHolder implements Serializable {
    public String rps;
    public DadosCpf dadosCpf;
    public DadosCnpj dadosCnpj;

    public CnpjHolder(String rps, DadosCpf dadosCpf, DadosCnpj dadosCnpj) {
        this.rps = rps;
        this.dadosCpf = dadosCpf;
        this.dadosCnpj = dadosCnpj;
    }
}
