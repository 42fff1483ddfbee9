/*
 * Binds the payment-methods screen: a CoordinatorLayout root with a footer container, a linear
 * progress indicator, a recycler and a toolbar. The one-argument inflate delegates with no parent,
 * and the three-argument form inflates unattached, adds the result to parent when asked, and binds
 * the new root. bind casts the root before looking up anything, then checks the four children in
 * order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.stripe.android.view.PaymentMethodsRecyclerView;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_payment_methods_activity layout.
 */
public final class PaymentMethodsActivityBinding implements ViewBinding {
  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final PaymentMethodsRecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  private final CoordinatorLayout rootView;

  private PaymentMethodsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentLayout, @NonNull FrameLayout footerContainer,
      @NonNull LinearProgressIndicator progressBar, @NonNull PaymentMethodsRecyclerView recycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerContainer = footerContainer;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException even when children are also missing. The content layout is the root
      // itself, not a child found by id.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = StripeViewIds.footer_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // The view under the shared progress_bar id must be a LinearProgressIndicator here, unlike
      // the circular one the web-view binding expects.
      id = StripeViewIds.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = StripeViewIds.recycler;
      PaymentMethodsRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = StripeViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new PaymentMethodsActivityBinding((CoordinatorLayout) rootView, contentLayout,
          footerContainer, progressBar, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentMethodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached tree whose getRoot the caller
    // places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout parameters without adding the view
    // yet.
    View root = inflater.inflate(StripeLayoutIds.stripe_payment_methods_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers pair attaching with a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
