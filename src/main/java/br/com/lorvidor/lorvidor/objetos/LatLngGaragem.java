package br.com.lorvidor.lorvidor.objetos;

import java.io.Serializable;

/**
 * The location of a garage.
 */
public class LatLngGaragem implements Serializable {
}
