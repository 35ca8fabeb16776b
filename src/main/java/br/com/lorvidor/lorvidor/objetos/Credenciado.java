/*
 * Holds an authenticated credenciado: the constructor sets all four fields and only getters
 * follow, so an instance never changes after it is built.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

/**
 * A registered user (credenciado) of a garage, saved on the device once authenticated.
 */
public class Credenciado implements Serializable {
    private String matricula;
    private String nome;
    private String hash;
    private Garagem garagem;

    public Credenciado(final String matricula, final String nome, final Garagem garagem, final String hash) {
        this.matricula = matricula;
        this.nome = nome;
        this.garagem = garagem;
        this.hash = hash;
    }

    public String getMatricula() {
        return this.matricula;
    }

    public String getNome() {
        return this.nome;
    }

    public String getHash() {
        return this.hash;
    }

    public Garagem getGaragem() {
        return this.garagem;
    }

    /**
     * @return whether this is the credenciado with that registration number in that garage
     */
    public boolean equals(final String matricula, final Garagem garagem) {
        // Garages are compared by key alone, so name or logo differences do not matter; a null
        // matricula or a null garage or key on either side gives false. This takes a String and a
        // Garagem, so it is an overload: lists and maps that call equals(Object) never reach it.
        return this.matricula != null && this.matricula.equals(matricula) && this.garagem != null
                && garagem != null && this.garagem.getKey() != null && this.garagem.getKey().equals(garagem.getKey());
    }
}
