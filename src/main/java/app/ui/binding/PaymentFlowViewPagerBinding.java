/*
 * Binds an existing view tree whose FrameLayout root holds a PaymentFlowViewPager under
 * shipping_flow_viewpager. Only bind is offered, so the caller supplies a view that is already
 * built. A missing pager raises a NullPointerException naming that id, and a root of another class
 * fails the FrameLayout cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.PaymentFlowViewPager;

import stripe2.StripeViewIds;

/**
 * View binding for a layout holding the shipping_flow_viewpager pager.
 */
public final class PaymentFlowViewPagerBinding implements ViewBinding {
  @NonNull
  public final PaymentFlowViewPager pager;

  @NonNull
  private final FrameLayout rootView;

  private PaymentFlowViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull PaymentFlowViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFlowViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = StripeViewIds.shipping_flow_viewpager;
      // The pager must be a PaymentFlowViewPager, not just any pager, or the assignment fails with
      // ClassCastException.
      PaymentFlowViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a missing pager is reported first.
      return new PaymentFlowViewPagerBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
