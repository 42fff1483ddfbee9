/*
 * Holds int constants for 97 Stripe string resources, sorted by name: field labels, hints,
 * validation messages, failure texts and screen titles. Values rise with the name order but leave
 * gaps: stripe_acc_label_zip_short is 2131886906 while the next, stripe_added, is 2131886926,
 * twenty higher, so an ID cannot be reached from its neighbour by arithmetic. As static final ints
 * they are inlined into callers at compile time.
 */
package stripe2;

/**
 * stripe android sdk 字符串索引表
 */
public final class StripeStringIds {
    /**
     * In the stripe_acc_label_ group, card number and expiry date each have a plain entry and a
     * _node entry, cvc has only a _node entry, and zip has a plain entry and a _short entry.
     */
    public static final int stripe_acc_label_card_number = 2131886900;
    public static final int stripe_acc_label_card_number_node = 2131886901;
    public static final int stripe_acc_label_cvc_node = 2131886902;
    public static final int stripe_acc_label_expiry_date = 2131886903;
    public static final int stripe_acc_label_expiry_date_node = 2131886904;
    public static final int stripe_acc_label_zip = 2131886905;
    public static final int stripe_acc_label_zip_short = 2131886906;
    public static final int stripe_added = 2131886926;
    /**
     * The address constants mix three kinds in one alphabetical run: _required and _invalid keys
     * for validation messages, and stripe_address_label_ keys for field labels. Choose a constant
     * by its suffix, not by its position.
     */
    public static final int stripe_address_city_required = 2131886927;
    public static final int stripe_address_country_invalid = 2131886928;
    public static final int stripe_address_county_required = 2131886929;
    /**
     * Most labels here end in _optional. Only postcode, region_generic and zip_postal_code also
     * appear without that suffix, so every other label has only its _optional constant.
     */
    public static final int stripe_address_label_address_line1_optional = 2131886932;
    public static final int stripe_address_label_address_line2_optional = 2131886934;
    public static final int stripe_address_label_address_optional = 2131886935;
    public static final int stripe_address_label_apt_optional = 2131886937;
    public static final int stripe_address_label_city_optional = 2131886942;
    public static final int stripe_address_label_county_optional = 2131886946;
    public static final int stripe_address_label_phone_number_optional = 2131886961;
    public static final int stripe_address_label_postal_code_optional = 2131886964;
    public static final int stripe_address_label_postcode = 2131886965;
    public static final int stripe_address_label_postcode_optional = 2131886966;
    public static final int stripe_address_label_province_optional = 2131886968;
    public static final int stripe_address_label_region_generic = 2131886969;
    public static final int stripe_address_label_region_generic_optional = 2131886970;
    public static final int stripe_address_label_state_optional = 2131886972;
    public static final int stripe_address_label_zip_code_optional = 2131886976;
    public static final int stripe_address_label_zip_postal_code = 2131886977;
    public static final int stripe_address_label_zip_postal_code_optional = 2131886978;
    public static final int stripe_address_name_required = 2131886979;
    public static final int stripe_address_phone_number_required = 2131886980;
    /**
     * postal_code_invalid and postcode_invalid are separate keys, matching the separate
     * postal_code and postcode label names.
     */
    public static final int stripe_address_postal_code_invalid = 2131886981;
    public static final int stripe_address_postcode_invalid = 2131886982;
    public static final int stripe_address_province_required = 2131886983;
    public static final int stripe_address_region_generic_required = 2131886984;
    public static final int stripe_address_required = 2131886985;
    public static final int stripe_address_state_required = 2131886987;
    public static final int stripe_affirm_buy_now_pay_later = 2131886990;
    public static final int stripe_au_becs_account_name = 2131886995;
    public static final int stripe_au_becs_bsb_number = 2131886996;
    public static final int stripe_au_becs_mandate = 2131886997;
    public static final int stripe_becs_mandate_acceptance = 2131887004;
    /**
     * Each stripe_becs_widget_ field has a label key followed by its error keys. Account number
     * has _incomplete and _required, bsb has _incomplete and _invalid, email has _invalid and
     * _required, and name has only _required.
     */
    public static final int stripe_becs_widget_account_number = 2131887005;
    public static final int stripe_becs_widget_account_number_incomplete = 2131887006;
    public static final int stripe_becs_widget_account_number_required = 2131887007;
    public static final int stripe_becs_widget_bsb = 2131887008;
    public static final int stripe_becs_widget_bsb_incomplete = 2131887009;
    public static final int stripe_becs_widget_bsb_invalid = 2131887010;
    public static final int stripe_becs_widget_email = 2131887011;
    public static final int stripe_becs_widget_email_invalid = 2131887012;
    public static final int stripe_becs_widget_email_required = 2131887013;
    public static final int stripe_becs_widget_name = 2131887014;
    public static final int stripe_becs_widget_name_required = 2131887015;
    public static final int stripe_cancel = 2131887022;
    public static final int stripe_card_declined = 2131887023;
    public static final int stripe_card_ending_in = 2131887024;
    public static final int stripe_card_number_hint = 2131887025;
    public static final int stripe_close = 2131887028;
    /**
     * The cvc texts come in a default form and an amex form: stripe_cvc_amex_hint pairs with
     * stripe_cvc_number_hint, and stripe_cvc_multiline_helper_amex pairs with
     * stripe_cvc_multiline_helper.
     */
    public static final int stripe_cvc_amex_hint = 2131887039;
    public static final int stripe_cvc_multiline_helper = 2131887040;
    public static final int stripe_cvc_multiline_helper_amex = 2131887041;
    public static final int stripe_cvc_number_hint = 2131887042;
    public static final int stripe_delete_payment_method = 2131887052;
    public static final int stripe_delete_payment_method_prompt_title = 2131887053;
    public static final int stripe_done = 2131887054;
    public static final int stripe_edit = 2131887055;
    public static final int stripe_expiration_date_allowlist = 2131887069;
    public static final int stripe_expired_card = 2131887071;
    public static final int stripe_expiry_date_hint = 2131887072;
    public static final int stripe_expiry_label_short = 2131887073;
    /**
     * There are three stripe_failure_ keys: connection error, authentication and timed out.
     * Decline texts such as stripe_card_declined and stripe_generic_decline sit under other
     * prefixes.
     */
    public static final int stripe_failure_connection_error = 2131887074;
    public static final int stripe_failure_reason_authentication = 2131887075;
    public static final int stripe_failure_reason_timed_out = 2131887076;
    public static final int stripe_fpx_bank_offline = 2131887080;
    public static final int stripe_generic_decline = 2131887081;
    public static final int stripe_google_pay = 2131887082;
    public static final int stripe_internal_error = 2131887100;
    /**
     * The stripe_invalid_ keys are field-level messages for iban, card number, cvc, owner name,
     * shipping information and zip.
     */
    public static final int stripe_invalid_bank_account_iban = 2131887101;
    public static final int stripe_invalid_card_number = 2131887103;
    public static final int stripe_invalid_cvc = 2131887104;
    public static final int stripe_invalid_owner_name = 2131887108;
    public static final int stripe_invalid_shipping_information = 2131887109;
    public static final int stripe_invalid_zip = 2131887111;
    public static final int stripe_link = 2131887115;
    public static final int stripe_payment_method_add_new_card = 2131887156;
    public static final int stripe_payment_method_add_new_fpx = 2131887157;
    public static final int stripe_postalcode_placeholder = 2131887224;
    public static final int stripe_price_free = 2131887228;
    public static final int stripe_processing_error = 2131887229;
    public static final int stripe_remove = 2131887230;
    public static final int stripe_removed = 2131887231;
    public static final int stripe_secure_checkout = 2131887236;
    /**
     * The stripe_title_ keys sit together near the end. stripe_verify_your_payment is the last
     * constant and has the highest value, 2131887283.
     */
    public static final int stripe_title_add_a_card = 2131887252;
    public static final int stripe_title_add_an_address = 2131887253;
    public static final int stripe_title_bank_account = 2131887254;
    public static final int stripe_title_payment_method = 2131887255;
    public static final int stripe_title_select_shipping_method = 2131887256;
    public static final int stripe_verify_your_payment = 2131887283;
}
