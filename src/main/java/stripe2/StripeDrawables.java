/*
 * Republishes a set of drawable resource ids from the Stripe Android library's R.drawable class as
 * public constants of this package, in alphabetical order. Each field keeps the name of the id it
 * copies. A value is only an id: turn it into a Drawable with ContextCompat.getDrawable, or hand
 * it straight to calls such as ImageView.setImageResource.
 */
package stripe2;

import com.stripe.android.R;

public final class StripeDrawables {
  /**
   * An id alone draws nothing. Apply a background drawable with View.setBackgroundResource, or
   * resolve it first and set the resulting Drawable.
   */
  public static final int stripe_card_form_view_text_input_layout_background = R.drawable.stripe_card_form_view_text_input_layout_background;

  public static final int stripe_card_progress_background = R.drawable.stripe_card_progress_background;

  public static final int stripe_google_pay_mark = R.drawable.stripe_google_pay_mark;

  public static final int stripe_ic_add_black_32dp = R.drawable.stripe_ic_add_black_32dp;

  /**
   * Most brand icons here end in _template_32. stripe_ic_error_amex, further down, does not follow
   * that pattern, so a lookup by name pattern will not find it.
   */
  public static final int stripe_ic_amex_template_32 = R.drawable.stripe_ic_amex_template_32;

  /**
   * stripe_ic_bank has no suffix, unlike the stripe_ic_bank_ entries that follow it, so a prefix
   * search for stripe_ic_bank_ does not include it.
   */
  public static final int stripe_ic_bank = R.drawable.stripe_ic_bank;

  public static final int stripe_ic_bank_affin = R.drawable.stripe_ic_bank_affin;

  public static final int stripe_ic_bank_alliance = R.drawable.stripe_ic_bank_alliance;

  public static final int stripe_ic_bank_ambank = R.drawable.stripe_ic_bank_ambank;

  public static final int stripe_ic_bank_becs = R.drawable.stripe_ic_bank_becs;

  public static final int stripe_ic_bank_boa = R.drawable.stripe_ic_bank_boa;

  public static final int stripe_ic_bank_bsn = R.drawable.stripe_ic_bank_bsn;

  public static final int stripe_ic_bank_capitalone = R.drawable.stripe_ic_bank_capitalone;

  public static final int stripe_ic_bank_cimb = R.drawable.stripe_ic_bank_cimb;

  public static final int stripe_ic_bank_citi = R.drawable.stripe_ic_bank_citi;

  public static final int stripe_ic_bank_compass = R.drawable.stripe_ic_bank_compass;

  /**
   * stripe_ic_bank_error and stripe_ic_bank_generic sit in alphabetical place among the per-bank
   * icons rather than in a group of their own.
   */
  public static final int stripe_ic_bank_error = R.drawable.stripe_ic_bank_error;

  public static final int stripe_ic_bank_generic = R.drawable.stripe_ic_bank_generic;

  public static final int stripe_ic_bank_hong_leong = R.drawable.stripe_ic_bank_hong_leong;

  public static final int stripe_ic_bank_hsbc = R.drawable.stripe_ic_bank_hsbc;

  public static final int stripe_ic_bank_islam = R.drawable.stripe_ic_bank_islam;

  public static final int stripe_ic_bank_kfh = R.drawable.stripe_ic_bank_kfh;

  public static final int stripe_ic_bank_maybank = R.drawable.stripe_ic_bank_maybank;

  public static final int stripe_ic_bank_morganchase = R.drawable.stripe_ic_bank_morganchase;

  public static final int stripe_ic_bank_muamalat = R.drawable.stripe_ic_bank_muamalat;

  public static final int stripe_ic_bank_nfcu = R.drawable.stripe_ic_bank_nfcu;

  public static final int stripe_ic_bank_ocbc = R.drawable.stripe_ic_bank_ocbc;

  public static final int stripe_ic_bank_pnc = R.drawable.stripe_ic_bank_pnc;

  public static final int stripe_ic_bank_public = R.drawable.stripe_ic_bank_public;

  public static final int stripe_ic_bank_raykat = R.drawable.stripe_ic_bank_raykat;

  public static final int stripe_ic_bank_rhb = R.drawable.stripe_ic_bank_rhb;

  public static final int stripe_ic_bank_standard_chartered = R.drawable.stripe_ic_bank_standard_chartered;

  public static final int stripe_ic_bank_stripe = R.drawable.stripe_ic_bank_stripe;

  public static final int stripe_ic_bank_suntrust = R.drawable.stripe_ic_bank_suntrust;

  public static final int stripe_ic_bank_svb = R.drawable.stripe_ic_bank_svb;

  public static final int stripe_ic_bank_td = R.drawable.stripe_ic_bank_td;

  public static final int stripe_ic_bank_uob = R.drawable.stripe_ic_bank_uob;

  public static final int stripe_ic_bank_usaa = R.drawable.stripe_ic_bank_usaa;

  public static final int stripe_ic_bank_usbank = R.drawable.stripe_ic_bank_usbank;

  public static final int stripe_ic_bank_wellsfargo = R.drawable.stripe_ic_bank_wellsfargo;

  public static final int stripe_ic_cartebancaire_template_32 = R.drawable.stripe_ic_cartebancaire_template_32;

  public static final int stripe_ic_checkmark = R.drawable.stripe_ic_checkmark;

  /**
   * The tinted checkmark is a separate drawable id from stripe_ic_checkmark. Switching between the
   * two changes the resource, not a tint applied in code.
   */
  public static final int stripe_ic_checkmark_tinted = R.drawable.stripe_ic_checkmark_tinted;

  public static final int stripe_ic_clear = R.drawable.stripe_ic_clear;

  public static final int stripe_ic_diners_template_32 = R.drawable.stripe_ic_diners_template_32;

  public static final int stripe_ic_discover_template_32 = R.drawable.stripe_ic_discover_template_32;

  public static final int stripe_ic_error_amex = R.drawable.stripe_ic_error_amex;

  public static final int stripe_ic_jcb_template_32 = R.drawable.stripe_ic_jcb_template_32;

  public static final int stripe_ic_mastercard_template_32 = R.drawable.stripe_ic_mastercard_template_32;

  public static final int stripe_ic_trash = R.drawable.stripe_ic_trash;

  public static final int stripe_ic_unionpay_template_32 = R.drawable.stripe_ic_unionpay_template_32;

  public static final int stripe_ic_visa_template_32 = R.drawable.stripe_ic_visa_template_32;

  /**
   * The build assigns resource ids, and they can differ from one build to the next. If a choice of
   * icon must be saved, store the name, not one of these ints.
   */
  public static final int stripe_simple_button_background = R.drawable.stripe_simple_button_background;
}
