/*
 * Gson builds it from a successful cargaCredito body in AppUtils.rechargeCredit.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * The server's answer to a credit load: the receipt.
 */
public class RetornoCargaCredito {
    private String comprovante;

    public String getComprovante() {
        return this.comprovante;
    }
}
