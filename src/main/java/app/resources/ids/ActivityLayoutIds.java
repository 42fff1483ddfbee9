/*
 * Holds one layout resource id, set in a static initializer.
 */
package app.resources.ids;

public final class ActivityLayoutIds {
  public static final int stripe_activity_card_scan;

  static {
    stripe_activity_card_scan = 2131493131;
  }
}
