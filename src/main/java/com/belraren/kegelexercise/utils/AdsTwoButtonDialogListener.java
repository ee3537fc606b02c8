/*
 * AdsTwoButtonDialogListener receives the consent dialog's result: cancel, or OK with the
 * personalized choice.
 */
package com.belraren.kegelexercise.utils;

public interface AdsTwoButtonDialogListener {
    void onCancel();
    void onOk(boolean status);
}
