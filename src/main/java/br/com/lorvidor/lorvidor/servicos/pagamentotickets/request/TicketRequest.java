/*
 * Abstract base for ticket requests. Its udid is fixed at construction, and the other fields start
 * as null and are filled through setters. getIdPromocao and getNotas fulfil PromocaoRequest.
 * Subclasses build it through the public constructor that takes a DefaultConstructorMarker, which
 * ignores the marker and delegates to the private one.
 */
package br.com.lorvidor.lorvidor.servicos.pagamentotickets.request;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TicketRequest implements PromocaoRequest {

    private Long idPromocao;
    private String guidGaragem;
    private Long idGaragem;
    private List<String> notas;
    /**
     * The only field that cannot change after construction.
     */
    private final String udid;
    private String tokenAutenticacao;
    private List<String> tiposPromocao;

    /**
     * Only reachable through the public (udid, DefaultConstructorMarker) constructor.
     */
    private TicketRequest(final String udid) {
        this.udid = udid;
    }

    public final String getGuidGaragem() {
        return this.guidGaragem;
    }

    public final Long getIdGaragem() {
        return this.idGaragem;
    }

    @Override
    public Long getIdPromocao() {
        return this.idPromocao;
    }

    @Override
    public List<String> getNotas() {
        return this.notas;
    }

    public final List<String> getTiposPromocao() {
        return this.tiposPromocao;
    }

    public final String getTokenAutenticacao() {
        return this.tokenAutenticacao;
    }

    public final String getUdid() {
        return this.udid;
    }

    public final void setGuidGaragem(String guidGaragem) {
        this.guidGaragem = guidGaragem;
    }

    public final void setIdGaragem(Long idGaragem) {
        this.idGaragem = idGaragem;
    }

    public void setIdPromocao(Long idPromocao) {
        this.idPromocao = idPromocao;
    }

    public void setNotas(List<String> notas) {
        this.notas = notas;
    }

    public final void setTiposPromocao(List<String> tiposPromocao) {
        this.tiposPromocao = tiposPromocao;
    }

    public final void setTokenAutenticacao(String tokenAutenticacao) {
        this.tokenAutenticacao = tokenAutenticacao;
    }

    /**
     * The marker is not used, and subclasses pass null for it.
     */
    public TicketRequest(final String udid, final DefaultConstructorMarker marker) {
        this(udid);
    }
}
