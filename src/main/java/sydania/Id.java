/*
 * Thirty int constants in the id group, declared in alphabetical name order with strictly rising
 * values and gaps between them. No two share a value, and names with a common prefix form
 * consecutive runs.
 */
package sydania;

/**
 * Resource inclusion for: @id
 */
public final class Id {
  public static final int brand_logo = 2131296427;

  /**
   * The three ca_ entries run from 2131296482 to 2131296484.
   */
  public static final int ca_brand_zone = 2131296482;

  public static final int ca_challenge_zone = 2131296483;

  public static final int ca_information_zone = 2131296484;

  /**
   * The nine czv_ entries run without a gap from 2131296609 to 2131296617.
   */
  public static final int czv_entry_view = 2131296609;

  public static final int czv_header = 2131296610;

  public static final int czv_info = 2131296611;

  public static final int czv_resend_button = 2131296612;

  public static final int czv_submit_button = 2131296613;

  public static final int czv_whitelist_no_button = 2131296614;

  public static final int czv_whitelist_radio_group = 2131296615;

  public static final int czv_whitelist_yes_button = 2131296616;

  public static final int czv_whitelisting_label = 2131296617;

  /**
   * The four expand_ entries run from 2131296747 to 2131296750.
   */
  public static final int expand_arrow = 2131296747;

  public static final int expand_container = 2131296748;

  public static final int expand_label = 2131296749;

  public static final int expand_text = 2131296750;

  public static final int fragment_container = 2131296781;

  public static final int issuer_image = 2131296902;

  public static final int label = 2131296908;

  public static final int payment_system_image = 2131297155;

  public static final int progress_bar = 2131297186;

  public static final int select_group = 2131297294;

  public static final int stripe_3ds2_default_challenge_zone_select_view_id = 2131297365;

  public static final int text_entry = 2131297476;

  public static final int web_view = 2131297678;

  /**
   * The four why_ entries close the class with values 2131297684 to 2131297687.
   */
  public static final int why_arrow = 2131297684;

  public static final int why_container = 2131297685;

  public static final int why_label = 2131297686;

  public static final int why_text = 2131297687;
}
