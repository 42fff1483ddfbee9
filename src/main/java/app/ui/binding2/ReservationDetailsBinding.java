/*
 * Gives typed access to the reservation details layout: a check-in button, a loading wheel, a
 * toolbar, a details list and a divider under a ConstraintLayout root. inflate builds the layout
 * and passes the root to bind, which finds the children in a fixed order, wraps the toolbar in a
 * nested binding and reuses the root as contentLayout. A failed lookup ends bind with a
 * NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class ReservationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaButton buttonCheckinReservation;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  /**
   * Built in bind by passing the found toolbar child to ToolbarBinding.bind, so callers reach the
   * toolbar's views through this nested object.
   */
  @NonNull
  public final ToolbarBinding marianaToolbar;

  @NonNull
  public final RecyclerView recyclerviewReservationDetails;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout reservationDivider;

  private ReservationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton buttonCheckinReservation,
      @NonNull MarianaProgressBar loadingWheel, @NonNull ToolbarBinding marianaToolbar,
      @NonNull RecyclerView recyclerviewReservationDetails,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout reservationDivider) {
    this.rootView = rootView;
    this.buttonCheckinReservation = buttonCheckinReservation;
    this.loadingWheel = loadingWheel;
    this.marianaToolbar = marianaToolbar;
    this.recyclerviewReservationDetails = recyclerviewReservationDetails;
    this.contentLayout = contentLayout;
    this.reservationDivider = reservationDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; a non-null parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_reservation_details, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches rootView's descendants and casts the result to MarianaButton on assignment; a
      // view of another class under this id throws ClassCastException instead of returning null.
      id = R.id.button_checkin_reservation;
      MarianaButton buttonCheckinReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckinReservation == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      View marianaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marianaToolbar == null) {
        break missingId;
      }
      // The preceding null check ensures the nested bind always receives a real view.
      ToolbarBinding binding_marianaToolbar = ToolbarBinding.bind(marianaToolbar);

      id = R.id.recyclerview_reservation_details;
      RecyclerView recyclerviewReservationDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewReservationDetails == null) {
        break missingId;
      }

      // Not searched for: contentLayout is the root, cast in the middle of the lookups, so a root
      // of the wrong type fails here after the first three children were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.reservation_divider;
      FrameLayout reservationDivider = ViewBindings.findChildViewById(rootView, id);
      if (reservationDivider == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same root object, once for getRoot and once as a
      // public field.
      return new ReservationDetailsBinding((ConstraintLayout) rootView, buttonCheckinReservation,
          loadingWheel, binding_marianaToolbar, recyclerviewReservationDetails, contentLayout,
          reservationDivider);
    }
    // id still holds the last id tried, which is the absent one, and getResourceName renders it as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
