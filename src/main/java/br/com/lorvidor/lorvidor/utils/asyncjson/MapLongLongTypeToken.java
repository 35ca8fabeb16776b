/*
 * Gson TypeToken for HashMap<Long, Long>; ObterValoresRecargaTask uses it to read the "valores"
 * map.
 */
package br.com.lorvidor.lorvidor.utils.asyncjson;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapLongLongTypeToken extends TypeToken<HashMap<Long, Long>> {
    public MapLongLongTypeToken() {
    }
}
