/*
 * Immutable result of a ticket lookup. The constructor stores nineteen values, and each value has
 * one getter that returns it unchanged, with no computation and no check between fields. All
 * fields are final, so an instance cannot change after it is built.
 */
package br.com.lorvidor.lorvidor.servicos.pagamentotickets.response;

import kotlin.jvm.internal.Intrinsics;

public final class ConsultaTicketResponse {
    /**
     * Nothing here derives ticketValido from the other fields. It holds whatever the caller
     * passed, and every other value is still stored when it is false.
     */
    private final boolean ticketValido;
    private final String numeroTicket;
    private final String placa;
    private final long dataDeEntrada;
    private final String setor;
    /**
     * tarifa, tarifaSemDesconto, tarifaPaga and valorDesconto are plain ints with no relation
     * enforced among them; for example, nothing checks that a discount fits within the tariff.
     */
    private final int tarifa;
    private final int tarifaSemDesconto;
    private final int tarifaPaga;
    /**
     * imagemLink is not null-checked, so this field and getImagemLink() may be null.
     */
    private final String imagemLink;
    private final String garagem;
    private final long dataConsulta;
    private final String cnpjGaragem;
    private final long idGaragem;
    private final long dataPermitidaSaida;
    /**
     * This is a boxed Long, unlike dataPermitidaSaida, so it can be null, and unboxing it into a
     * long throws NullPointerException.
     */
    private final Long dataPermitidaSaidaUltimoPagamento;
    private final boolean promocaoAtingida;
    private final int valorDesconto;
    private final boolean promocoesDisponiveis;
    /**
     * This is also a boxed Long that may be null, and the constructor does not cross-check it
     * against promocaoAtingida or promocoesDisponiveis.
     */
    private final Long idPromocao;

    /**
     * Nineteen positional arguments, many of the same type: swapping tarifa and tarifaPaga, or two
     * of the long dates, still compiles, so call sites must keep this exact order. The four null
     * checks run before any field is assigned.
     */
    public ConsultaTicketResponse(boolean ticketValido, String numeroTicket, String placa, long dataDeEntrada, String setor, int tarifa, int tarifaSemDesconto, int tarifaPaga, String imagemLink, String garagem, long dataConsulta, String cnpjGaragem, long idGaragem, long dataPermitidaSaida, Long dataPermitidaSaidaUltimoPagamento, boolean promocaoAtingida, int valorDesconto, boolean promocoesDisponiveis, Long idPromocao) {
        // Only numeroTicket, setor, garagem and cnpjGaragem go through checkNotNullParameter. placa, imagemLink and
        // the Long fields are stored as given.
        Intrinsics.checkNotNullParameter(numeroTicket, "numeroTicket");
        Intrinsics.checkNotNullParameter(setor, "setor");
        Intrinsics.checkNotNullParameter(garagem, "garagem");
        Intrinsics.checkNotNullParameter(cnpjGaragem, "cnpjGaragem");
        this.ticketValido = ticketValido;
        this.numeroTicket = numeroTicket;
        this.placa = placa;
        this.dataDeEntrada = dataDeEntrada;
        this.setor = setor;
        this.tarifa = tarifa;
        this.tarifaSemDesconto = tarifaSemDesconto;
        this.tarifaPaga = tarifaPaga;
        this.imagemLink = imagemLink;
        this.garagem = garagem;
        this.dataConsulta = dataConsulta;
        this.cnpjGaragem = cnpjGaragem;
        this.idGaragem = idGaragem;
        this.dataPermitidaSaida = dataPermitidaSaida;
        this.dataPermitidaSaidaUltimoPagamento = dataPermitidaSaidaUltimoPagamento;
        this.promocaoAtingida = promocaoAtingida;
        this.valorDesconto = valorDesconto;
        this.promocoesDisponiveis = promocoesDisponiveis;
        this.idPromocao = idPromocao;
    }

    public final String getCnpjGaragem() {
        return this.cnpjGaragem;
    }

    public final long getDataConsulta() {
        return this.dataConsulta;
    }

    public final long getDataDeEntrada() {
        return this.dataDeEntrada;
    }

    public final long getDataPermitidaSaida() {
        return this.dataPermitidaSaida;
    }

    public final Long getDataPermitidaSaidaUltimoPagamento() {
        return this.dataPermitidaSaidaUltimoPagamento;
    }

    public final String getGaragem() {
        return this.garagem;
    }

    public final long getIdGaragem() {
        return this.idGaragem;
    }

    public final Long getIdPromocao() {
        return this.idPromocao;
    }

    public final String getImagemLink() {
        return this.imagemLink;
    }

    public final String getNumeroTicket() {
        return this.numeroTicket;
    }

    /**
     * This may return null, since placa is not checked in the constructor.
     */
    public final String getPlaca() {
        return this.placa;
    }

    public final boolean getPromocaoAtingida() {
        return this.promocaoAtingida;
    }

    public final boolean getPromocoesDisponiveis() {
        return this.promocoesDisponiveis;
    }

    public final String getSetor() {
        return this.setor;
    }

    public final int getTarifa() {
        return this.tarifa;
    }

    public final int getTarifaPaga() {
        return this.tarifaPaga;
    }

    public final int getTarifaSemDesconto() {
        return this.tarifaSemDesconto;
    }

    public final boolean getTicketValido() {
        return this.ticketValido;
    }

    public final int getValorDesconto() {
        return this.valorDesconto;
    }
}
