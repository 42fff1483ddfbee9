/*
 * Twenty int constants in the style group, split into two consecutive runs: four Base entries from
 * 2131951902, and sixteen more from 2131952110 to 2131952125.
 */
package sydania;

/**
 * Resource inclusion for: @style
 */
public final class Style {
  public static final int BaseStripe3DS2EditText = 2131951902;

  public static final int BaseStripe3DS2TextInputLayout = 2131951903;

  public static final int BaseStripe3DS2Theme = 2131951904;

  /**
   * Names sort by character code, where uppercase comes before lowercase, so the name spelled with
   * lowercase ds ends the Base run, and the same holds at the end of the class.
   */
  public static final int BaseStripe3ds2ProgressTheme = 2131951905;

  /**
   * Values jump here from 2131951905 to 2131952110.
   */
  public static final int Stripe3DS2ActionBar = 2131952110;

  public static final int Stripe3DS2ActionBarButton = 2131952111;

  public static final int Stripe3DS2Button = 2131952112;

  public static final int Stripe3DS2Divider = 2131952113;

  public static final int Stripe3DS2Divider_Vertical = 2131952114;

  public static final int Stripe3DS2EditText = 2131952115;

  public static final int Stripe3DS2FooterChevron = 2131952116;

  public static final int Stripe3DS2FooterHeader = 2131952117;

  public static final int Stripe3DS2FooterText = 2131952118;

  public static final int Stripe3DS2FullScreenDialog = 2131952119;

  public static final int Stripe3DS2HeaderTextViewStyle = 2131952120;

  public static final int Stripe3DS2TextButton = 2131952121;

  public static final int Stripe3DS2TextInputLayout = 2131952122;

  public static final int Stripe3DS2TextViewStyle = 2131952123;

  public static final int Stripe3DS2Theme = 2131952124;

  public static final int Stripe3ds2ProgressTheme = 2131952125;
}
