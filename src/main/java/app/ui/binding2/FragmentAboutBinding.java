/*
 * Binds the about-screen layout to typed fields. inflate expands R.layout.fragment_about and hands
 * the tree to bind. bind looks up each required child by id, wraps the toolbar child in its own
 * ToolbarBinding, and passes every reference to the private constructor. Lookups run in a fixed
 * order and stop at the first one that comes back null, which bind turns into a
 * NullPointerException naming that id. The finished object only holds view references and exposes
 * the root ConstraintLayout through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts rootView itself, so this field and getRoot() return the same
   * ConstraintLayout instance.
   */
  public final ConstraintLayout contentLayout;

  public final LinearLayout dateItem1;

  /**
   * Private and read only through getRoot, which the ViewBinding interface requires.
   */
  private final ConstraintLayout rootLayout;

  public final ScrollView accountScrollView;

  /**
   * A nested binding built from the included toolbar view, so the toolbar's own children are
   * reached through this object and have no fields here.
   */
  public final ToolbarBinding accountToolbar;

  public final MarianaProgressBar loadingWheel;

  public final MaterialTextView textAndroidVersion;

  public final MaterialTextView textAndroidVersionValue;

  public final MaterialTextView textAppCookieSettings;

  public final MaterialTextView textAppDeveloper;

  public final MaterialTextView textAppDeveloperValue;

  public final MaterialTextView textAppName;

  public final MaterialTextView textAppNameValue;

  public final MaterialTextView textAppPrivacyPolicy;

  public final MaterialTextView textAppPrivacyPolicyValue;

  public final MaterialTextView textModel;

  public final MaterialTextView textModelValue;

  public final MaterialTextView textVersionNumber;

  public final MaterialTextView textVersionNumberValue;

  /**
   * Only stores references that bind has already checked for null. The argument order must match
   * the call at the end of bind, because many parameters share the MaterialTextView type and a
   * swap would still compile.
   */
  private FragmentAboutBinding(ConstraintLayout rootView,
      ScrollView accountScrollView, ToolbarBinding accountToolbar,
      LinearLayout dateItem1, ConstraintLayout contentLayout,
      MarianaProgressBar loadingWheel, MaterialTextView textAndroidVersion,
      MaterialTextView textAndroidVersionValue,
      MaterialTextView textAppCookieSettings,
      MaterialTextView textAppDeveloper, MaterialTextView textAppDeveloperValue,
      MaterialTextView textAppName, MaterialTextView textAppNameValue,
      MaterialTextView textAppPrivacyPolicy,
      MaterialTextView textAppPrivacyPolicyValue, MaterialTextView textModel,
      MaterialTextView textModelValue, MaterialTextView textVersionNumber,
      MaterialTextView textVersionNumberValue) {
    this.rootLayout = rootView;
    this.accountScrollView = accountScrollView;
    this.accountToolbar = accountToolbar;
    this.dateItem1 = dateItem1;
    this.contentLayout = contentLayout;
    this.loadingWheel = loadingWheel;
    this.textAndroidVersion = textAndroidVersion;
    this.textAndroidVersionValue = textAndroidVersionValue;
    this.textAppCookieSettings = textAppCookieSettings;
    this.textAppDeveloper = textAppDeveloper;
    this.textAppDeveloperValue = textAppDeveloperValue;
    this.textAppName = textAppName;
    this.textAppNameValue = textAppNameValue;
    this.textAppPrivacyPolicy = textAppPrivacyPolicy;
    this.textAppPrivacyPolicyValue = textAppPrivacyPolicyValue;
    this.textModel = textModel;
    this.textModelValue = textModelValue;
    this.textVersionNumber = textVersionNumber;
    this.textVersionNumberValue = textVersionNumberValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes false to the inflater so layout params can come from parent without attaching the view
   * there. Attachment then happens through addView only when attachToParent is true, so parent
   * must be non-null in that case but may be null otherwise.
   */
  public static FragmentAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the exception from bind, after the view may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks each required id in turn. A rootView that is not a ConstraintLayout fails with a
   * ClassCastException at the cast, not through the missing-id path.
   */
  public static FragmentAboutBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labelled block: every failed lookup breaks straight out to the code below, skipping the
    // constructor call, and id still holds the id that failed. For example, if loading_wheel is
    // absent, the scroll view, toolbar and date item checks have passed, id equals
    // R.id.loading_wheel, and the text views after it are never looked up.
    missingId: {
      id = R.id.account_scroll_view;
      ScrollView accountScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accountScrollView == null) {
        break missingId;
      }

      id = R.id.account_toolbar;
      View accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }
      // Built only after the null check, so ToolbarBinding.bind is never handed null.
      ToolbarBinding binding_accountToolbar = ToolbarBinding.bind(accountToolbar);

      id = R.id.date_item_1;
      LinearLayout dateItem1 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem1 == null) {
        break missingId;
      }

      // The content layout is the root itself, so no id is recorded and no null check is needed
      // here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.text_android_version;
      MaterialTextView textAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAndroidVersion == null) {
        break missingId;
      }

      id = R.id.text_android_version_value;
      MaterialTextView textAndroidVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (textAndroidVersionValue == null) {
        break missingId;
      }

      id = R.id.text_app_cookie_settings;
      MaterialTextView textAppCookieSettings = ViewBindings.findChildViewById(rootView, id);
      if (textAppCookieSettings == null) {
        break missingId;
      }

      id = R.id.text_app_developer;
      MaterialTextView textAppDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (textAppDeveloper == null) {
        break missingId;
      }

      id = R.id.text_app_developer_value;
      MaterialTextView textAppDeveloperValue = ViewBindings.findChildViewById(rootView, id);
      if (textAppDeveloperValue == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      MaterialTextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_app_name_value;
      MaterialTextView textAppNameValue = ViewBindings.findChildViewById(rootView, id);
      if (textAppNameValue == null) {
        break missingId;
      }

      id = R.id.text_app_privacy_policy;
      MaterialTextView textAppPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textAppPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_app_privacy_policy_value;
      MaterialTextView textAppPrivacyPolicyValue = ViewBindings.findChildViewById(rootView, id);
      if (textAppPrivacyPolicyValue == null) {
        break missingId;
      }

      id = R.id.text_model;
      MaterialTextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.text_model_value;
      MaterialTextView textModelValue = ViewBindings.findChildViewById(rootView, id);
      if (textModelValue == null) {
        break missingId;
      }

      id = R.id.text_version_number;
      MaterialTextView textVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVersionNumber == null) {
        break missingId;
      }

      id = R.id.text_version_number_value;
      MaterialTextView textVersionNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (textVersionNumberValue == null) {
        break missingId;
      }

      return new FragmentAboutBinding((ConstraintLayout) rootView, accountScrollView,
          binding_accountToolbar, dateItem1, contentLayout, loadingWheel, textAndroidVersion, textAndroidVersionValue, textAppCookieSettings, textAppDeveloper, textAppDeveloperValue, textAppName, textAppNameValue, textAppPrivacyPolicy, textAppPrivacyPolicyValue, textModel, textModelValue, textVersionNumber, textVersionNumberValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
