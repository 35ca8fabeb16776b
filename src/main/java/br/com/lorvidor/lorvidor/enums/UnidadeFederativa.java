/*
 * Lists the Brazilian federative units, each with its full name, plus a leading EMPTY entry with a
 * blank name. toString gives the two-letter constant name and not the full name, and EMPTY gives
 * an empty string.
 */
package br.com.lorvidor.lorvidor.enums;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnidadeFederativa implements Serializable {
    EMPTY(""),
    AC("Acre"),
    AL("Alagoas"),
    AP("Amapá"),
    AM("Amazonas"),
    BA("Bahia"),
    CE("Ceará"),
    DF("Distrito Federal"),
    ES("Espírito Santo"),
    GO("Goiás"),
    MA("Maranhão"),
    MT("Mato Grosso"),
    MS("Mato Grosso do Sul"),
    MG("Minas Gerais"),
    PA("Pará"),
    PB("Paraíba"),
    PR("Paraná"),
    PE("Pernambuco"),
    PI("Piauí"),
    RJ("Rio de Janeiro"),
    RN("Rio Grande do Norte"),
    RS("Rio Grande do Sul"),
    RO("Rondônia"),
    RR("Roraima"),
    SC("Santa Catarina"),
    SP("São Paulo"),
    SE("Sergipe"),
    TO("Tocantins");

    private static final EnumEntries ENTRIES;
    private final String nome;

    static {
        // Built once from values(), so the entries keep declaration order with EMPTY first.
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    UnidadeFederativa(final String nome) {
        this.nome = nome;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getNome() {
        return nome;
    }

    @Override
    public String toString() {
        // For SP this yields "SP", while getNome gives "São Paulo".
        String label;
        if (this == EMPTY)
            label = "";
        else
            label = this.name();

        return label;
    }
}
