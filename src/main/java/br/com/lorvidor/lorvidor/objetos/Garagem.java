/*
 * Gson fills it from the server's "garagens" list; key identifies the garage in comparisons and
 * requests.
 */
package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

/**
 * A garage as the server lists it. Lists and spinners show its name.
 */
public class Garagem implements Serializable {
    private String key;
    private String nome;
    private String logoLink;

    public String getKey() {
        return this.key;
    }

    public String getNome() {
        return this.nome;
    }

    public String getLogoLink() {
        return this.logoLink;
    }

    @Override
    public String toString() {
        // Adapters display toString(), so a spinner of garages shows names; a null nome yields
        // null.
        return this.nome;
    }
}
