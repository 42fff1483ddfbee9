/*
 * Binds the shipping-method page, a FrameLayout root holding a SelectShippingMethodWidget. inflate
 * inflates the page unattached, adds it to parent only when attachToParent is true, and binds the
 * inflated root. bind looks up the widget by id and throws a NullPointerException naming
 * select_shipping_method_widget when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.SelectShippingMethodWidget;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_shipping_method_page layout.
 */
public final class ShippingMethodPageBinding implements ViewBinding {
  @NonNull
  public final SelectShippingMethodWidget selectShippingMethodWidget;

  @NonNull
  private final FrameLayout rootView;

  private ShippingMethodPageBinding(@NonNull FrameLayout rootView,
      @NonNull SelectShippingMethodWidget selectShippingMethodWidget) {
    this.rootView = rootView;
    this.selectShippingMethodWidget = selectShippingMethodWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = StripeViewIds.select_shipping_method_widget;
      SelectShippingMethodWidget selectShippingMethodWidget =
          ViewBindings.findChildViewById(rootView, id);
      // On this miss id still holds select_shipping_method_widget, which the message below
      // resolves to its resource name.
      if (selectShippingMethodWidget == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the widget is found, so a wrong root class
      // surfaces as ClassCastException after the child check.
      return new ShippingMethodPageBinding((FrameLayout) rootView, selectShippingMethodWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShippingMethodPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned view is the page root itself, not parent, which is
    // why bind receives root below.
    View root = inflater.inflate(StripeLayoutIds.stripe_shipping_method_page, parent, false);
    if (attachToParent) {
      // Reached only on request; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }
}
