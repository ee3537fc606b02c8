/*
 * Single-method callback interface; implementers receive a BackScreen call.
 */
package com.belraren.kegelexercise.utils;

public interface adBackScreenListener {
    public void BackScreen();
}
