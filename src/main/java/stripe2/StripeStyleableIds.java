/*
 * Holds attribute sets for five Stripe views in Android's styleable form. Each int[] lists
 * attribute IDs, and each int beside it is an index into that array. When the array is passed to
 * obtainStyledAttributes, the index picks the matching TypedArray entry; for example,
 * CardElement_shouldShowPostalCode, which is 2, reads the third ID, 2130904110.
 */
package stripe2;

/**
 * stripe android sdk 可样式化属性索引表
 */
public final class StripeStyleableIds {
    public static final int[] BecsDebitWidget = new int[]{2130903373};
    public static final int BecsDebitWidget_companyName = 0;
    public static final int[] CardElement = new int[]{2130904108, 2130904109, 2130904110};
    public static final int CardElement_shouldRequirePostalCode = 0;
    public static final int CardElement_shouldRequireUsZipCode = 1;
    public static final int CardElement_shouldShowPostalCode = 2;
    /**
     * Each index must equal its attribute's position in the array. Reordering CardInputView's four
     * IDs without updating the indexes 0 to 3 would read the wrong attributes.
     */
    public static final int[] CardInputView = new int[]{16844100, 2130903220, 2130903223, 2130903224};
    public static final int CardInputView_android_focusedByDefault = 0;
    public static final int CardInputView_cardHintText = 1;
    public static final int CardInputView_cardTextErrorColor = 2;
    public static final int CardInputView_cardTint = 3;
    public static final int[] StripeCardFormView = new int[]{2130903121, 2130903219};
    public static final int StripeCardFormView_backgroundColorStateList = 0;
    public static final int StripeCardFormView_cardFormStyle = 1;
    public static final int[] StripeCountryAutoCompleteTextInputLayout = new int[]{2130903419, 2130903420};
    public static final int StripeCountryAutoCompleteTextInputLayout_countryAutoCompleteStyle = 0;
    public static final int StripeCountryAutoCompleteTextInputLayout_countryItemLayout = 1;
}
