/*
 * Holds a person's name and email, set only in construction. The masked constructor can null
 * either one.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DadosCpf implements Serializable {
    /**
     * Nome da pessoa.
     */
    private final String nome;
    /**
     * E-mail da pessoa.
     */
    private final String email;

    public DadosCpf() {
        // Mask 3 sets both bits, so both fields end up null.
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public final String getEmail() {
        return email;
    }

    public final String getNome() {
        return nome;
    }

    public DadosCpf(final String nome, final String email, final int mask,
                    final DefaultConstructorMarker marker) {
        // Bit 1 nulls nome and bit 2 nulls email; the marker is ignored.
        this((mask & 1) != 0 ? null : nome, (mask & 2) != 0 ? null : email);
    }

    public DadosCpf(final String nome, final String email) {
        super();
        this.nome = nome;
        this.email = email;
    }
}
