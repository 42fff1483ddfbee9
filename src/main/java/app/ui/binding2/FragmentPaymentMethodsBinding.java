/*
 * Binds the payment-methods layout. inflate expands R.layout.fragment_payment_methods and passes
 * the tree to bind. bind checks the add-card button, the loading wheel and the recycler view by
 * id, in that order, and builds the binding only when all three exist. The root CoordinatorLayout
 * is stored twice: as the private root returned by getRoot and as the public contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaFAB;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  public final CoordinatorLayout contentLayout;

  private final CoordinatorLayout rootLayout;

  public final MarianaFAB buttonAddCard;

  public final MarianaProgressBar loadingWheel;

  public final RecyclerView recyclerViewPaymentMethods;

  private FragmentPaymentMethodsBinding(CoordinatorLayout rootView,
      MarianaFAB buttonAddCard, CoordinatorLayout contentLayout,
      MarianaProgressBar loadingWheel,
      RecyclerView recyclerViewPaymentMethods) {
    this.rootLayout = rootView;
    this.buttonAddCard = buttonAddCard;
    this.contentLayout = contentLayout;
    this.loadingWheel = loadingWheel;
    this.recyclerViewPaymentMethods = recyclerViewPaymentMethods;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after the
   * inflater has left the view detached.
   */
  public static FragmentPaymentMethodsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentMethodsBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_add_card;
      MarianaFAB buttonAddCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCard == null) {
        break missingId;
      }

      // A rootView of any other type fails here with a ClassCastException, after the button check
      // but before the id-based checks that follow.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recyclerview_payment_methods;
      RecyclerView recyclerViewPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentMethods == null) {
        break missingId;
      }

      return new FragmentPaymentMethodsBinding((CoordinatorLayout) rootView, buttonAddCard,
          contentLayout, loadingWheel, recyclerViewPaymentMethods);
    }
    // The id left from the last assignment names the lookup that came back null, e.g.
    // R.id.recyclerview_payment_methods when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
