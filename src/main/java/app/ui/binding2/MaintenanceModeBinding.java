/*
 * Gives typed access to the maintenance mode layout: two text views and a retry button under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind, which finds the
 * three children in order, reuses the root as contentLayout, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class MaintenanceModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backSoon;

  @NonNull
  public final TextView checkBackLater;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MarianaButton tryAgainButton;

  private MaintenanceModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backSoon,
      @NonNull TextView checkBackLater, @NonNull ConstraintLayout contentLayout,
      @NonNull MarianaButton tryAgainButton) {
    this.rootView = rootView;
    this.backSoon = backSoon;
    this.checkBackLater = checkBackLater;
    this.contentLayout = contentLayout;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the new root without a parent and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is always the layout root; attaching is done
    // separately only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_maintenance_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceModeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and falls through to the exception,
    // with id left at the view whose lookup failed.
    missingId: {
      id = R.id.back_soon;
      TextView backSoon = ViewBindings.findChildViewById(rootView, id);
      if (backSoon == null) {
        break missingId;
      }

      id = R.id.check_back_later;
      TextView checkBackLater = ViewBindings.findChildViewById(rootView, id);
      if (checkBackLater == null) {
        break missingId;
      }

      // contentLayout is the root view itself rather than a child, so both constructor arguments
      // receive the same object; a non-ConstraintLayout root fails here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.try_again_button;
      MarianaButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new MaintenanceModeBinding((ConstraintLayout) rootView, backSoon, checkBackLater,
          contentLayout, tryAgainButton);
    }
    // Converts the int id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
