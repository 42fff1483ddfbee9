/*
 * Holds string resource ids for Stripe payment screens, declared in alphabetical order: labels,
 * bank pickers, input checks, mandates and one name for each payment method. Five fields get their
 * value at declaration and so are compile-time constants. The rest are blank finals set in the
 * static initializer, in the same order they are declared. Code that reads them sees the two kinds
 * behave differently, as noted at the fields.
 */
package app.resources.ids;

public final class StripeStringIds {
  /**
   * Blank final: it is read at run time once the class is initialized, it is never copied into
   * other classes, and it cannot be used as a switch case label.
   */
  public static final int stripe_afterpay_clearpay_message;

  public static final int stripe_back;

  /**
   * The four bacs fields are initialized where declared, so they are constant variables. The
   * compiler copies their values into every class that reads them, so a change here reaches those
   * classes only when they are recompiled. Reading one does not initialize StripeStringIds.
   */
  public static final int stripe_bacs_account_number = 2131886999;

  public static final int stripe_bacs_account_number_incomplete = 2131887000;

  public static final int stripe_bacs_sort_code = 2131887001;

  public static final int stripe_bacs_sort_code_incomplete = 2131887002;

  public static final int stripe_billing_details;

  public static final int stripe_blik_code;

  public static final int stripe_boleto_tax_id_label;

  public static final int stripe_cash_app_pay_mandate;

  public static final int stripe_contact_information;

  public static final int stripe_continue_button_label;

  public static final int stripe_eps_bank;

  public static final int stripe_fpx_bank;

  /**
   * The four iban fields cover the label and its incomplete, invalid_country and invalid_start
   * cases.
   */
  public static final int stripe_iban;

  public static final int stripe_iban_incomplete;

  public static final int stripe_iban_invalid_country;

  public static final int stripe_iban_invalid_start;

  public static final int stripe_ideal_bank;

  /**
   * stripe_incomplete_blik_code and stripe_invalid_blik_code pair with stripe_blik_code above.
   */
  public static final int stripe_incomplete_blik_code;

  public static final int stripe_invalid_blik_code;

  /**
   * Like the bacs fields, stripe_invalid_email_address is set at its declaration, so it is a
   * constant variable and has no line in the static block. Moving it into the block would change
   * how readers compile against it.
   */
  public static final int stripe_invalid_email_address = 2131887105;

  public static final int stripe_invalid_upi_id;

  public static final int stripe_klarna_buy_now_pay_later;

  public static final int stripe_klarna_pay_later;

  public static final int stripe_konbini_confirmation_number_label;

  public static final int stripe_name_on_card;

  public static final int stripe_p24_bank;

  public static final int stripe_pay_button_amount;

  public static final int stripe_payment_method_bank;

  public static final int stripe_paymentsheet_add_payment_method_card_information;

  public static final int stripe_paymentsheet_buy_using_upi_id;

  /**
   * The stripe_paymentsheet_payment_method fields run from affirm through zip, one for each
   * payment method named in the field.
   */
  public static final int stripe_paymentsheet_payment_method_affirm;

  public static final int stripe_paymentsheet_payment_method_afterpay;

  public static final int stripe_paymentsheet_payment_method_alipay;

  public static final int stripe_paymentsheet_payment_method_alma;

  public static final int stripe_paymentsheet_payment_method_amazon_pay;

  public static final int stripe_paymentsheet_payment_method_au_becs_debit;

  public static final int stripe_paymentsheet_payment_method_bancontact;

  public static final int stripe_paymentsheet_payment_method_blik;

  public static final int stripe_paymentsheet_payment_method_boleto;

  public static final int stripe_paymentsheet_payment_method_card;

  public static final int stripe_paymentsheet_payment_method_cashapp;

  public static final int stripe_paymentsheet_payment_method_clearpay;

  public static final int stripe_paymentsheet_payment_method_eps;

  public static final int stripe_paymentsheet_payment_method_fpx;

  public static final int stripe_paymentsheet_payment_method_giropay;

  public static final int stripe_paymentsheet_payment_method_grabpay;

  public static final int stripe_paymentsheet_payment_method_ideal;

  public static final int stripe_paymentsheet_payment_method_klarna;

  public static final int stripe_paymentsheet_payment_method_konbini;

  public static final int stripe_paymentsheet_payment_method_mobile_pay;

  public static final int stripe_paymentsheet_payment_method_oxxo;

  public static final int stripe_paymentsheet_payment_method_p24;

  public static final int stripe_paymentsheet_payment_method_paypal;

  public static final int stripe_paymentsheet_payment_method_revolut_pay;

  public static final int stripe_paymentsheet_payment_method_sepa_debit;

  public static final int stripe_paymentsheet_payment_method_sofort;

  public static final int stripe_paymentsheet_payment_method_upi;

  public static final int stripe_paymentsheet_payment_method_us_bank_account;

  public static final int stripe_paymentsheet_payment_method_zip;

