/*
 * Stores the views of a FrameLayout-rooted dialog layout that holds two buttons, a title and a
 * description. inflate creates the tree and hands it to bind. bind resolves the four ids in a
 * fixed order and constructs the binding only when every lookup returns a view. The first missing
 * id ends the search with an exception naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GeoCheckinPhoneStudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MarianaButton callStudioButton;

  @NonNull
  public final MarianaButton closeButton;

  @NonNull
  public final MaterialTextView newAccessWarningDescription;

  @NonNull
  public final MaterialTextView newAccessWarningTitle;

  /**
   * callStudioButton and closeButton share a type, as do the two text views, so bind must pass
   * them in exactly this order.
   */
  private GeoCheckinPhoneStudioBinding(@NonNull FrameLayout rootView,
      @NonNull MarianaButton callStudioButton, @NonNull MarianaButton closeButton,
      @NonNull MaterialTextView newAccessWarningDescription,
      @NonNull MaterialTextView newAccessWarningTitle) {
    this.rootView = rootView;
    this.callStudioButton = callStudioButton;
    this.closeButton = closeButton;
    this.newAccessWarningDescription = newAccessWarningDescription;
    this.newAccessWarningTitle = newAccessWarningTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoCheckinPhoneStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root. Adding it to parent
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_geo_checkin_phone_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a layout missing a view is reported after the root
    // is already in parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout whose descendants carry all four ids.
   */
  @NonNull
  public static GeoCheckinPhoneStudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_studio_button;
      MarianaButton callStudioButton = ViewBindings.findChildViewById(rootView, id);
      if (callStudioButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MarianaButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.new_access_warning_description;
      MaterialTextView newAccessWarningDescription = ViewBindings.findChildViewById(rootView, id);
      if (newAccessWarningDescription == null) {
        break missingId;
      }

      id = R.id.new_access_warning_title;
      MaterialTextView newAccessWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (newAccessWarningTitle == null) {
        break missingId;
      }

      return new GeoCheckinPhoneStudioBinding((FrameLayout) rootView, callStudioButton,
          closeButton, newAccessWarningDescription, newAccessWarningTitle);
    }
    // getResourceName expands the saved id into its full name. For example, the name ends in
    // id/close_button when that view is missing after call_studio_button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
