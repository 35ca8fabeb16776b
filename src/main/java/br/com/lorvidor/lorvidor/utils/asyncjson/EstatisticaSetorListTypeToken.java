/*
 * Gson TypeToken for List<EstatisticaSetor>, so deserialization yields elements of that type.
 */
package br.com.lorvidor.lorvidor.utils.asyncjson;

import br.com.lorvidor.lorvidor.objetos.EstatisticaSetor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class EstatisticaSetorListTypeToken extends TypeToken<List<EstatisticaSetor>> {
}
