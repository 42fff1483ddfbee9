/*
 * Republishes four integer resource ids from the Stripe library's R.integer class. Read each
 * number with Resources.getInteger, since the field itself is only an id.
 */
package stripe2;

import com.stripe.android.R;

public final class StripeIntegers {
  public static final int stripe_card_widget_progress_fade_in_duration = R.integer.stripe_card_widget_progress_fade_in_duration;

  public static final int stripe_card_widget_progress_fade_out_duration = R.integer.stripe_card_widget_progress_fade_out_duration;

  public static final int stripe_date_digits_length = R.integer.stripe_date_digits_length;

  public static final int stripe_light_text_alpha_hex = R.integer.stripe_light_text_alpha_hex;
}
