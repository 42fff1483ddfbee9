/*
 * Binds the web-view authentication screen: a CoordinatorLayout root holding a circular progress
 * indicator, a toolbar, the web view and the frame around it. The one-argument inflate gives a
 * detached view tree by delegating with no parent. The three-argument form inflates without
 * attaching, adds the result to parent when asked, then binds the new root. bind checks the four
 * children in order, throws a NullPointerException naming the first missing id, and casts the root
 * to CoordinatorLayout only once all four are found.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.android.view.PaymentAuthWebView;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_payment_auth_web_view_activity layout.
 */
public final class PaymentAuthWebViewActivityBinding implements ViewBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PaymentAuthWebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  private final CoordinatorLayout rootView;

  private PaymentAuthWebViewActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Toolbar toolbar,
      @NonNull PaymentAuthWebView webView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAuthWebViewActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The progress_bar id constant is also used by the payment-methods binding, where it must
      // resolve to a LinearProgressIndicator. Here the view under it must be a
      // CircularProgressIndicator, or the assignment fails with ClassCastException.
      id = StripeViewIds.progress_bar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = StripeViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = StripeViewIds.web_view;
      PaymentAuthWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = StripeViewIds.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a root of the wrong
      // class.
      return new PaymentAuthWebViewActivityBinding((CoordinatorLayout) rootView,
          progressIndicator, toolbar, webView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentAuthWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is never added
    // anywhere. attachToParent is false, so addView is not reached on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAuthWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the explicit addView below, so whether the view joins parent
    // depends only on attachToParent.
    View root = inflater.inflate(StripeLayoutIds.stripe_payment_auth_web_view_activity, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent; the one-argument overload never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }
}
