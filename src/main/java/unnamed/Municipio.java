/*
 * An immutable municipality value. Equality and hash use both the name and the code, so a spinner
 * selection can be compared with the EMPTY placeholder. toString returns only the name, which is
 * what adapters display.
 */
package unnamed;

/**
 * A municipality: its name and its IBGE code. The adapters show the name.
 */
public final class Municipio {
    public static final Municipio EMPTY = new Municipio("", "");

    public final String nome;
    public final String codigo;

    public Municipio(String nome, String codigo) {
        this.nome = nome;
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Municipio)) {
            return false;
        }
        Municipio municipio = (Municipio) other;
        // Both fields must be non-null, because equals calls nome.equals and codigo.equals on them
        // directly.
        return nome.equals(municipio.nome) && codigo.equals(municipio.codigo);
    }

    @Override
    public int hashCode() {
        return nome.hashCode() * 31 + codigo.hashCode();
    }

    @Override
    public String toString() {
        return nome;
    }
}
