/*
 * Holds int constants for 30 Stripe style and theme resources, both the underscored Stripe_ names
 * and the StripeX names. As static final ints they are inlined into callers at compile time, so
 * callers must be recompiled after a value changes.
 */
package stripe2;

/**
 * stripe android sdk 样式索引表
 */
public final class StripeStyleIds {
    /**
     * There are five Stripe_Base_ styles, and each has a Stripe_ counterpart with the same suffix
     * five entries later. For example, Stripe_Base_CardInputWidget_EditText is 2131952102 and
     * Stripe_CardInputWidget_EditText is 2131952107, exactly five apart, so the two forms are
     * distinct IDs.
     */
    public static final int Stripe_Base_BecsDebitWidget_EditText = 2131952100;
    public static final int Stripe_Base_BecsDebitWidget_MandateAcceptanceTextView = 2131952101;
    public static final int Stripe_Base_CardInputWidget_EditText = 2131952102;
    public static final int Stripe_Base_CardInputWidget_TextInputLayout = 2131952103;
    public static final int Stripe_Base_CardMultilineWidget_TextInputLayout = 2131952104;
    public static final int Stripe_BecsDebitWidget_EditText = 2131952105;
    public static final int Stripe_BecsDebitWidget_MandateAcceptanceTextView = 2131952106;
    public static final int Stripe_CardInputWidget_EditText = 2131952107;
    public static final int Stripe_CardInputWidget_TextInputLayout = 2131952108;
    public static final int Stripe_CardMultilineWidget_TextInputLayout = 2131952109;
    /**
     * Values jump here from 2131952109 to 2131952126, so the run is not contiguous.
     */
    public static final int StripeActionButtonStyle = 2131952126;
    public static final int StripeAlertDialogStyle = 2131952127;
    public static final int StripeBaseTheme = 2131952128;
    public static final int StripeCardErrorTextView = 2131952129;
    public static final int StripeCardFormCountryItem = 2131952130;
    public static final int StripeCardFormCountryTextInputLayout = 2131952131;
    public static final int StripeCardFormEditText = 2131952132;
    public static final int StripeCardFormTextInputLayout = 2131952133;
    public static final int StripeCardFormView = 2131952134;
    public static final int StripeCardFormView_Borderless = 2131952135;
    /**
     * Eight constants end in Theme: StripeBaseTheme, the six from here through
     * StripePaymentSheetDefaultTheme, and StripeTransparentTheme. The others name styles for
     * single views, dividers or dialogs.
     */
    public static final int StripeDefault3DS2Theme = 2131952136;
    public static final int StripeDefaultTheme = 2131952137;
    public static final int StripeGooglePayDefaultTheme = 2131952138;
    public static final int StripePayLauncherDefaultTheme = 2131952140;
    public static final int StripePaymentSheetBaseTheme = 2131952142;
    public static final int StripePaymentSheetDefaultTheme = 2131952143;
    public static final int StripePaymentSheetFormDivider = 2131952144;
    public static final int StripeToolBarStyle = 2131952145;
    public static final int StripeTransparentTheme = 2131952146;
    public static final int StripeVerticalDivider = 2131952147;
}
