/*
 * Twelve int constants in the dimen group form one consecutive run in the order the names sort, so
 * each value is one above the one declared before it.
 */
package sydania;

/**
 * Resource inclusion for: @dimen
 */
public final class Dimen {
  /**
   * Each field is a compile-time constant that Java copies into every class reading it, so
   * changing a value needs those classes recompiled.
   */
  public static final int stripe_3ds2_brand_zone_horizontal_margin = 2131100449;

  public static final int stripe_3ds2_brand_zone_max_height = 2131100450;

  public static final int stripe_3ds2_challenge_activity_padding = 2131100451;

  public static final int stripe_3ds2_challenge_zone_select_button_label_padding = 2131100452;

  public static final int stripe_3ds2_challenge_zone_select_button_min_height = 2131100453;

  public static final int stripe_3ds2_challenge_zone_select_button_offset_margin = 2131100454;

  public static final int stripe_3ds2_challenge_zone_select_button_vertical_margin = 2131100455;

  public static final int stripe_3ds2_challenge_zone_text_indicator_padding = 2131100456;

  public static final int stripe_3ds2_challenge_zone_vertical_padding = 2131100457;

  public static final int stripe_3ds2_divider = 2131100458;

  public static final int stripe_3ds2_information_zone_label_padding = 2131100459;

  public static final int stripe_3ds2_information_zone_vertical_padding = 2131100460;
}
