/*
 * Binds the masked-card row layout, a FrameLayout root holding a single MaskedCardView. inflate
 * can take an optional parent and attaches only when asked, then binds the inflated root. bind
 * fails with a NullPointerException naming masked_card_item when that child is absent.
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

import com.stripe.android.view.MaskedCardView;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_masked_card_row layout.
 */
public final class MaskedCardRowBinding implements ViewBinding {
  @NonNull
  public final MaskedCardView maskedCardView;

  @NonNull
  private final FrameLayout rootView;

  private MaskedCardRowBinding(@NonNull FrameLayout rootView,
      @NonNull MaskedCardView maskedCardView) {
    this.rootView = rootView;
    this.maskedCardView = maskedCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskedCardRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = StripeViewIds.masked_card_item;
      MaskedCardView maskedCardView = ViewBindings.findChildViewById(rootView, id);
      if (maskedCardView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found; a root of another class
      // fails here with ClassCastException.
      return new MaskedCardRowBinding((FrameLayout) rootView, maskedCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MaskedCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so a caller such as a list adapter can let its container add
    // the view later; parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(StripeLayoutIds.stripe_masked_card_row, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
