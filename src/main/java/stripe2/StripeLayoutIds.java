/*
 * Holds int constants for 30 Stripe layout resources, covering activities, widgets, list rows and
 * dividers. As static final ints they are compile-time constants that javac copies into each class
 * that reads them, so a changed value reaches a caller only after that caller is recompiled.
 */
package stripe2;

/**
 * stripe android sdk 布局索引表
 */
public final class StripeLayoutIds {
    /**
     * Constants are sorted by name and their values rise in the same order, but not by one each
     * time: stripe_activity is 2131493130 and the next, stripe_add_payment_method_activity, is
     * 2131493132, so no ID can be computed from its neighbour by adding one.
     */
    public static final int stripe_3ds2_transaction_layout = 2131493129;
    public static final int stripe_activity = 2131493130;
    public static final int stripe_add_payment_method_activity = 2131493132;
    public static final int stripe_add_payment_method_card_view = 2131493133;
    public static final int stripe_add_payment_method_row = 2131493134;
    public static final int stripe_address_widget = 2131493135;
    public static final int stripe_bank_item = 2131493136;
    public static final int stripe_bank_list_payment_method = 2131493137;
    public static final int stripe_becs_debit_widget = 2131493138;
    public static final int stripe_card_brand_spinner_dropdown = 2131493140;
    public static final int stripe_card_brand_spinner_main = 2131493141;
    public static final int stripe_card_brand_view = 2131493142;
    public static final int stripe_card_form_view = 2131493143;
    public static final int stripe_card_input_widget = 2131493144;
    public static final int stripe_card_multiline_widget = 2131493145;
    public static final int stripe_card_widget_progress_view = 2131493146;
    /**
     * The largest jump in this table is here, from 2131493146 to 2131493155.
     */
    public static final int stripe_country_dropdown_item = 2131493155;
    public static final int stripe_country_text_view = 2131493156;
    public static final int stripe_google_pay_row = 2131493161;
    public static final int stripe_horizontal_divider = 2131493162;
    public static final int stripe_masked_card_row = 2131493164;
    public static final int stripe_masked_card_view = 2131493165;
    public static final int stripe_payment_auth_web_view_activity = 2131493166;
    public static final int stripe_payment_flow_activity = 2131493167;
    public static final int stripe_payment_methods_activity = 2131493168;
    public static final int stripe_shipping_info_page = 2131493171;
    public static final int stripe_shipping_method_page = 2131493172;
    public static final int stripe_shipping_method_view = 2131493173;
    public static final int stripe_shipping_method_widget = 2131493174;
    public static final int stripe_vertical_divider = 2131493175;
}
