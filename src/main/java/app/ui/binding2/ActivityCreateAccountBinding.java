/*
 * Holds typed references to the views of the account-creation layout so callers can reach each
 * view without repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_create_account, optionally add it to a parent, and then pass the tree to bind.
 * bind looks up each required child by id in a fixed order and builds an instance only when every
 * lookup succeeds. If any lookup fails, it throws a NullPointerException that names the first id
 * it could not find. The constructor is private and every field is final, so bind is the only
 * place an instance is made and the references never change afterwards.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.caldano.homelifestyleclub.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the CoordinatorLayout that
 * bind received. All other public fields are descendants of that root that bind found, plus one
 * nested binding for the toolbar.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the same root object for
   * coordinatorLayout, so these two fields always refer to the same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonSignUp;

  @NonNull
  public final MaterialTextView caResidentsPolicyLink;

  /**
   * bind does not look this up by id. It is the root view itself, cast to CoordinatorLayout, so it
   * is identical to what getRoot returns. The layout's root element must therefore be a
   * CoordinatorLayout, or bind fails with a ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * bind looks up each edit text on its own, separately from the input layout field with the same
   * suffix. Both must be present, and removing either id from the layout makes bind throw.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPhoneNumber;

  @NonNull
  public final TextInputEditText editTextPronouns;

  /**
   * This field and emailNotificationsLayout have similar names but different ids and types
   * (LinearLayout and ConstraintLayout). Confusing the two when editing the layout would produce a
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout emailNotificationSettingsLayout;

  @NonNull
  public final ConstraintLayout emailNotificationsLayout;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEmail;

  @NonNull
  public final MarianaTextInputLayout inputLayoutFirstName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutLastName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPassword;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPronouns;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  /**
   * Declared as a TextInputEditText, so the view with id location_selector must be that type or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final TextInputEditText locationSelector;

  @NonNull
  public final MarianaTextInputLayout locationSelectorLayout;

  /**
   * Unlike the other fields, this holds a binding rather than a view. bind finds the toolbar's
   * root by id as a plain View and passes it to ToolbarBinding.bind, and the result is stored
   * here.
   */
  @NonNull
  public final ToolbarBinding marianaToolbar;

  @NonNull
  public final FrameLayout marketingSettingsFrame;

  @NonNull
  public final ConstraintLayout marketingSettingsLayout;

  @NonNull
  public final MarianaProgressBar marketingSettingsLoadingWheel;

  @NonNull
  public final ScrollView marketingSettingsScrollView;

  @NonNull
  public final MaterialTextView privacyPolicyLink;

  @NonNull
  public final ConstraintLayout smsTextingLayout;

  /**
   * The three switches are bound independently. Nothing here links their states, so any rule about
   * which must be checked is left to the code that reads them.
   */
  @NonNull
  public final MarianaSwitch switchMarketingConfirm;

  @NonNull
  public final MarianaSwitch switchSmsTextingConfirm;

  @NonNull
  public final MarianaSwitch switchWaiverConfirm;

  @NonNull
  public final MaterialTextView termsOfServiceLink;

  @NonNull
  public final MaterialTextView textAgreeToReceiveText;

  @NonNull
  public final MaterialTextView textMarketingSettingsDescription;

  @NonNull
  public final MaterialTextView textMarketingSettingsHeader;

  @NonNull
  public final MaterialTextView textMarketingSettingsOptOut;

  @NonNull
  public final MaterialTextView textNewsLetterConfirm;

  @NonNull
  public final LinearLayout textNewsLetterConfirmLayout;

  @NonNull
  public final MaterialTextView textNewsLetterConfirmSubtext;

  @NonNull
  public final LinearLayout textNotificationSettingsLayout;

  @NonNull
  public final MaterialTextView textOptional;

  @NonNull
  public final MaterialTextView textSmsTextingConfirm;

  @NonNull
  public final LinearLayout textSmsTextingConfirmLayout;

  @NonNull
  public final MaterialTextView textSmsTextingConfirmSubtext;

  @NonNull
  public final MaterialTextView textTermsAndConditionsHeader;

  @NonNull
  public final ConstraintLayout textWaiverLayout;

  /**
   * A Guideline is not drawn, but bind still requires it. Deleting it from the layout while
   * keeping this field makes every bind call throw.
   */
  @NonNull
  public final Guideline verticalGuidelineSwitch;

  /**
   * Called only from bind, after every argument has passed its null check. It stores the
   * references without validating them. Many parameters share a type (for example, a long run of
   * MaterialTextView), so swapping two arguments in the call from bind would still compile and
   * would silently attach the wrong view to a field.
   */
  private ActivityCreateAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonSignUp, @NonNull MaterialTextView caResidentsPolicyLink,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextFirstName, @NonNull TextInputEditText editTextLastName,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextPhoneNumber,
      @NonNull TextInputEditText editTextPronouns,
      @NonNull LinearLayout emailNotificationSettingsLayout,
      @NonNull ConstraintLayout emailNotificationsLayout,
      @NonNull MarianaTextInputLayout inputLayoutEmail,
      @NonNull MarianaTextInputLayout inputLayoutFirstName,
      @NonNull MarianaTextInputLayout inputLayoutLastName,
      @NonNull MarianaTextInputLayout inputLayoutPassword,
      @NonNull MarianaTextInputLayout inputLayoutPhoneNumber,
      @NonNull MarianaTextInputLayout inputLayoutPronouns,
      @NonNull MarianaProgressBar loadingWheel, @NonNull TextInputEditText locationSelector,
      @NonNull MarianaTextInputLayout locationSelectorLayout,
      @NonNull ToolbarBinding marianaToolbar, @NonNull FrameLayout marketingSettingsFrame,
      @NonNull ConstraintLayout marketingSettingsLayout,
      @NonNull MarianaProgressBar marketingSettingsLoadingWheel,
      @NonNull ScrollView marketingSettingsScrollView, @NonNull MaterialTextView privacyPolicyLink,
      @NonNull ConstraintLayout smsTextingLayout,
      @NonNull MarianaSwitch switchMarketingConfirm,
      @NonNull MarianaSwitch switchSmsTextingConfirm, @NonNull MarianaSwitch switchWaiverConfirm,
      @NonNull MaterialTextView termsOfServiceLink,
      @NonNull MaterialTextView textAgreeToReceiveText,
      @NonNull MaterialTextView textMarketingSettingsDescription,
      @NonNull MaterialTextView textMarketingSettingsHeader,
      @NonNull MaterialTextView textMarketingSettingsOptOut,
      @NonNull MaterialTextView textNewsLetterConfirm,
      @NonNull LinearLayout textNewsLetterConfirmLayout,
      @NonNull MaterialTextView textNewsLetterConfirmSubtext,
      @NonNull LinearLayout textNotificationSettingsLayout,
      @NonNull MaterialTextView textOptional,
      @NonNull MaterialTextView textSmsTextingConfirm,
      @NonNull LinearLayout textSmsTextingConfirmLayout,
      @NonNull MaterialTextView textSmsTextingConfirmSubtext,
      @NonNull MaterialTextView textTermsAndConditionsHeader,
      @NonNull ConstraintLayout textWaiverLayout,
      @NonNull Guideline verticalGuidelineSwitch) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.caResidentsPolicyLink = caResidentsPolicyLink;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPassword = editTextPassword;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPronouns = editTextPronouns;
    this.emailNotificationSettingsLayout = emailNotificationSettingsLayout;
    this.emailNotificationsLayout = emailNotificationsLayout;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.inputLayoutPronouns = inputLayoutPronouns;
    this.loadingWheel = loadingWheel;
    this.locationSelector = locationSelector;
    this.locationSelectorLayout = locationSelectorLayout;
    this.marianaToolbar = marianaToolbar;
    this.marketingSettingsFrame = marketingSettingsFrame;
    this.marketingSettingsLayout = marketingSettingsLayout;
    this.marketingSettingsLoadingWheel = marketingSettingsLoadingWheel;
    this.marketingSettingsScrollView = marketingSettingsScrollView;
    this.privacyPolicyLink = privacyPolicyLink;
    this.smsTextingLayout = smsTextingLayout;
    this.switchMarketingConfirm = switchMarketingConfirm;
    this.switchSmsTextingConfirm = switchSmsTextingConfirm;
    this.switchWaiverConfirm = switchWaiverConfirm;
    this.termsOfServiceLink = termsOfServiceLink;
    this.textAgreeToReceiveText = textAgreeToReceiveText;
    this.textMarketingSettingsDescription = textMarketingSettingsDescription;
    this.textMarketingSettingsHeader = textMarketingSettingsHeader;
    this.textMarketingSettingsOptOut = textMarketingSettingsOptOut;
    this.textNewsLetterConfirm = textNewsLetterConfirm;
    this.textNewsLetterConfirmLayout = textNewsLetterConfirmLayout;
    this.textNewsLetterConfirmSubtext = textNewsLetterConfirmSubtext;
    this.textNotificationSettingsLayout = textNotificationSettingsLayout;
    this.textOptional = textOptional;
    this.textSmsTextingConfirm = textSmsTextingConfirm;
    this.textSmsTextingConfirmLayout = textSmsTextingConfirmLayout;
    this.textSmsTextingConfirmSubtext = textSmsTextingConfirmSubtext;
    this.textTermsAndConditionsHeader = textTermsAndConditionsHeader;
    this.textWaiverLayout = textWaiverLayout;
    this.verticalGuidelineSwitch = verticalGuidelineSwitch;
  }

  /**
   * Returns the same object as coordinatorLayout. Callers use it as the top of the inflated tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The tree is created detached, and the
   * caller is responsible for attaching getRoot() wherever it belongs.
   */
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater.inflate
    // returns the parent instead of the layout root, which bind could not use. Passing the parent
    // still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws NullPointerException. A null parent is valid only with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after it is added to the parent. If a required view is missing, the
    // exception is thrown while the root is already attached.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, not only on trees made by inflate.
   * Lookups run in a fixed order, and the first absent id decides the error message. A view with
   * the right id but the wrong type causes a ClassCastException instead, because
   * findChildViewById's generic result is cast to the declared local type.
   */
  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id of the view that
    // was not found. The error path below relies on this to report which view is missing.
    int id;
    // Every null check exits this labeled block with break, skipping the return at its end. The
    // only way to reach the code after the block is therefore a missing view. Successful binding
    // always leaves through the return inside.
    missingId: {
      id = R.id.button_sign_up;
      // findChildViewById returns null when no descendant has the id. That null is the signal this
      // method checks after every lookup.
      MarianaButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.ca_residents_policy_link;
      MaterialTextView caResidentsPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (caResidentsPolicyLink == null) {
        break missingId;
      }

      // This step has no id and no null check. It relies on rootView being @NonNull and on the
      // root being a CoordinatorLayout. A mismatch throws ClassCastException here, before the
      // remaining lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_first_name;
      TextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.edit_text_last_name;
      TextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_number;
      TextInputEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_pronouns;
      TextInputEditText editTextPronouns = ViewBindings.findChildViewById(rootView, id);
      if (editTextPronouns == null) {
        break missingId;
      }

      id = R.id.email_notification_settings_layout;
      LinearLayout emailNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.email_notifications_layout;
      ConstraintLayout emailNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      MarianaTextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_first_name;
      MarianaTextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.input_layout_last_name;
      MarianaTextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      MarianaTextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_phone_number;
      MarianaTextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_pronouns;
      MarianaTextInputLayout inputLayoutPronouns = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPronouns == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.location_selector;
      TextInputEditText locationSelector = ViewBindings.findChildViewById(rootView, id);
      if (locationSelector == null) {
        break missingId;
      }

      id = R.id.location_selector_layout;
      MarianaTextInputLayout locationSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectorLayout == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      // Looked up as a plain View because its concrete type is decided inside ToolbarBinding.bind,
      // not here.
      View marianaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marianaToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar root is found, before the remaining
      // lookups. Work done here happens even if a later view turns out to be missing and this
      // method throws.
      ToolbarBinding binding_marianaToolbar = ToolbarBinding.bind(marianaToolbar);

      id = R.id.marketing_settings_frame;
      FrameLayout marketingSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettingsFrame == null) {
        break missingId;
      }

      id = R.id.marketing_settings_layout;
      ConstraintLayout marketingSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettingsLayout == null) {
        break missingId;
      }

      id = R.id.marketing_settings_loading_wheel;
      MarianaProgressBar marketingSettingsLoadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettingsLoadingWheel == null) {
        break missingId;
      }

      id = R.id.marketing_settings_scrollview;
      ScrollView marketingSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettingsScrollView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_link;
      MaterialTextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.sms_texting_layout;
      ConstraintLayout smsTextingLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsTextingLayout == null) {
        break missingId;
      }

      id = R.id.switch_marketing_confirm;
      MarianaSwitch switchMarketingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchMarketingConfirm == null) {
        break missingId;
      }

      id = R.id.switch_sms_texting_confirm;
      MarianaSwitch switchSmsTextingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchSmsTextingConfirm == null) {
        break missingId;
      }

      id = R.id.switch_waiver_confirm;
      MarianaSwitch switchWaiverConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchWaiverConfirm == null) {
        break missingId;
      }

      id = R.id.terms_of_service_link;
      MaterialTextView termsOfServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLink == null) {
        break missingId;
      }

      id = R.id.text_agree_to_receive_text;
      MaterialTextView textAgreeToReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (textAgreeToReceiveText == null) {
        break missingId;
      }

      id = R.id.text_marketing_settings_description;
      MaterialTextView textMarketingSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textMarketingSettingsDescription == null) {
        break missingId;
      }

      id = R.id.text_marketing_settings_header;
      MaterialTextView textMarketingSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textMarketingSettingsHeader == null) {
        break missingId;
      }

      id = R.id.text_marketing_settings_opt_out;
      MaterialTextView textMarketingSettingsOptOut = ViewBindings.findChildViewById(rootView, id);
      if (textMarketingSettingsOptOut == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm;
      MaterialTextView textNewsLetterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textNewsLetterConfirm == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm_layout;
      LinearLayout textNewsLetterConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (textNewsLetterConfirmLayout == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm_subtext;
      MaterialTextView textNewsLetterConfirmSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textNewsLetterConfirmSubtext == null) {
        break missingId;
      }

      id = R.id.text_notification_settings_layout;
      LinearLayout textNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.text_optional;
      MaterialTextView textOptional = ViewBindings.findChildViewById(rootView, id);
      if (textOptional == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm;
      MaterialTextView textSmsTextingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textSmsTextingConfirm == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm_layout;
      LinearLayout textSmsTextingConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSmsTextingConfirmLayout == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm_subtext;
      MaterialTextView textSmsTextingConfirmSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSmsTextingConfirmSubtext == null) {
        break missingId;
      }

      id = R.id.text_terms_and_conditions_header;
      MaterialTextView textTermsAndConditionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndConditionsHeader == null) {
        break missingId;
      }

      id = R.id.text_waiver_layout;
      ConstraintLayout textWaiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (textWaiverLayout == null) {
        break missingId;
      }

      // This is the last required lookup. Only after it succeeds are all locals known to be
      // non-null, which allows the constructor call below.
      id = R.id.vertical_guideline_switch;
      Guideline verticalGuidelineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineSwitch == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. It is the same object passed as
      // coordinatorLayout, so the instance holds that view in two fields.
      return new ActivityCreateAccountBinding((CoordinatorLayout) rootView, buttonSignUp,
          caResidentsPolicyLink, coordinatorLayout, editTextEmail, editTextFirstName,
          editTextLastName, editTextPassword, editTextPhoneNumber, editTextPronouns,
          emailNotificationSettingsLayout, emailNotificationsLayout, inputLayoutEmail,
          inputLayoutFirstName, inputLayoutLastName, inputLayoutPassword, inputLayoutPhoneNumber,
          inputLayoutPronouns, loadingWheel, locationSelector, locationSelectorLayout,
          binding_marianaToolbar, marketingSettingsFrame, marketingSettingsLayout,
          marketingSettingsLoadingWheel, marketingSettingsScrollView, privacyPolicyLink,
          smsTextingLayout, switchMarketingConfirm, switchSmsTextingConfirm, switchWaiverConfirm,
          termsOfServiceLink, textAgreeToReceiveText, textMarketingSettingsDescription,
          textMarketingSettingsHeader, textMarketingSettingsOptOut, textNewsLetterConfirm,
          textNewsLetterConfirmLayout, textNewsLetterConfirmSubtext, textNotificationSettingsLayout,
          textOptional, textSmsTextingConfirm, textSmsTextingConfirmLayout,
          textSmsTextingConfirmSubtext, textTermsAndConditionsHeader, textWaiverLayout,
          verticalGuidelineSwitch);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, ending in id/text_optional if
    // that view were the one absent. If id does not exist in the resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the missing view. Callers that guard
    // against binding failure must catch this type, not a resource or inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
