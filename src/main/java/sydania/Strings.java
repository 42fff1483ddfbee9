/*
 * Thirteen int constants in the string group, forming one consecutive run of values from
 * 2131886887 to 2131886899 in alphabetical name order.
 */
package sydania;

/**
 * Resource inclusion for: @string
 */
public final class Strings {
  public static final int stripe_3ds2_brand_amex = 2131886887;

  public static final int stripe_3ds2_brand_cartesbancaires = 2131886888;

  public static final int stripe_3ds2_brand_discover = 2131886889;

  public static final int stripe_3ds2_brand_mastercard = 2131886890;

  public static final int stripe_3ds2_brand_unionpay = 2131886891;

  public static final int stripe_3ds2_brand_visa = 2131886892;

  /**
   * Prefix order decides the grouping: the brand_ run comes first, then the bzv_, czv_ and hzv_
   * pairs, then the single processing entry.
   */
  public static final int stripe_3ds2_bzv_issuer_image_description = 2131886893;

  public static final int stripe_3ds2_bzv_payment_system_image_description = 2131886894;

  public static final int stripe_3ds2_czv_whitelist_no_label = 2131886895;

  public static final int stripe_3ds2_czv_whitelist_yes_label = 2131886896;

  public static final int stripe_3ds2_hzv_cancel_label = 2131886897;

  public static final int stripe_3ds2_hzv_header_label = 2131886898;

  public static final int stripe_3ds2_processing = 2131886899;
}
