/*
 * Republishes a set of dimension resource ids from the Stripe Android library's R.dimen class as
 * public constants of this package. Each field keeps the name of the id it copies. Every value is
 * an id, not a size. It must be resolved through Resources before it can be applied to a view:
 * getDimension returns a float in pixels, and getDimensionPixelSize rounds to a whole pixel count.
 */
package stripe2;

import com.stripe.android.R;

public final class StripeDimens {
  /**
   * Margins, paddings, widths and heights all resolve the same way. The unit written in the
   * resource, such as dp or sp, is converted to pixels by the resolving call for the current
   * display density.
   */
  public static final int stripe_activity_total_margin = R.dimen.stripe_activity_total_margin;

  public static final int stripe_add_address_vertical_margin = R.dimen.stripe_add_address_vertical_margin;

  public static final int stripe_add_card_element_vertical_margin = R.dimen.stripe_add_card_element_vertical_margin;

  public static final int stripe_add_card_expiry_middle_margin = R.dimen.stripe_add_card_expiry_middle_margin;

  public static final int stripe_add_card_total_margin = R.dimen.stripe_add_card_total_margin;

  public static final int stripe_add_payment_method_vertical_padding = R.dimen.stripe_add_payment_method_vertical_padding;

  /**
   * Text size dimensions resolve to pixels like the others. Pass the resolved value to
   * TextView.setTextSize together with TypedValue.COMPLEX_UNIT_PX, because the one-argument form
   * reads the number as sp and scales it a second time.
   */
  public static final int stripe_becs_debit_widget_edit_text_size = R.dimen.stripe_becs_debit_widget_edit_text_size;

  public static final int stripe_becs_debit_widget_mandate_acceptance_padding_top = R.dimen.stripe_becs_debit_widget_mandate_acceptance_padding_top;

  public static final int stripe_card_brand_spinner_dropdown_drawable_padding = R.dimen.stripe_card_brand_spinner_dropdown_drawable_padding;

  public static final int stripe_card_brand_spinner_dropdown_padding = R.dimen.stripe_card_brand_spinner_dropdown_padding;

  public static final int stripe_card_brand_spinner_dropdown_width = R.dimen.stripe_card_brand_spinner_dropdown_width;

  public static final int stripe_card_brand_spinner_image_height = R.dimen.stripe_card_brand_spinner_image_height;

  public static final int stripe_card_brand_spinner_image_width = R.dimen.stripe_card_brand_spinner_image_width;

  public static final int stripe_card_brand_view_height = R.dimen.stripe_card_brand_view_height;

  public static final int stripe_card_brand_view_width = R.dimen.stripe_card_brand_view_width;

  public static final int stripe_card_cvc_initial_margin = R.dimen.stripe_card_cvc_initial_margin;

  public static final int stripe_card_expiry_initial_margin = R.dimen.stripe_card_expiry_initial_margin;

  /**
   * An elevation also resolves to a float pixel value, which View.setElevation takes directly.
   */
  public static final int stripe_card_form_view_card_elevation = R.dimen.stripe_card_form_view_card_elevation;

  public static final int stripe_card_form_view_error_text_margin_horizontal = R.dimen.stripe_card_form_view_error_text_margin_horizontal;

  public static final int stripe_card_form_view_error_textsize = R.dimen.stripe_card_form_view_error_textsize;

  public static final int stripe_card_form_view_text_input_layout_padding_horizontal = R.dimen.stripe_card_form_view_text_input_layout_padding_horizontal;

  public static final int stripe_card_form_view_text_input_layout_padding_vertical = R.dimen.stripe_card_form_view_text_input_layout_padding_vertical;

  public static final int stripe_card_form_view_text_margin_horizontal = R.dimen.stripe_card_form_view_text_margin_horizontal;

  public static final int stripe_card_form_view_text_margin_vertical = R.dimen.stripe_card_form_view_text_margin_vertical;

  /**
   * Resolve this, like stripe_cmw_edit_text_minheight below, with getDimensionPixelSize when
   * handing it to setMinHeight, which takes an int pixel count.
   */
  public static final int stripe_card_form_view_text_minheight = R.dimen.stripe_card_form_view_text_minheight;

  public static final int stripe_card_form_view_textsize = R.dimen.stripe_card_form_view_textsize;

  public static final int stripe_card_icon_multiline_padding = R.dimen.stripe_card_icon_multiline_padding;

  public static final int stripe_card_icon_padding = R.dimen.stripe_card_icon_padding;

  public static final int stripe_card_number_text_input_layout_progress_end_margin = R.dimen.stripe_card_number_text_input_layout_progress_end_margin;

  public static final int stripe_card_number_text_input_layout_progress_top_margin = R.dimen.stripe_card_number_text_input_layout_progress_top_margin;

  /**
   * This minimum width is a lower bound only within the layout or call that reads it; nothing in
   * this class enforces it.
   */
  public static final int stripe_card_widget_min_width = R.dimen.stripe_card_widget_min_width;

  public static final int stripe_card_widget_progress_size = R.dimen.stripe_card_widget_progress_size;

  public static final int stripe_ciw_stripe_edit_text_size = R.dimen.stripe_ciw_stripe_edit_text_size;

  public static final int stripe_cmw_edit_text_minheight = R.dimen.stripe_cmw_edit_text_minheight;

  public static final int stripe_list_row_end_padding = R.dimen.stripe_list_row_end_padding;

  public static final int stripe_list_row_height = R.dimen.stripe_list_row_height;

  public static final int stripe_list_row_start_padding = R.dimen.stripe_list_row_start_padding;

  public static final int stripe_list_top_margin = R.dimen.stripe_list_top_margin;

  public static final int stripe_masked_card_icon_height = R.dimen.stripe_masked_card_icon_height;

  public static final int stripe_masked_card_icon_width = R.dimen.stripe_masked_card_icon_width;

  /**
   * The payment option card's width and height are separate ids, so a caller sizing that card has
   * to resolve both.
   */
  public static final int stripe_paymentsheet_paymentoption_card_height = R.dimen.stripe_paymentsheet_paymentoption_card_height;

  public static final int stripe_paymentsheet_paymentoption_card_width = R.dimen.stripe_paymentsheet_paymentoption_card_width;

  /**
   * This check icon width has no matching height id in this class.
   */
  public static final int stripe_shipping_check_icon_width = R.dimen.stripe_shipping_check_icon_width;

  public static final int stripe_shipping_widget_horizontal_margin = R.dimen.stripe_shipping_widget_horizontal_margin;

  public static final int stripe_shipping_widget_outer_margin = R.dimen.stripe_shipping_widget_outer_margin;

  public static final int stripe_shipping_widget_vertical_margin = R.dimen.stripe_shipping_widget_vertical_margin;

  /**
   * Like stripe_card_form_view_card_elevation, the toolbar elevation resolves to a float pixel
   * value for View.setElevation.
   */
  public static final int stripe_toolbar_elevation = R.dimen.stripe_toolbar_elevation;
}