  /**
   * stripe_paypal_mandate, stripe_revolut_mandate and stripe_sepa_mandate are mandate strings,
   * along with stripe_cash_app_pay_mandate above; each is a blank final like its neighbours.
   */
  public static final int stripe_paypal_mandate;

  public static final int stripe_revolut_mandate;

  public static final int stripe_save_for_future_payments_with_merchant_name;

  public static final int stripe_scan_card;

  public static final int stripe_sepa_mandate;

  public static final int stripe_setup_button_label;

  /**
   * stripe_upi_id_label is the last blank final, and its assignment closes the static block.
   */
  public static final int stripe_upi_id_label;

  static {
    // The block has one assignment for each blank final, 63 in all, in declaration order. A field
    // declared without an initializer but missing here is a compile error. A field assigned both
    // here and at its declaration is also an error.
    stripe_afterpay_clearpay_message = 2131886991;
    // The block skips the bacs ids between stripe_back and stripe_billing_details because they
    // already have values.
    stripe_back = 2131886998;
    stripe_billing_details = 2131887016;
    stripe_blik_code = 2131887019;
    stripe_boleto_tax_id_label = 2131887021;
    stripe_cash_app_pay_mandate = 2131887026;
    stripe_contact_information = 2131887037;
    stripe_continue_button_label = 2131887038;
    stripe_eps_bank = 2131887058;
    stripe_fpx_bank = 2131887079;
    stripe_iban = 2131887083;
    stripe_iban_incomplete = 2131887084;
    stripe_iban_invalid_country = 2131887085;
    stripe_iban_invalid_start = 2131887086;
    stripe_ideal_bank = 2131887087;
    stripe_incomplete_blik_code = 2131887088;
    stripe_invalid_blik_code = 2131887102;
    // stripe_invalid_email_address is skipped here for the same reason, between
    // stripe_invalid_blik_code and stripe_invalid_upi_id.
    stripe_invalid_upi_id = 2131887110;
    stripe_klarna_buy_now_pay_later = 2131887112;
    stripe_klarna_pay_later = 2131887113;
    stripe_konbini_confirmation_number_label = 2131887114;
    stripe_name_on_card = 2131887139;
    stripe_p24_bank = 2131887152;
    stripe_pay_button_amount = 2131887155;
    stripe_payment_method_bank = 2131887158;
    stripe_paymentsheet_add_payment_method_card_information = 2131887163;
    stripe_paymentsheet_buy_using_upi_id = 2131887167;
    stripe_paymentsheet_payment_method_affirm = 2131887179;
    stripe_paymentsheet_payment_method_afterpay = 2131887180;
    stripe_paymentsheet_payment_method_alipay = 2131887181;
    stripe_paymentsheet_payment_method_alma = 2131887182;
    stripe_paymentsheet_payment_method_amazon_pay = 2131887183;
    stripe_paymentsheet_payment_method_au_becs_debit = 2131887184;
    stripe_paymentsheet_payment_method_bancontact = 2131887185;
    stripe_paymentsheet_payment_method_blik = 2131887186;
    stripe_paymentsheet_payment_method_boleto = 2131887187;
    stripe_paymentsheet_payment_method_card = 2131887188;
    stripe_paymentsheet_payment_method_cashapp = 2131887189;
    stripe_paymentsheet_payment_method_clearpay = 2131887190;
    stripe_paymentsheet_payment_method_eps = 2131887191;
    stripe_paymentsheet_payment_method_fpx = 2131887192;
    stripe_paymentsheet_payment_method_giropay = 2131887193;
    stripe_paymentsheet_payment_method_grabpay = 2131887194;
    stripe_paymentsheet_payment_method_ideal = 2131887195;
    stripe_paymentsheet_payment_method_klarna = 2131887197;
    stripe_paymentsheet_payment_method_konbini = 2131887198;
    stripe_paymentsheet_payment_method_mobile_pay = 2131887199;
    stripe_paymentsheet_payment_method_oxxo = 2131887200;
    stripe_paymentsheet_payment_method_p24 = 2131887201;
    stripe_paymentsheet_payment_method_paypal = 2131887202;
    stripe_paymentsheet_payment_method_revolut_pay = 2131887203;
    stripe_paymentsheet_payment_method_sepa_debit = 2131887204;
    stripe_paymentsheet_payment_method_sofort = 2131887205;
    stripe_paymentsheet_payment_method_upi = 2131887206;
    stripe_paymentsheet_payment_method_us_bank_account = 2131887207;
    stripe_paymentsheet_payment_method_zip = 2131887208;
    stripe_paypal_mandate = 2131887219;
    stripe_revolut_mandate = 2131887232;
    stripe_save_for_future_payments_with_merchant_name = 2131887233;
    stripe_scan_card = 2131887234;
    stripe_sepa_mandate = 2131887237;
    stripe_setup_button_label = 2131887238;
    stripe_upi_id_label = 2131887257;
  }
}
