/*
 * Stand-in for the Google Pay wallet API (com.google.android.gms:play-services-wallet), which is
 * not available here, as payments run without network here. Only
 * the members app/googlepay, its binding and Stripe's Google Pay launcher use. Google Pay reads as
 * unavailable: isReadyToPay answers false unless a test calls PaymentsClient.setReadyToPay(true).
 */
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The Google Pay button: a plain black bar, 48dp high, with the words "Google Pay" in white,
 * clickable once initialized and holding the options it was initialized with.
 */
public class PayButton extends FrameLayout {
    private ButtonOptions buttonOptions;

    {
        setBackgroundColor(Color.BLACK);
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
        TextView words = new TextView(getContext());
        words.setText("Google Pay");
        words.setTextColor(Color.WHITE);
        addView(words, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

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
