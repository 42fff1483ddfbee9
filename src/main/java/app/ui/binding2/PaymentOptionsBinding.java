/*
 * Caches a typed reference to the RecyclerView of the payment-options screen under a
 * ConstraintLayout root. inflate inflates R.layout.fragment_payment_options and passes the root to
 * bind. bind throws, naming recyclerview_payment_options, if that child is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.homelifestyleclub.R;

/**
 * A view binding that caches references to the root and any
 * {@link android.view.View} with an ID in the corresponding layout file.
 */
public final class PaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView paymentOptionsList;

  private PaymentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentOptionsList) {
    this.rootView = rootView;
    this.paymentOptionsList = paymentOptionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done by addView, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerview_payment_options;
      RecyclerView paymentOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsList == null) {
        break missingId;
      }

      // The root is cast only after the list is found. A missing list therefore reports its id
      // before any ClassCastException could arise.
      return new PaymentOptionsBinding((ConstraintLayout) rootView, paymentOptionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
