/*
 * Nine int constants in the drawable group, with consecutive values from 2131165558 to 2131165566
 * declared in alphabetical name order, so each value is one above the last.
 */
package sydania;

/**
 * Resource inclusion for: @drawable
 */
public final class Drawable {
  public static final int stripe_3ds2_ic_amex = 2131165558;

  public static final int stripe_3ds2_ic_arrow = 2131165559;

  public static final int stripe_3ds2_ic_cartesbancaires = 2131165560;

  public static final int stripe_3ds2_ic_discover = 2131165561;

  public static final int stripe_3ds2_ic_indicator = 2131165562;

  public static final int stripe_3ds2_ic_mastercard = 2131165563;

  public static final int stripe_3ds2_ic_unionpay = 2131165564;

  public static final int stripe_3ds2_ic_unknown = 2131165565;

  public static final int stripe_3ds2_ic_visa = 2131165566;
}
