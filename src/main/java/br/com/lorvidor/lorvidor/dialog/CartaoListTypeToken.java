package br.com.lorvidor.lorvidor.dialog;

import br.com.lorvidor.lorvidor.objetos.Cartao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The subclass keeps the generic ArrayList<Cartao> type at runtime, so the stored list
 * can be read back with its element type.
 */
class CartaoListTypeToken extends TypeToken<ArrayList<Cartao>> {
    public CartaoListTypeToken() {}
}
