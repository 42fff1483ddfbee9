/*
 * Stand-in for the Google Pay wallet API (com.google.android.gms:play-services-wallet), which is
 * not available here, as payments run without network here. Only
 * the members app/googlepay, its binding and Stripe's Google Pay launcher use. Google Pay reads as
 * unavailable: isReadyToPay answers false unless a test calls PaymentsClient.setReadyToPay(true).
 */
package com.google.android.gms.wallet.button;

public final class ButtonOptions {
    private final int buttonType;
    private final int buttonTheme;
    private final String allowedPaymentMethods;

    private ButtonOptions(int buttonType, int buttonTheme, String allowedPaymentMethods) {
        this.buttonType = buttonType;
        this.buttonTheme = buttonTheme;
        this.allowedPaymentMethods = allowedPaymentMethods;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getButtonType() {
        return buttonType;
    }

    public int getButtonTheme() {
        return buttonTheme;
    }

    public String getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }

    public static final class Builder {
        private int buttonType;
        private int buttonTheme;
        private String allowedPaymentMethods;

        private Builder() {
        }

        public Builder setButtonType(int buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public Builder setButtonTheme(int buttonTheme) {
            this.buttonTheme = buttonTheme;
            return this;
        }

        public Builder setAllowedPaymentMethods(String allowedPaymentMethods) {
            this.allowedPaymentMethods = allowedPaymentMethods;
            return this;
        }

        public ButtonOptions build() {
            return new ButtonOptions(buttonType, buttonTheme, allowedPaymentMethods);
        }
    }
}
