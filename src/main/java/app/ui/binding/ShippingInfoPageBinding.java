/*
 * Binds the shipping-info page, a ScrollView root holding a ShippingInfoWidget. inflate inflates
 * unattached, adds the result to an optional parent only on request, and binds the inflated root.
 * bind throws a NullPointerException naming shipping_info_widget when the widget is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.ShippingInfoWidget;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_shipping_info_page layout.
 */
public final class ShippingInfoPageBinding implements ViewBinding {
  @NonNull
  public final ShippingInfoWidget shippingInfoWidget;

  @NonNull
  private final ScrollView rootView;

  private ShippingInfoPageBinding(@NonNull ScrollView rootView,
      @NonNull ShippingInfoWidget shippingInfoWidget) {
    this.rootView = rootView;
    this.shippingInfoWidget = shippingInfoWidget;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingInfoPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = StripeViewIds.shipping_info_widget;
      // The found view must be a ShippingInfoWidget, or the assignment fails with
      // ClassCastException before the null check.
      ShippingInfoWidget shippingInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoWidget == null) {
        break missingId;
      }

      // The ScrollView cast follows the lookup, so a missing widget is reported before a root of
      // the wrong class.
      return new ShippingInfoPageBinding((ScrollView) rootView, shippingInfoWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShippingInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching; a non-null parent here only provides layout parameters for root.
    View root = inflater.inflate(StripeLayoutIds.stripe_shipping_info_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
