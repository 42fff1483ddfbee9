/*
 * Stand-in for the Google Pay wallet API (com.google.android.gms:play-services-wallet), which is
 * not available here, per the project decision to run payments without network (PLAN.md 6). Only
 * the members app/googlepay, its binding and Stripe's Google Pay launcher use. Google Pay reads as
 * unavailable: isReadyToPay answers false unless a test calls PaymentsClient.setReadyToPay(true).
 */
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The Google Pay button: an empty, clickable view holding the options it was initialized with. */
public class PayButton extends FrameLayout {
    private ButtonOptions buttonOptions;

    public PayButton(Context context) {
        super(context);
    }

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(ButtonOptions buttonOptions) {
        this.buttonOptions = buttonOptions;
        setClickable(true);
    }

    public ButtonOptions getButtonOptions() {
        return buttonOptions;
    }
}
