/*
 * Holds how a claim is paid out, a method and a number, each filled from the key matching its
 * field name.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

@Keep
public class PaymentInfo {

    private String payment_method;
    private String payment_number;

    public PaymentInfo() { }

    public String getPaymentMethod() { return payment_method; }

    public String getPaymentNumber() { return payment_number; }
}
