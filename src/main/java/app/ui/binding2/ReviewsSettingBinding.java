/*
 * Binds the fragment_reviews_setting layout to final typed fields. The fields cover a toolbar, a
 * switch, a RadioGroup with four RadioButtons, and several text views and containers. inflate
 * creates the layout and hands its root to bind, and bind alone serves a root inflated elsewhere.
 * bind looks up each child in alphabetical id order and wraps the toolbar view in a nested
 * ToolbarBinding. It builds the binding only when all lookups succeed; otherwise it throws, naming
 * the first id that was not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewsSettingBinding implements ViewBinding {
  /**
   * Top view of the layout, set by casting rootView in bind, so the root passed in must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Nested binding for the included account_toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding accountToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioGroup frequencyContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView reviewScreenNestedScrollView;

  @NonNull
  public final MarianaSwitch reviewSwitchSettings;

  @NonNull
  public final RadioButton textAfterEveryClass;

  @NonNull
  public final RadioButton textDefault;

  @NonNull
  public final MaterialTextView textFooterDescription;

  @NonNull
  public final MarianaTextView textHeaderDescription;

  @NonNull
  public final MarianaTextView textHeaderTitle;

  @NonNull
  public final MaterialTextView textInAppReviewPrompts;

  @NonNull
  public final RadioButton textOnceAMonth;

  @NonNull
  public final RadioButton textOnceAWeek;

  @NonNull
  public final MaterialTextView textReviewSettingDescription;

  @NonNull
  public final ConstraintLayout toggleContainer;

  /**
   * Private; only bind calls it, after every lookup has passed its null check. No field here
   * duplicates root, so the top view is reachable only through getRoot.
   */
  private ReviewsSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ToolbarBinding accountToolbar, @NonNull View divider,
      @NonNull RadioGroup frequencyContainer, @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout mainContainer,
      @NonNull NestedScrollView reviewScreenNestedScrollView,
      @NonNull MarianaSwitch reviewSwitchSettings, @NonNull RadioButton textAfterEveryClass,
      @NonNull RadioButton textDefault, @NonNull MaterialTextView textFooterDescription,
      @NonNull MarianaTextView textHeaderDescription, @NonNull MarianaTextView textHeaderTitle,
      @NonNull MaterialTextView textInAppReviewPrompts, @NonNull RadioButton textOnceAMonth,
      @NonNull RadioButton textOnceAWeek,
      @NonNull MaterialTextView textReviewSettingDescription,
      @NonNull ConstraintLayout toggleContainer) {
    this.root = root;
    this.accountToolbar = accountToolbar;
    this.divider = divider;
    this.frequencyContainer = frequencyContainer;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.reviewScreenNestedScrollView = reviewScreenNestedScrollView;
    this.reviewSwitchSettings = reviewSwitchSettings;
    this.textAfterEveryClass = textAfterEveryClass;
    this.textDefault = textDefault;
    this.textFooterDescription = textFooterDescription;
    this.textHeaderDescription = textHeaderDescription;
    this.textHeaderTitle = textHeaderTitle;
    this.textInAppReviewPrompts = textInAppReviewPrompts;
    this.textOnceAMonth = textOnceAMonth;
    this.textOnceAWeek = textOnceAWeek;
    this.textReviewSettingDescription = textReviewSettingDescription;
    this.toggleContainer = toggleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReviewsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's root and not the
    // parent. When attachToParent is true, parent must be non-null, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_reviews_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block exits at the first null lookup. Each step sets id before searching, so the code
    // after the block can name exactly which view was missing.
    missingId: {
      id = R.id.account_toolbar;
      View accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }
      // Wraps the found include view. This method itself checks only that the include exists.
      ToolbarBinding binding_accountToolbar = ToolbarBinding.bind(accountToolbar);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frequency_container;
      // The declared types must match the layout's views, since findChildViewById returns a
      // generic type. A view of another class fails with ClassCastException at this assignment
      // rather than returning null.
      RadioGroup frequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.review_screen_nested_scroll_view;
      NestedScrollView reviewScreenNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScreenNestedScrollView == null) {
        break missingId;
      }

      id = R.id.review_switch_settings;
      MarianaSwitch reviewSwitchSettings = ViewBindings.findChildViewById(rootView, id);
      if (reviewSwitchSettings == null) {
        break missingId;
      }

      id = R.id.text_after_every_class;
      RadioButton textAfterEveryClass = ViewBindings.findChildViewById(rootView, id);
      if (textAfterEveryClass == null) {
        break missingId;
      }

      id = R.id.text_default;
      RadioButton textDefault = ViewBindings.findChildViewById(rootView, id);
      if (textDefault == null) {
        break missingId;
      }

      id = R.id.text_footer_description;
      MaterialTextView textFooterDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFooterDescription == null) {
        break missingId;
      }

      id = R.id.text_header_description;
      MarianaTextView textHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDescription == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      MarianaTextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      id = R.id.text_in_app_review_prompts;
      MaterialTextView textInAppReviewPrompts = ViewBindings.findChildViewById(rootView, id);
      if (textInAppReviewPrompts == null) {
        break missingId;
      }

      id = R.id.text_once_a_month;
      RadioButton textOnceAMonth = ViewBindings.findChildViewById(rootView, id);
      if (textOnceAMonth == null) {
        break missingId;
      }

      id = R.id.text_once_a_week;
      RadioButton textOnceAWeek = ViewBindings.findChildViewById(rootView, id);
      if (textOnceAWeek == null) {
        break missingId;
      }

      id = R.id.text_review_setting_description;
      MaterialTextView textReviewSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textReviewSettingDescription == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      ConstraintLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      // The lookups and the constructor arguments both follow alphabetical id order. When several
      // views are missing, this order decides which id gets reported.
      return new ReviewsSettingBinding((ConstraintLayout) rootView, binding_accountToolbar, divider,
          frequencyContainer, headerContainer, mainContainer, reviewScreenNestedScrollView,
          reviewSwitchSettings, textAfterEveryClass, textDefault, textFooterDescription,
          textHeaderDescription, textHeaderTitle, textInAppReviewPrompts, textOnceAMonth,
          textOnceAWeek, textReviewSettingDescription, toggleContainer);
    }
    // Example: if every view through text_default is found but text_footer_description is not, the
    // break leaves id at R.id.text_footer_description. getResourceName turns that id into a
    // package:id/text_footer_description name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any listed view fails here at bind time, so a binding that is returned
    // never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
