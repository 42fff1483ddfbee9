/*
 * Holds int constants for two Stripe menu resources, which are inlined into callers at compile
 * time.
 */
package stripe2;

/**
 * stripe android sdk 菜单索引表
 */
public final class StripeMenuIds {
    public static final int stripe_add_payment_method = 2131623939;
    public static final int stripe_payment_auth_web_view_menu = 2131623940;
}
