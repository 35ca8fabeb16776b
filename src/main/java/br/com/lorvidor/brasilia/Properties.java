/*
 * Declares the application class as an empty subclass of App.
 */
package br.com.lorvidor.brasilia;

import unnamed.App;

public class Properties extends App {}
