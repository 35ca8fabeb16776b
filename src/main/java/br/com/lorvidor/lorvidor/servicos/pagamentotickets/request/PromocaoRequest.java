/*
 * Lets a payment body expose its promotion id and receipt list through one type, whatever the
 * concrete request class.
 */
package br.com.lorvidor.lorvidor.servicos.pagamentotickets.request;

import java.util.List;

/**
 * A request that can carry a promotion: its id and the receipts (notas) that earn it.
 */
public interface PromocaoRequest {
    Long getIdPromocao();

    List<String> getNotas();
}
