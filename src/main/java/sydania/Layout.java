/*
 * Eleven int constants in the layout group, in alphabetical name order with rising values.
 */
package sydania;

/**
 * Resource inclusion for: @layout
 */
public final class Layout {
  public static final int stripe_brand_zone_view = 2131493139;

  /**
   * From here eight entries run consecutively, 2131493147 to 2131493154; the entries before and
   * after leave gaps, and the last two reach 2131493163 and then 2131493170.
   */
  public static final int stripe_challenge_activity = 2131493147;

  public static final int stripe_challenge_fragment = 2131493148;

  public static final int stripe_challenge_submit_dialog = 2131493149;

  public static final int stripe_challenge_zone_multi_select_view = 2131493150;

  public static final int stripe_challenge_zone_single_select_view = 2131493151;

  public static final int stripe_challenge_zone_text_view = 2131493152;

  public static final int stripe_challenge_zone_view = 2131493153;

  public static final int stripe_challenge_zone_web_view = 2131493154;

  public static final int stripe_information_zone_view = 2131493163;

  public static final int stripe_progress_view_layout = 2131493170;
}
