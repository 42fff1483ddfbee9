/*
 * Stand-in for the Google Pay wallet API (com.google.android.gms:play-services-wallet), which is
 * not available here, as payments run without network here. Only
 * the members app/googlepay, its binding and Stripe's Google Pay launcher use. Google Pay reads as
 * unavailable: isReadyToPay answers false unless a test calls PaymentsClient.setReadyToPay(true).
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
