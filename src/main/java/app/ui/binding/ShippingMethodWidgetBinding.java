/*
 * Binds the shipping-method list layout, whose single required child is a RecyclerView. inflate
 * adds the layout's views straight into a required parent and binds against that parent. bind
 * throws a NullPointerException naming shipping_methods if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_shipping_method_widget layout.
 */
public final class ShippingMethodWidgetBinding implements ViewBinding {
  @NonNull
  public final RecyclerView shippingMethods;

  private ShippingMethodWidgetBinding(@NonNull View rootView,
      @NonNull RecyclerView shippingMethods) {
    this.rootView = rootView;
    this.shippingMethods = shippingMethods;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returned by getRoot; when the binding comes from inflate this is the parent that was passed
   * in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public static ShippingMethodWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // With one lookup, a miss always reports shipping_methods.
    missingId: {
      id = StripeViewIds.shipping_methods;
      RecyclerView shippingMethods = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethods == null) {
        break missingId;
      }

      return new ShippingMethodWidgetBinding(rootView, shippingMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShippingMethodWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, because the views are attached directly into it.
    if (parent == null) throw new NullPointerException("parent");
    int id = StripeLayoutIds.stripe_shipping_method_widget;
    inflater.inflate(id, parent);
    // The binding's root is the parent, not a separately inflated view.
    return bind(parent);
  }
}
