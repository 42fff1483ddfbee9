/*
 * Wraps the card-loading progress layout, whose only required child is one ProgressBar. bind finds
 * that bar by id and throws a NullPointerException naming the resource if it is absent. inflate
 * adds the layout's views into a required parent and then binds against that parent, so getRoot
 * returns the parent rather than a separate inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_card_widget_progress_view layout.
 */
public final class CardProgressViewBinding implements ViewBinding {
  @NonNull
  public final ProgressBar progressBar;

  private CardProgressViewBinding(@NonNull View rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static CardProgressViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Only one lookup happens here, so on a miss id still holds card_loading for the message
    // below.
    missingId: {
      id = StripeViewIds.card_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CardProgressViewBinding(rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, because the views are attached directly into
    // parent and bind then searches parent.
    if (parent == null) throw new NullPointerException("parent");
    int id = StripeLayoutIds.stripe_card_widget_progress_view;
    inflater.inflate(id, parent);
    return bind(parent);
  }
}
