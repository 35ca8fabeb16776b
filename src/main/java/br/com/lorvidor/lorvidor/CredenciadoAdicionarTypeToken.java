/*
 * Gson type token that carries the generic type ArrayList<Credenciado> at runtime, for loading
 * stored credenciados.
 */
package br.com.lorvidor.lorvidor;

import br.com.lorvidor.lorvidor.objetos.Credenciado;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CredenciadoAdicionarTypeToken extends TypeToken<ArrayList<Credenciado>>
{
}
