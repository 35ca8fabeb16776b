/*
 * Stores a company's registration data with its address as a nested DadosEndereco. It has no
 * setters, and the second constructor lets callers null out the optional trailing fields with a
 * bit mask.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DadosCnpj implements Serializable {
    /**
     * Razão-social.
     */
    private final String razaoSocial;
    /**
     * Dados-endereço.
     */
    private final DadosEndereco dadosEndereco;
    /**
     * Inscrição-municipal.
     */
    private final String inscricaoMunicipal;
    /**
     * Inscrição-estadual.
     */
    private final String inscricaoEstadual;
    /**
     * Este é o E-MAIL da empresa.
     */
    private final String email;

    public DadosCnpj(final String razaoSocial, final DadosEndereco dadosEndereco,
                     final String inscricaoMunicipal, final String inscricaoEstadual,
                     final String email) {
        super();
        this.razaoSocial = razaoSocial;
        this.dadosEndereco = dadosEndereco;
        this.inscricaoMunicipal = inscricaoMunicipal;
        this.inscricaoEstadual = inscricaoEstadual;
        this.email = email;
    }

    /**
     * Bit 4 nulls inscricaoMunicipal, 8 nulls inscricaoEstadual and 0x10 nulls email. Bits 1 and 2
     * are ignored, so razaoSocial and dadosEndereco always pass through, and the marker is unused.
     * For example, mask 0x18 keeps inscricaoMunicipal and nulls the other two.
     */
    public DadosCnpj(final String razaoSocial, final DadosEndereco dadosEndereco,
                     String inscricaoMunicipal, String inscricaoEstadual, String email, int mask,
                     final DefaultConstructorMarker marker) {
        this(
                razaoSocial,
                dadosEndereco,
                (mask & 4) != 0 ? null : inscricaoMunicipal,
                (mask & 8) != 0 ? null : inscricaoEstadual,
                (mask & 0x10) != 0 ? null : email
        );
    }

    public final DadosEndereco getDadosEndereco() {
        return dadosEndereco;
    }

    public final String getEmail() {
        return email;
    }

    public final String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public final String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public final String getRazaoSocial() {
        return razaoSocial;
    }
}
