/*
 * Caches typed references to the payment-methods screen, with a CoordinatorLayout root, a progress
 * bar and a RecyclerView. inflate inflates R.layout.fragment_account_payment_methods and hands the
 * root to bind. bind looks up the two children in order and throws, naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

/**
 * A view binding that caches references to the root and any
 * {@link android.view.View} with an ID in the corresponding layout file.
 */
public final class AccountPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly under the name container.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView paymentMethodsList;

  private AccountPaymentMethodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull MarianaProgressBar loadingWheel,
      @NonNull RecyclerView paymentMethodsList) {
    this.rootView = rootView;
    this.container = container;
    this.loadingWheel = loadingWheel;
    this.paymentMethodsList = paymentMethodsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards through addView, so
    // bind gets this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_account_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPaymentMethodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any missing-view check.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recyclerview_account_payment_methods;
      RecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      return new AccountPaymentMethodsBinding((CoordinatorLayout) rootView, container, loadingWheel,
          paymentMethodsList);
    }
    // Reached only through a break. id then names the child that was not found, either
    // loading_wheel or recyclerview_account_payment_methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
