/*
 * Stand-in for the Google Pay wallet API (com.google.android.gms:play-services-wallet), which is
 * not available here, as payments run without network here. Only
 * the members app/googlepay, its binding and Stripe's Google Pay launcher use. Google Pay reads as
 * unavailable: isReadyToPay answers false unless a test calls PaymentsClient.setReadyToPay(true).
 */
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options.environment);
    }

    public static final class WalletOptions {
        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder() {
            }

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
