/*
 * Stand-in for the Google Pay wallet API (com.google.android.gms:play-services-wallet), which is
 * not available here, as payments run without network here. Only
 * the members app/googlepay, its binding and Stripe's Google Pay launcher use. Google Pay reads as
 * unavailable: isReadyToPay answers false unless a test calls PaymentsClient.setReadyToPay(true).
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile boolean readyToPay = false;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** Sets what isReadyToPay answers (false until set). */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** Whether Google Pay can be used, answered on the main thread once the caller has gone on, as the service answers. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.call(() -> readyToPay);
    }

    public int getEnvironment() {
        return environment;
    }
}
