/*
 * Republishes a set of view ids from the Stripe Android library's R.id class as public constants
 * of this package. Each field keeps the name of the id it copies. Code passes them to findViewById
 * or compares them with View.getId. findViewById returns null when no view with that id is in the
 * searched hierarchy, so the inflated layout must actually contain it.
 */
package stripe2;

import com.stripe.android.R;

public final class StripeViewIds {
  /**
   * Every field ending in _edit_text has a matching _text_input_layout field with the same prefix:
   * account_number, bsb, card_number, cvc, email, expiry_date, name and postal_code. Keep each
   * pair together when adding a field.
   */
  public static final int account_number_edit_text = R.id.account_number_edit_text;

  public static final int account_number_text_input_layout = R.id.account_number_text_input_layout;

  public static final int action_close = R.id.action_close;

  public static final int action_save = R.id.action_save;

  public static final int add_payment_method_card = R.id.add_payment_method_card;

  public static final int bank_list = R.id.bank_list;

  public static final int billing_address_widget = R.id.billing_address_widget;

  public static final int borderless = R.id.borderless;

  public static final int brand_icon = R.id.brand_icon;

  public static final int bsb_edit_text = R.id.bsb_edit_text;

  public static final int bsb_text_input_layout = R.id.bsb_text_input_layout;

  public static final int card_brand_view = R.id.card_brand_view;

  public static final int card_loading = R.id.card_loading;

  public static final int card_multiline_widget = R.id.card_multiline_widget;

  public static final int card_multiline_widget_container = R.id.card_multiline_widget_container;

  public static final int card_number_edit_text = R.id.card_number_edit_text;

  public static final int card_number_text_input_layout = R.id.card_number_text_input_layout;

  public static final int check_icon = R.id.check_icon;

  /**
   * Short names such as container, details, icon, image, label, name, price and root are only ids.
   * One id can be reused in several layouts, so which view findViewById returns depends on the
   * hierarchy it is called on.
   */
  public static final int container = R.id.container;

  public static final int coordinator = R.id.coordinator;

  public static final int country_autocomplete_aaw = R.id.country_autocomplete_aaw;

  public static final int country_layout = R.id.country_layout;

  public static final int country_postal_divider = R.id.country_postal_divider;

  public static final int cvc_edit_text = R.id.cvc_edit_text;

  public static final int cvc_text_input_layout = R.id.cvc_text_input_layout;

  public static final int description = R.id.description;

  public static final int details = R.id.details;

  public static final int email_edit_text = R.id.email_edit_text;

  public static final int email_text_input_layout = R.id.email_text_input_layout;

  public static final int errors = R.id.errors;

  /**
   * Most et_ fields have a tl_ field with the same suffix, but the address lines do not.
   * et_address_line_one_aaw sits beside tl_address_line1_aaw, and et_address_line_two_aaw beside
   * tl_address_line2_aaw, so match these by hand.
   */
  public static final int et_address_line_one_aaw = R.id.et_address_line_one_aaw;

  public static final int et_address_line_two_aaw = R.id.et_address_line_two_aaw;

  public static final int et_card_number = R.id.et_card_number;

  public static final int et_city_aaw = R.id.et_city_aaw;

  public static final int et_cvc = R.id.et_cvc;

  public static final int et_expiry = R.id.et_expiry;

  public static final int et_name_aaw = R.id.et_name_aaw;

  public static final int et_phone_number_aaw = R.id.et_phone_number_aaw;

  public static final int et_postal_code = R.id.et_postal_code;

  public static final int et_postal_code_aaw = R.id.et_postal_code_aaw;

  public static final int et_state_aaw = R.id.et_state_aaw;

  public static final int expiry_date_edit_text = R.id.expiry_date_edit_text;

  public static final int expiry_date_text_input_layout = R.id.expiry_date_text_input_layout;

  public static final int footer_container = R.id.footer_container;

  public static final int fragment_container = R.id.fragment_container;

  public static final int icon = R.id.icon;

