/*
 * Republishes a set of color resource ids from the Stripe Android library's R.color class as
 * public constants of this package. Each field keeps the name of the id it copies. The values are
 * read from R, so they match whatever ids the resource build assigned, and nothing here holds an
 * actual color.
 */
package stripe2;

import com.stripe.android.R;

public final class StripeColors {
  /**
   * An int here is a resource id, not an ARGB value. Resolve it through a Context or Resources,
   * for example with ContextCompat.getColor, before using it as a color.
   */
  public static final int stripe_accent_color_default = R.color.stripe_accent_color_default;

  public static final int stripe_add_payment_method_pressed = R.color.stripe_add_payment_method_pressed;

  public static final int stripe_card_form_view_background_default = R.color.stripe_card_form_view_background_default;

  public static final int stripe_card_form_view_background_disabled = R.color.stripe_card_form_view_background_disabled;

  public static final int stripe_card_form_view_form_border = R.color.stripe_card_form_view_form_border;

  public static final int stripe_card_form_view_form_error = R.color.stripe_card_form_view_form_error;

  public static final int stripe_card_form_view_text_color = R.color.stripe_card_form_view_text_color;

  public static final int stripe_card_form_view_textinput_color = R.color.stripe_card_form_view_textinput_color;

  /**
   * Disabled variants are ids of their own. Moving a view between enabled and disabled means
   * switching to the other constant, not adjusting the resolved color.
   */
  public static final int stripe_card_form_view_textinput_disabled_color = R.color.stripe_card_form_view_textinput_disabled_color;

  public static final int stripe_card_multiline_textinput_hint_color = R.color.stripe_card_multiline_textinput_hint_color;

  public static final int stripe_card_widget_progress_background = R.color.stripe_card_widget_progress_background;

  public static final int stripe_card_widget_progress_foreground = R.color.stripe_card_widget_progress_foreground;

  public static final int stripe_clear_icon_tint = R.color.stripe_clear_icon_tint;

  public static final int stripe_color_text_secondary_default = R.color.stripe_color_text_secondary_default;

  public static final int stripe_color_text_unselected_primary_default = R.color.stripe_color_text_unselected_primary_default;

  public static final int stripe_color_text_unselected_secondary_default = R.color.stripe_color_text_unselected_secondary_default;

  public static final int stripe_control_normal_color_default = R.color.stripe_control_normal_color_default;

  /**
   * The dark-theme and light-theme error colors are distinct ids. Nothing here chooses between
   * them, so the caller must pick the one that fits the current theme.
   */
  public static final int stripe_error_text_dark_theme = R.color.stripe_error_text_dark_theme;

  public static final int stripe_error_text_light_theme = R.color.stripe_error_text_light_theme;

  public static final int stripe_paymentsheet_background = R.color.stripe_paymentsheet_background;

  public static final int stripe_paymentsheet_form_border = R.color.stripe_paymentsheet_form_border;

  public static final int stripe_paymentsheet_toolbar_items_color = R.color.stripe_paymentsheet_toolbar_items_color;

  public static final int stripe_swipe_start_payment_method = R.color.stripe_swipe_start_payment_method;

  public static final int stripe_swipe_threshold_payment_method = R.color.stripe_swipe_threshold_payment_method;

  public static final int stripe_text_color_secondary = R.color.stripe_text_color_secondary;

  public static final int stripe_title_text_color = R.color.stripe_title_text_color;

  public static final int stripe_toolbar_color_default = R.color.stripe_toolbar_color_default;

  /**
   * Like the two error colors, this dark toolbar color is a separate id from
   * stripe_toolbar_color_default, and the caller selects it itself.
   */
  public static final int stripe_toolbar_color_default_dark = R.color.stripe_toolbar_color_default_dark;
}
