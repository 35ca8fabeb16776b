/*
 * Read-only record that Gson fills by reflection from one element of the server's "estatisticas"
 * array; it has no setters, and the forecast and its time stay as the server's text.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

/**
 * The occupancy of one sector of a garage, with its forecast.
 */
public class EstatisticaSetor implements Serializable {
    private String nome;
    private long lotacaoMax;
    private long lotacaoCurr;
    private String previsaoLotacao;
    private String horarioPrevisao;

    public String getNome() {
        return this.nome;
    }

    public long getLotacaoMax() {
        return this.lotacaoMax;
    }

    public long getLotacaoCurr() {
        return this.lotacaoCurr;
    }

    public String getPrevisaoLotacao() {
        return this.previsaoLotacao;
    }

    public String getHorarioPrevisao() {
        return this.horarioPrevisao;
    }
}