  public static final int image = R.id.image;

  public static final int label = R.id.label;

  public static final int mandate_acceptance_text_view = R.id.mandate_acceptance_text_view;

  public static final int masked_card_item = R.id.masked_card_item;

  public static final int name = R.id.name;

  public static final int name_edit_text = R.id.name_edit_text;

  public static final int name_text_input_layout = R.id.name_text_input_layout;

  public static final int postal_code = R.id.postal_code;

  public static final int postal_code_container = R.id.postal_code_container;

  public static final int postal_code_edit_text = R.id.postal_code_edit_text;

  public static final int postal_code_text_input_layout = R.id.postal_code_text_input_layout;

  public static final int price = R.id.price;

  /**
   * progress and progress_bar are two different ids. A lookup with one of them never finds a view
   * that was given the other.
   */
  public static final int progress = R.id.progress;

  public static final int progress_bar = R.id.progress_bar;

  public static final int recycler = R.id.recycler;

  public static final int root = R.id.root;

  public static final int second_row_layout = R.id.second_row_layout;

  public static final int select_shipping_method_widget = R.id.select_shipping_method_widget;

  public static final int selected_icon = R.id.selected_icon;

  public static final int shipping_flow_viewpager = R.id.shipping_flow_viewpager;

  public static final int shipping_info_widget = R.id.shipping_info_widget;

  public static final int shipping_methods = R.id.shipping_methods;

  public static final int standard = R.id.standard;

  public static final int stripe_add_payment_method_footer = R.id.stripe_add_payment_method_footer;

  public static final int stripe_add_payment_method_form = R.id.stripe_add_payment_method_form;

  public static final int stripe_default_reader_id = R.id.stripe_default_reader_id;

  /**
   * The three stripe_payment_methods_add_ ids differ only in their card, fpx and netbanking
   * suffixes. A new entry of this kind needs its own resource id as well as a field here.
   */
  public static final int stripe_payment_methods_add_card = R.id.stripe_payment_methods_add_card;

  public static final int stripe_payment_methods_add_fpx = R.id.stripe_payment_methods_add_fpx;

  public static final int stripe_payment_methods_add_netbanking = R.id.stripe_payment_methods_add_netbanking;

  public static final int stripe_payment_methods_footer = R.id.stripe_payment_methods_footer;

  public static final int textView = R.id.textView;

  /**
   * text_input_card_number, text_input_cvc and text_input_expiry_date use a text_input_ prefix
   * instead of the _text_input_layout suffix. They are ids separate from
   * card_number_text_input_layout, cvc_text_input_layout and expiry_date_text_input_layout.
   */
  public static final int text_input_card_number = R.id.text_input_card_number;

  public static final int text_input_cvc = R.id.text_input_cvc;

  public static final int text_input_expiry_date = R.id.text_input_expiry_date;

  public static final int tl_address_line1_aaw = R.id.tl_address_line1_aaw;

  public static final int tl_address_line2_aaw = R.id.tl_address_line2_aaw;

  public static final int tl_card_number = R.id.tl_card_number;

  public static final int tl_city_aaw = R.id.tl_city_aaw;

  public static final int tl_cvc = R.id.tl_cvc;

  public static final int tl_expiry = R.id.tl_expiry;

  public static final int tl_name_aaw = R.id.tl_name_aaw;

  public static final int tl_phone_number_aaw = R.id.tl_phone_number_aaw;

  public static final int tl_postal_code = R.id.tl_postal_code;

  public static final int tl_postal_code_aaw = R.id.tl_postal_code_aaw;

  public static final int tl_state_aaw = R.id.tl_state_aaw;

  /**
   * Like every resource id, these values are assigned by the resource build and can change from
   * one build to another. Do not write them to lasting storage; save names instead.
   */
  public static final int toolbar = R.id.toolbar;

  public static final int view_stub = R.id.view_stub;

  public static final int web_view = R.id.web_view;

  public static final int web_view_container = R.id.web_view_container;
}
