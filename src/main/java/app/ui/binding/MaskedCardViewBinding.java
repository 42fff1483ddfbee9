/*
 * Binds the masked-card layout with a brand icon, a check icon and a details text. inflate puts
 * the layout's views straight into a required parent and then binds against that parent. bind
 * checks the three children in order and throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_masked_card_view layout.
 */
public final class MaskedCardViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView brandIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  private final View rootView;

  private MaskedCardViewBinding(@NonNull View rootView, @NonNull AppCompatImageView brandIcon,
      @NonNull AppCompatImageView checkIcon, @NonNull AppCompatTextView details) {
    this.rootView = rootView;
    this.brandIcon = brandIcon;
    this.checkIcon = checkIcon;
    this.details = details;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskedCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: if brand_icon is present but check_icon is not, id is left at check_icon, details
    // is never looked up, and the message names check_icon.
    missingId: {
      id = StripeViewIds.brand_icon;
      AppCompatImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = StripeViewIds.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = StripeViewIds.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view type works as the root as long as it
      // contains the three children.
      return new MaskedCardViewBinding(rootView, brandIcon, checkIcon, details);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MaskedCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is refused here before
    // inflating.
    if (parent == null) throw new NullPointerException("parent");
    int id = StripeLayoutIds.stripe_masked_card_view;
    // The two-argument inflate attaches the layout's views to parent, which is why bind is given
    // parent below rather than a separately inflated view.
    inflater.inflate(id, parent);
    return bind(parent);
  }
}
