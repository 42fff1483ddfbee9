/*
 * Caches typed references to every view with an id in the personal-information form: text fields
 * with their input layouts, selectors, labels, buttons, a profile image, a progress bar and an
 * address list. inflate inflates R.layout.fragment_personal_information_form and hands the root to
 * bind. bind looks up each required child in a fixed order and stops with an exception naming the
 * first one absent. The root itself is cast once to fill coordinatorLayout and again for rootView,
 * so both fields hold the same object. All fields are final and set only in the private
 * constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.caldano.homelifestyleclub.R;

/**
 * A view binding that caches references to the root and any
 * {@link android.view.View} with an ID in the corresponding layout file.
 */
public final class PersonalInformationFormBinding implements ViewBinding {
  /**
   * This is the root given to bind, exposed only through getRoot. The public coordinatorLayout
   * field refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView basicInformation;

  @NonNull
  public final MarianaButton buttonSubmitPersonalInformation;

  @NonNull
  public final MaterialTextView changePasswordButton;

  /**
   * This is the text field inside countrySelectorLayout. Both are separate required lookups, so
   * the layout must give each its own id.
   */
  @NonNull
  public final TextInputEditText countrySelector;

  @NonNull
  public final MarianaTextInputLayout countrySelectorLayout;

  /**
   * customerProfileContainer and customerProfileImageView are looked up independently from the
   * root. Neither is reached through the other.
   */
  @NonNull
  public final ConstraintLayout customerProfileContainer;

  @NonNull
  public final ShapeableImageView customerProfileImageView;

  @NonNull
  public final MaterialTextView deleteAccountButton;

  /**
   * Each edit text below is paired with an inputLayout field of the same suffix. Both members of a
   * pair must be present, or bind throws for whichever one is looked up first.
   */
  @NonNull
  public final TextInputEditText editTextBirthDate;

  /**
   * The Ec fields form a group of their own, separate from the main email, name and phone fields.
   * Each one is still a required lookup.
   */
  @NonNull
  public final TextInputEditText editTextEcEmail;

  @NonNull
  public final TextInputEditText editTextEcName;

  @NonNull
  public final TextInputEditText editTextEcPhoneNumber;

  @NonNull
  public final TextInputEditText editTextEcRelationship;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final TextInputEditText editTextPhoneNumber;

  @NonNull
  public final TextInputEditText editTextPronounsPi;

  /**
   * This is the edit text inside homeLocationSelectorLayout. Like countrySelector, it is a
   * separate field from its layout.
   */
  @NonNull
  public final TextInputEditText homeLocationSelector;

  @NonNull
  public final MarianaTextInputLayout homeLocationSelectorLayout;

  /**
   * The inputLayout fields are found after all the edit texts, in alphabetical order by id. If
   * both a field and its layout are missing, the error names the edit text.
   */
  @NonNull
  public final MarianaTextInputLayout inputLayoutBirthDate;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEcEmail;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEcName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEcPhoneNumber;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEcRelationship;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEmail;

  @NonNull
  public final MarianaTextInputLayout inputLayoutFirstName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutLastName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPronounsPi;

  @NonNull
  public final MaterialTextView labelAddress;

  @NonNull
  public final MaterialTextView labelEmergencyContact;

  @NonNull
  public final MaterialTextView labelStudio;

  /**
   * Filled by casting the root, not by a lookup, so this field can never report a missing id. It
   * is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The progress bar lives under the same root as the form. Callers toggle it through this
   * reference rather than searching for it.
   */
  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView passwordLabel;

