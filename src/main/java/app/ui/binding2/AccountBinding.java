/*
 * Caches typed references to the views of the account screen so callers reach them as fields
 * instead of repeated lookups. A caller either uses inflate, which inflates
 * R.layout.fragment_account and passes the new root to bind, or calls bind directly on a root it
 * already has. bind looks up each required child in a fixed order and wraps the toolbar and
 * maintenance-banner children in their own binding types. The first missing child stops it with an
 * exception, and every field is final and set once in the private constructor.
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
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

/**
 * A view binding that caches references to the root and any
 * {@link android.view.View} with an ID in the corresponding layout file.
 */
public final class AccountBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView accountScrollView;

  /**
   * This holds a ToolbarBinding built from the child with id account_toolbar, not that view
   * itself. Reach the toolbar's own views through this binding.
   */
  @NonNull
  public final ToolbarBinding accountToolbar;

  @NonNull
  public final MarianaButton buttonLogOut;

  @NonNull
  public final LinearLayout dateItem1;

  /**
   * This wraps the child with id system_maintenance_banner in a SystemMaintenanceBinding, in the
   * same way as accountToolbar.
   */
  @NonNull
  public final SystemMaintenanceBinding systemMaintenanceBanner;

  @NonNull
  public final MaterialTextView textAbout;

  @NonNull
  public final MaterialTextView textAccountPaymentMethods;

  @NonNull
  public final MaterialTextView textAccountPaymentOptions;

  @NonNull
  public final MaterialTextView textAccountPurchases;

  @NonNull
  public final MaterialTextView textNotificationSettings;

  @NonNull
  public final MaterialTextView textPersonalInformation;

  @NonNull
  public final MaterialTextView textReservationHistory;

  /**
   * The constructor is private, so instances come only from bind. bind passes an argument here
   * only after a non-null lookup.
   */
  private AccountBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView accountScrollView,
      @NonNull ToolbarBinding accountToolbar, @NonNull MarianaButton buttonLogOut,
      @NonNull LinearLayout dateItem1, @NonNull SystemMaintenanceBinding systemMaintenanceBanner,
      @NonNull MaterialTextView textAbout, @NonNull MaterialTextView textAccountPaymentMethods,
      @NonNull MaterialTextView textAccountPaymentOptions,
      @NonNull MaterialTextView textAccountPurchases,
      @NonNull MaterialTextView textNotificationSettings,
      @NonNull MaterialTextView textPersonalInformation,
      @NonNull MaterialTextView textReservationHistory) {
    this.rootView = rootView;
    this.accountScrollView = accountScrollView;
    this.accountToolbar = accountToolbar;
    this.buttonLogOut = buttonLogOut;
    this.dateItem1 = dateItem1;
    this.systemMaintenanceBanner = systemMaintenanceBanner;
    this.textAbout = textAbout;
    this.textAccountPaymentMethods = textAccountPaymentMethods;
    this.textAccountPaymentOptions = textAccountPaymentOptions;
    this.textAccountPurchases = textAccountPurchases;
    this.textNotificationSettings = textNotificationSettings;
    this.textPersonalInformation = textPersonalInformation;
    this.textReservationHistory = textReservationHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the next step. With attaching on, inflate would return the parent rather than this
    // layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The variable id always holds the most recent id tried. For example, if account_scroll_view
    // and account_toolbar are found but button_log_out is not, the break leaves id set to
    // R.id.button_log_out and none of the later lookups run.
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
      // The nested binding is built only after the null check, so ToolbarBinding.bind always
      // receives a view that exists.
      ToolbarBinding binding_accountToolbar = ToolbarBinding.bind(accountToolbar);

      id = R.id.button_log_out;
      MarianaButton buttonLogOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogOut == null) {
        break missingId;
      }

      id = R.id.date_item_1;
      LinearLayout dateItem1 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem1 == null) {
        break missingId;
      }

      id = R.id.system_maintenance_banner;
      View systemMaintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (systemMaintenanceBanner == null) {
        break missingId;
      }
      SystemMaintenanceBinding binding_systemMaintenanceBanner = SystemMaintenanceBinding.bind(systemMaintenanceBanner);

      id = R.id.text_about;
      MaterialTextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.text_account_payment_methods;
      MaterialTextView textAccountPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (textAccountPaymentMethods == null) {
        break missingId;
      }

      id = R.id.text_account_payment_options;
      MaterialTextView textAccountPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (textAccountPaymentOptions == null) {
        break missingId;
      }

      id = R.id.text_account_purchases;
      MaterialTextView textAccountPurchases = ViewBindings.findChildViewById(rootView, id);
      if (textAccountPurchases == null) {
        break missingId;
      }

      id = R.id.text_notification_settings;
      MaterialTextView textNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationSettings == null) {
        break missingId;
      }

      id = R.id.text_personal_information;
      MaterialTextView textPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalInformation == null) {
        break missingId;
      }

      id = R.id.text_reservation_history;
      MaterialTextView textReservationHistory = ViewBindings.findChildViewById(rootView, id);
      if (textReservationHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
      // must follow the constructor's parameter order, because many of them share the
      // MaterialTextView type and a swap would still compile.
      return new AccountBinding((ConstraintLayout) rootView, accountScrollView,
          binding_accountToolbar, buttonLogOut, dateItem1, binding_systemMaintenanceBanner,
          textAbout, textAccountPaymentMethods, textAccountPaymentOptions,
          textAccountPurchases, textNotificationSettings, textPersonalInformation,
          textReservationHistory);
    }
    // getResourceName turns the numeric id into its full resource name for the message, of the
    // form "package:id/entry". It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
