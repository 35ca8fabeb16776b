/*
 * Gson builds it from the consultarCredenciado body in AppUtils.buscarCredenciado; a missing
 * senhaCadastrada stays false.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * The server's answer to a credenciado look-up: the name, and whether a password is registered.
 */
public class RetornoCredenciado {
    private String nome;
    private boolean senhaCadastrada;

    public String getNome() {
        return this.nome;
    }

    public boolean isSenhaCadastrada() {
        return this.senhaCadastrada;
    }
}
