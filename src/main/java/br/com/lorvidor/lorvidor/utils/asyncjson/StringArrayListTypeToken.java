/*
 * Gson TypeToken for ArrayList<String>; ObterAvisosExibicaoTask uses it to read the notices array.
 */
package br.com.lorvidor.lorvidor.utils.asyncjson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringArrayListTypeToken extends TypeToken<ArrayList<String>> {
    public StringArrayListTypeToken() {
    }
}
