/*
 * Gives typed access to the reservation checked-in layout: a book-another button, a loading wheel
 * and a confirmation list under a CoordinatorLayout root. inflate builds the layout detached and
 * passes the root to bind, which looks up the three children in order, then casts the root and
 * passes it as both rootView and coordinatorLayout.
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

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class ReserveCheckedinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonCheckedinBookAnother;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView recyclerviewReserveConfirmation;

  /**
   * Same object as rootView; exposed publicly under its own name while getRoot returns the private
   * field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ReserveCheckedinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonCheckedinBookAnother,
      @NonNull MarianaProgressBar loadingWheel,
      @NonNull RecyclerView recyclerviewReserveConfirmation,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.buttonCheckedinBookAnother = buttonCheckedinBookAnother;
    this.loadingWheel = loadingWheel;
    this.recyclerviewReserveConfirmation = recyclerviewReserveConfirmation;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveCheckedinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent;
    // attaching happens below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reserve_checkedin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveCheckedinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Finds a descendant of rootView by id; the result is cast to MarianaButton on assignment,
      // so a different view type here throws ClassCastException.
      id = R.id.button_checkedin_book_another;
      MarianaButton buttonCheckedinBookAnother = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckedinBookAnother == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recyclerview_reserve_confirmation;
      RecyclerView recyclerviewReserveConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewReserveConfirmation == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException rather than the missing-id message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new ReserveCheckedinBinding((CoordinatorLayout) rootView, buttonCheckedinBookAnother,
          loadingWheel, recyclerviewReserveConfirmation, coordinatorLayout);
    }
    // Reached only by a break, so id names the first child not found, as a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
