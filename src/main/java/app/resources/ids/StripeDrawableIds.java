/*
 * Holds drawable resource ids for Stripe logos, a lock, a camera and payment-method icons as int
 * fields, declared in alphabetical order. Every field is a blank final filled in the static
 * initializer, so none is a compile-time constant. Readers get the value at run time after the
 * class initializes, the value is not copied into calling classes, and no field can serve as a
 * switch case label.
 */
package app.resources.ids;

public final class StripeDrawableIds {
  /**
   * Adding a field here requires exactly one matching assignment in the static block, or the class
   * will not compile.
   */
  public static final int stripe_ic_affirm_logo;

  public static final int stripe_ic_afterpay_logo;

  public static final int stripe_ic_clearpay_logo;

  public static final int stripe_ic_lock;

  /**
   * The paymentsheet_pm fields run from here through stripe_ic_paymentsheet_pm_zip, one for each
   * payment method named in the field.
   */
  public static final int stripe_ic_paymentsheet_pm_affirm;

  public static final int stripe_ic_paymentsheet_pm_afterpay_clearpay;

  public static final int stripe_ic_paymentsheet_pm_alipay;

  public static final int stripe_ic_paymentsheet_pm_alma;

  public static final int stripe_ic_paymentsheet_pm_amazon_pay;

  public static final int stripe_ic_paymentsheet_pm_bancontact;

  public static final int stripe_ic_paymentsheet_pm_bank;

  public static final int stripe_ic_paymentsheet_pm_blik;

  public static final int stripe_ic_paymentsheet_pm_boleto;

  public static final int stripe_ic_paymentsheet_pm_card;

  public static final int stripe_ic_paymentsheet_pm_cash_app_pay;

  public static final int stripe_ic_paymentsheet_pm_eps;

  public static final int stripe_ic_paymentsheet_pm_fpx;

  public static final int stripe_ic_paymentsheet_pm_giropay;

  public static final int stripe_ic_paymentsheet_pm_grabpay;

  public static final int stripe_ic_paymentsheet_pm_ideal;

  public static final int stripe_ic_paymentsheet_pm_klarna;

  public static final int stripe_ic_paymentsheet_pm_konbini;

  public static final int stripe_ic_paymentsheet_pm_mobile_pay;

  public static final int stripe_ic_paymentsheet_pm_oxxo;

  public static final int stripe_ic_paymentsheet_pm_p24;

  public static final int stripe_ic_paymentsheet_pm_paypal;

  public static final int stripe_ic_paymentsheet_pm_revolut_pay;

  public static final int stripe_ic_paymentsheet_pm_sepa_debit;

  public static final int stripe_ic_paymentsheet_pm_upi;

  public static final int stripe_ic_paymentsheet_pm_zip;

  /**
   * stripe_ic_photo_camera is declared last and assigned last; it sits outside the paymentsheet_pm
   * run, like stripe_ic_lock.
   */
  public static final int stripe_ic_photo_camera;

  static {
    // Assignments follow the declaration order. Because no value is inlined elsewhere, a change
    // here reaches every reader without recompiling it.
    stripe_ic_affirm_logo = 2131165575;
    stripe_ic_afterpay_logo = 2131165576;
    stripe_ic_clearpay_logo = 2131165628;
    stripe_ic_lock = 2131165642;
    stripe_ic_paymentsheet_pm_affirm = 2131165664;
    stripe_ic_paymentsheet_pm_afterpay_clearpay = 2131165665;
    stripe_ic_paymentsheet_pm_alipay = 2131165666;
    stripe_ic_paymentsheet_pm_alma = 2131165667;
    stripe_ic_paymentsheet_pm_amazon_pay = 2131165668;
    stripe_ic_paymentsheet_pm_bancontact = 2131165669;
    stripe_ic_paymentsheet_pm_bank = 2131165670;
    stripe_ic_paymentsheet_pm_blik = 2131165671;
    stripe_ic_paymentsheet_pm_boleto = 2131165672;
    stripe_ic_paymentsheet_pm_card = 2131165673;
    stripe_ic_paymentsheet_pm_cash_app_pay = 2131165674;
    stripe_ic_paymentsheet_pm_eps = 2131165675;
    stripe_ic_paymentsheet_pm_fpx = 2131165676;
    stripe_ic_paymentsheet_pm_giropay = 2131165677;
    stripe_ic_paymentsheet_pm_grabpay = 2131165678;
    stripe_ic_paymentsheet_pm_ideal = 2131165679;
    stripe_ic_paymentsheet_pm_klarna = 2131165680;
    stripe_ic_paymentsheet_pm_konbini = 2131165681;
    stripe_ic_paymentsheet_pm_mobile_pay = 2131165682;
    stripe_ic_paymentsheet_pm_oxxo = 2131165683;
    stripe_ic_paymentsheet_pm_p24 = 2131165684;
    stripe_ic_paymentsheet_pm_paypal = 2131165685;
    stripe_ic_paymentsheet_pm_revolut_pay = 2131165686;
    stripe_ic_paymentsheet_pm_sepa_debit = 2131165687;
    stripe_ic_paymentsheet_pm_upi = 2131165688;
    stripe_ic_paymentsheet_pm_zip = 2131165689;
    stripe_ic_photo_camera = 2131165691;
  }
}
