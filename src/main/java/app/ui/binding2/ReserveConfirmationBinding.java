/*
 * Binds the reservation confirmation layout, whose root is a CoordinatorLayout, to typed fields
 * for two buttons, a progress indicator, a toolbar sub-binding and a RecyclerView. inflate creates
 * the view tree and hands it to bind. bind checks each required id in turn and throws on the first
 * one that is absent, so a binding exists only when every view was found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserveConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton bookAnotherButton;

  @NonNull
  public final MarianaButton checkinButton;

  /**
   * This field is not looked up by id. bind casts the root view and stores that one object both
   * here and in rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final ToolbarBinding marianaToolbar;

  @NonNull
  public final RecyclerView reserveConfirmationRecyclerView;

  private ReserveConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton bookAnotherButton, @NonNull MarianaButton checkinButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MarianaProgressBar loadingWheel,
      @NonNull ToolbarBinding marianaToolbar,
      @NonNull RecyclerView reserveConfirmationRecyclerView) {
    this.rootView = rootView;
    this.bookAnotherButton = bookAnotherButton;
    this.checkinButton = checkinButton;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingWheel = loadingWheel;
    this.marianaToolbar = marianaToolbar;
    this.reserveConfirmationRecyclerView = reserveConfirmationRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters.
    // Attachment happens below only when asked for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reserve_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is already attached at this point when attachToParent is true, even if bind then
    // throws.
    return bind(root);
  }

  @NonNull
  public static ReserveConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view for the
    // exception after the block.
    missingId: {
      id = R.id.button_book_another;
      MarianaButton bookAnotherButton = ((MarianaButton) ViewBindings.findChildViewById(rootView, id));
      if (bookAnotherButton == null) {
        break missingId;
      }

      id = R.id.button_checkin;
      MarianaButton checkinButton = ((MarianaButton) ViewBindings.findChildViewById(rootView, id));
      if (checkinButton == null) {
        break missingId;
      }

      // This root cast sits between two lookups but leaves id untouched. A root that is not a
      // CoordinatorLayout throws ClassCastException, not the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ((MarianaProgressBar) ViewBindings.findChildViewById(rootView, id));
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      View marianaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marianaToolbar == null) {
        break missingId;
      }
      // The found view is wrapped by ToolbarBinding.bind instead of being kept as a plain View.
      ToolbarBinding binding_marianaToolbar = ToolbarBinding.bind(marianaToolbar);

      id = R.id.recyclerview_reserve_confirmation;
      RecyclerView reserveConfirmationRecyclerView = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (reserveConfirmationRecyclerView == null) {
        break missingId;
      }

      return new ReserveConfirmationBinding((CoordinatorLayout) rootView, bookAnotherButton,
          checkinButton, coordinatorLayout, loadingWheel, binding_marianaToolbar,
          reserveConfirmationRecyclerView);
    }
    // The message carries the resource name of the missing id. For example, if only the check-in
    // button is absent, the name ends in id/button_checkin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
