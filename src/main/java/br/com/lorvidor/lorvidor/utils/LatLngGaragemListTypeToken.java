/*
 * Gson TypeToken that captures List<LatLngGaragem>, keeping the element type that erasure would
 * otherwise drop.
 */
package br.com.lorvidor.lorvidor.utils;

import br.com.lorvidor.lorvidor.objetos.LatLngGaragem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LatLngGaragemListTypeToken extends TypeToken<List<LatLngGaragem>> {
    public LatLngGaragemListTypeToken() {
    }
}
