/*
 * Holds int constants for four Stripe animation resources: fade-in and fade-out pairs for the card
 * widget progress view and for the payment sheet transition.
 */
package stripe2;

/**
 * stripe android sdk 动画索引表
 */
public final class StripeAnimIds {
    public static final int stripe_card_widget_progress_fade_in = 2130772022;
    public static final int stripe_card_widget_progress_fade_out = 2130772023;
    public static final int stripe_paymentsheet_transition_fade_in = 2130772024;
    public static final int stripe_paymentsheet_transition_fade_out = 2130772025;
}
