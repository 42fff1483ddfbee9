/*
 * Binds the Google Pay button layout, whose FrameLayout root holds a PayButton, so callers reach
 * both through fields. inflate builds the layout and delegates to bind, which checks the single
 * required child and throws if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.wallet.button.PayButton;
import com.caldano.homelifestyleclub.R;

public final class GooglePayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind casts rootView for both this field and the private root field.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PayButton googlePayButton;

  private GooglePayButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull PayButton googlePayButton) {
    this.rootView = rootView;
    this.container = container;
    this.googlePayButton = googlePayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; the view is added by
    // hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_google_pay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglePayButtonBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
    // before the PayButton is searched.
    FrameLayout container = (FrameLayout) rootView;

    PayButton googlePayButton =
        ViewBindings.findChildViewById(rootView, R.id.google_pay_payment_button);
    if (googlePayButton == null) {
      // With only one required child, no labeled block or id variable is needed; the id is named
      // directly.
      String missingId =
          rootView.getResources().getResourceName(R.id.google_pay_payment_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GooglePayButtonBinding((FrameLayout) rootView, container, googlePayButton);
  }
}
