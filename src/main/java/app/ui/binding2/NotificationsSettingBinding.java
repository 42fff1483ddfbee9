/*
 * Binds the notification-settings layout. inflate creates the views under a ConstraintLayout root
 * and calls bind, which resolves the toolbar, a container, a scroll view and two setting texts by
 * ID in a fixed order and keeps them in final fields. The toolbar view is wrapped in a nested
 * ToolbarBinding before the remaining lookups run. Binding stops at the first absent view and
 * throws a NullPointerException that carries that view's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.homelifestyleclub.R;

public final class NotificationsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding accountToolbar;

  @NonNull
  public final LinearLayout notificationsContainer;

  @NonNull
  public final ScrollView notificationsScrollView;

  @NonNull
  public final MaterialTextView textMarketingSetting;

  @NonNull
  public final MaterialTextView textReviewsSetting;

  /**
   * Private, so every instance comes from bind, which checks that each argument was found before
   * calling this.
   */
  private NotificationsSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding accountToolbar,
      @NonNull LinearLayout notificationsContainer,
      @NonNull ScrollView notificationsScrollView,
      @NonNull MaterialTextView textMarketingSetting,
      @NonNull MaterialTextView textReviewsSetting) {
    this.rootView = rootView;
    this.accountToolbar = accountToolbar;
    this.notificationsContainer = notificationsContainer;
    this.notificationsScrollView = notificationsScrollView;
    this.textMarketingSetting = textMarketingSetting;
    this.textReviewsSetting = textReviewsSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, comes back. It is then
    // added only when asked, and attachToParent = true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSettingBinding bind(@NonNull View rootView) {
    int id;
    // Example: if text_reviews_setting is absent, the first four lookups succeed and id ends as
    // R.id.text_reviews_setting. The message then reads "Missing required view with ID: " followed
    // by a name of the form package:id/text_reviews_setting.
    missingId: {
      id = R.id.account_toolbar;
      View accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }
      // Wrapping follows the null check, so ToolbarBinding.bind only receives a view that was
      // found. It also runs before the container lookup, so it acts before any later view is known
      // to exist.
      ToolbarBinding binding_accountToolbar = ToolbarBinding.bind(accountToolbar);

      id = R.id.notifications_container;
      LinearLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.id.notifications_scroll_view;
      ScrollView notificationsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsScrollView == null) {
        break missingId;
      }

      id = R.id.text_marketing_setting;
      MaterialTextView textMarketingSetting = ViewBindings.findChildViewById(rootView, id);
      if (textMarketingSetting == null) {
        break missingId;
      }

      id = R.id.text_reviews_setting;
      MaterialTextView textReviewsSetting = ViewBindings.findChildViewById(rootView, id);
      if (textReviewsSetting == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new NotificationsSettingBinding((ConstraintLayout) rootView,
          binding_accountToolbar, notificationsContainer, notificationsScrollView,
          textMarketingSetting, textReviewsSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
