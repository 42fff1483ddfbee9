/*
 * Binds one shipping-method entry: three text views for description, name and price, and a
 * selected-state icon. inflate adds the layout's views straight into a required parent and binds
 * against that parent, so getRoot is the parent. bind checks the four children in order and throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_shipping_method_view layout.
 */
public final class ShippingMethodViewBinding implements ViewBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  private final View rootView;

  private ShippingMethodViewBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull TextView name, @NonNull TextView price,
      @NonNull AppCompatImageView selectedIcon) {
    this.rootView = rootView;
    this.description = description;
    this.name = name;
    this.price = price;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: if description and name are found but price is absent, id is left at price,
    // selected_icon is never looked up, and the message names price.
    missingId: {
      id = StripeViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = StripeViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = StripeViewIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = StripeViewIds.selected_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // rootView is kept uncast, so the parent passed through inflate can be any view type that
      // holds the four children.
      return new ShippingMethodViewBinding(rootView, description, name, price, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShippingMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here before
    // inflating.
    if (parent == null) throw new NullPointerException("parent");
    int id = StripeLayoutIds.stripe_shipping_method_view;
    // The two-argument inflate attaches the layout's views into parent, so bind must search
    // parent.
    inflater.inflate(id, parent);
    return bind(parent);
  }
}