  /**
   * Only the RecyclerView is bound here. Its adapter and items are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerviewInternationalAddress;

  @NonNull
  public final MaterialTextView textAgreeToReceiveText;

  @NonNull
  public final MaterialTextView textPronounsInfoPi;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * Parameters are positional and many share a type, such as MaterialTextView, TextInputEditText
   * or MarianaTextInputLayout. Two of the same type swapped at a call site would compile but bind
   * the wrong views.
   */
  private PersonalInformationFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView basicInformation,
      @NonNull MarianaButton buttonSubmitPersonalInformation,
      @NonNull MaterialTextView changePasswordButton, @NonNull TextInputEditText countrySelector,
      @NonNull MarianaTextInputLayout countrySelectorLayout,
      @NonNull ConstraintLayout customerProfileContainer,
      @NonNull ShapeableImageView customerProfileImageView,
      @NonNull MaterialTextView deleteAccountButton, @NonNull TextInputEditText editTextBirthDate,
      @NonNull TextInputEditText editTextEcEmail, @NonNull TextInputEditText editTextEcName,
      @NonNull TextInputEditText editTextEcPhoneNumber,
      @NonNull TextInputEditText editTextEcRelationship, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextFirstName, @NonNull TextInputEditText editTextLastName,
      @NonNull TextInputEditText editTextPhoneNumber, @NonNull TextInputEditText editTextPronounsPi,
      @NonNull TextInputEditText homeLocationSelector,
      @NonNull MarianaTextInputLayout homeLocationSelectorLayout,
      @NonNull MarianaTextInputLayout inputLayoutBirthDate,
      @NonNull MarianaTextInputLayout inputLayoutEcEmail,
      @NonNull MarianaTextInputLayout inputLayoutEcName,
      @NonNull MarianaTextInputLayout inputLayoutEcPhoneNumber,
      @NonNull MarianaTextInputLayout inputLayoutEcRelationship,
      @NonNull MarianaTextInputLayout inputLayoutEmail,
      @NonNull MarianaTextInputLayout inputLayoutFirstName,
      @NonNull MarianaTextInputLayout inputLayoutLastName,
      @NonNull MarianaTextInputLayout inputLayoutPhoneNumber,
      @NonNull MarianaTextInputLayout inputLayoutPronounsPi,
      @NonNull MaterialTextView labelAddress, @NonNull MaterialTextView labelEmergencyContact,
      @NonNull MaterialTextView labelStudio, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MaterialTextView passwordLabel,
      @NonNull RecyclerView recyclerviewInternationalAddress,
      @NonNull MaterialTextView textAgreeToReceiveText,
      @NonNull MaterialTextView textPronounsInfoPi) {
    this.rootView = rootView;
    this.basicInformation = basicInformation;
    this.buttonSubmitPersonalInformation = buttonSubmitPersonalInformation;
    this.changePasswordButton = changePasswordButton;
    this.countrySelector = countrySelector;
    this.countrySelectorLayout = countrySelectorLayout;
    this.customerProfileContainer = customerProfileContainer;
    this.customerProfileImageView = customerProfileImageView;
    this.deleteAccountButton = deleteAccountButton;
    this.editTextBirthDate = editTextBirthDate;
    this.editTextEcEmail = editTextEcEmail;
    this.editTextEcName = editTextEcName;
    this.editTextEcPhoneNumber = editTextEcPhoneNumber;
    this.editTextEcRelationship = editTextEcRelationship;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPronounsPi = editTextPronounsPi;
    this.homeLocationSelector = homeLocationSelector;
    this.homeLocationSelectorLayout = homeLocationSelectorLayout;
    this.inputLayoutBirthDate = inputLayoutBirthDate;
    this.inputLayoutEcEmail = inputLayoutEcEmail;
    this.inputLayoutEcName = inputLayoutEcName;
    this.inputLayoutEcPhoneNumber = inputLayoutEcPhoneNumber;
    this.inputLayoutEcRelationship = inputLayoutEcRelationship;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.inputLayoutPronounsPi = inputLayoutPronounsPi;
    this.labelAddress = labelAddress;
    this.labelEmergencyContact = labelEmergencyContact;
    this.labelStudio = labelStudio;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingWheel = loadingWheel;
    this.passwordLabel = passwordLabel;
    this.recyclerviewInternationalAddress = recyclerviewInternationalAddress;
    this.textAgreeToReceiveText = textAgreeToReceiveText;
    this.textPronounsInfoPi = textPronounsInfoPi;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params match it, while attaching is deferred to addView. This
    // keeps the returned root as this layout's CoordinatorLayout, which bind requires.
    View root = inflater.inflate(R.layout.fragment_personal_information_form, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom, and each assigns id before searching. A break therefore always
    // carries the id that failed. For example, if everything up to change_password_button is found
    // but country_selector is not, id is R.id.country_selector and the remaining lookups are
    // skipped.
    missingId: {
      // The first lookup. If basic_information is absent, the error names it regardless of which
      // other children are also absent.
      id = R.id.basic_information;
      MaterialTextView basicInformation = ViewBindings.findChildViewById(rootView, id);
      if (basicInformation == null) {
        break missingId;
      }

      id = R.id.button_submit_personal_information;
      MarianaButton buttonSubmitPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitPersonalInformation == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      MaterialTextView changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.country_selector;
      TextInputEditText countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      // The layout is found after its inner edit text, matching the field-order rule used for
      // every pair here.
      id = R.id.country_selector_layout;
      MarianaTextInputLayout countrySelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorLayout == null) {
        break missingId;
      }

      id = R.id.customer_profile_container;
      ConstraintLayout customerProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerProfileContainer == null) {
        break missingId;
      }

      id = R.id.customer_profile_image_view;
      ShapeableImageView customerProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (customerProfileImageView == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      MaterialTextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      // The edit-text lookups follow in alphabetical order by id. A missing id is reported only if
      // every lookup before it succeeded.
      id = R.id.edit_text_birth_date;
      TextInputEditText editTextBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthDate == null) {
        break missingId;
      }

      id = R.id.edit_text_ec_email;
      TextInputEditText editTextEcEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEcEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_ec_name;
      TextInputEditText editTextEcName = ViewBindings.findChildViewById(rootView, id);
      if (editTextEcName == null) {
        break missingId;
      }

      id = R.id.edit_text_ec_phone_number;
      TextInputEditText editTextEcPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextEcPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_ec_relationship;
      TextInputEditText editTextEcRelationship = ViewBindings.findChildViewById(rootView, id);
      if (editTextEcRelationship == null) {
        break missingId;
      }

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

      id = R.id.edit_text_phone_number;
      TextInputEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      // This is the last edit-text lookup before the home location pair.
      id = R.id.edit_text_pronouns_pi;
      TextInputEditText editTextPronounsPi = ViewBindings.findChildViewById(rootView, id);
      if (editTextPronounsPi == null) {
        break missingId;
      }

      id = R.id.home_location_selector;
      TextInputEditText homeLocationSelector = ViewBindings.findChildViewById(rootView, id);
      if (homeLocationSelector == null) {
        break missingId;
      }

      id = R.id.home_location_selector_layout;
      MarianaTextInputLayout homeLocationSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLocationSelectorLayout == null) {
        break missingId;
      }

      // The input-layout lookups start here. Each corresponds to an edit text already found above.
      id = R.id.input_layout_birth_date;
      MarianaTextInputLayout inputLayoutBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBirthDate == null) {
        break missingId;
      }

      id = R.id.input_layout_ec_email;
      MarianaTextInputLayout inputLayoutEcEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEcEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_ec_name;
      MarianaTextInputLayout inputLayoutEcName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEcName == null) {
        break missingId;
      }

      id = R.id.input_layout_ec_phone_number;
      MarianaTextInputLayout inputLayoutEcPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEcPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_ec_relationship;
      MarianaTextInputLayout inputLayoutEcRelationship = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEcRelationship == null) {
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

      id = R.id.input_layout_phone_number;
      MarianaTextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_pronouns_pi;
      // The local name inputLayoutPronouns_pi differs in form from the field, but it is passed in
      // the constructor slot for inputLayoutPronounsPi.
      MarianaTextInputLayout inputLayoutPronouns_pi = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPronouns_pi == null) {
        break missingId;
      }

      id = R.id.label_address;
      MaterialTextView labelAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.label_emergency_contact;
      MaterialTextView labelEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (labelEmergencyContact == null) {
        break missingId;
      }

      id = R.id.label_studio;
      MaterialTextView labelStudio = ViewBindings.findChildViewById(rootView, id);
      if (labelStudio == null) {
        break missingId;
      }

      // The cast happens here, between lookups. A root that is not a CoordinatorLayout still fails
      // with ClassCastException, but only after every earlier lookup has succeeded. Otherwise a
      // missing earlier child is reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Searched from the same root as every other lookup, so it must be a descendant of the form
      // layout.
      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.password_label;
      MaterialTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.recyclerview_international_address;
      RecyclerView recyclerviewInternationalAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewInternationalAddress == null) {
        break missingId;
      }

      id = R.id.text_agree_to_receive_text;
      MaterialTextView textAgreeToReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (textAgreeToReceiveText == null) {
        break missingId;
      }

      // The last lookup. Reaching the return means every required child was found.
      id = R.id.text_pronouns_info_pi;
      MaterialTextView textPronounsInfoPi = ViewBindings.findChildViewById(rootView, id);
      if (textPronounsInfoPi == null) {
        break missingId;
      }

      // The root is cast again for rootView. This cast cannot fail here, because the same cast
      // already succeeded above.
      return new PersonalInformationFormBinding((CoordinatorLayout) rootView, basicInformation,
          buttonSubmitPersonalInformation, changePasswordButton, countrySelector,
          countrySelectorLayout, customerProfileContainer, customerProfileImageView,
          deleteAccountButton, editTextBirthDate, editTextEcEmail, editTextEcName,
          editTextEcPhoneNumber, editTextEcRelationship, editTextEmail, editTextFirstName,
          editTextLastName, editTextPhoneNumber, editTextPronounsPi, homeLocationSelector,
          homeLocationSelectorLayout, inputLayoutBirthDate, inputLayoutEcEmail, inputLayoutEcName,
          inputLayoutEcPhoneNumber, inputLayoutEcRelationship, inputLayoutEmail, inputLayoutFirstName,
          inputLayoutLastName, inputLayoutPhoneNumber, inputLayoutPronouns_pi, labelAddress,
          labelEmergencyContact, labelStudio, coordinatorLayout, loadingWheel, passwordLabel,
          recyclerviewInternationalAddress, textAgreeToReceiveText, textPronounsInfoPi);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into a name of the
    // form "package:id/entry" for the message, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
