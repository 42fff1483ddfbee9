/*
 * Binds the location-settings dialog layout: a FrameLayout root with a title, a description, an
 * image and an open-settings button. inflate builds dialog_fragment_location_settings and passes
 * the root to bind. bind resolves the four children in a fixed order and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id,
 * taken from the id left in the local variable.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class LocationSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialTextView checkInDescription;

  public final ShapeableImageView checkInImage;

  public final MaterialTextView checkInTitle;

  public final MarianaButton openSettingsButton;

  private LocationSettingsBinding(FrameLayout rootView,
      MaterialTextView checkInDescription, ShapeableImageView checkInImage,
      MaterialTextView checkInTitle, MarianaButton openSettingsButton) {
    this.rootView = rootView;
    this.checkInDescription = checkInDescription;
    this.checkInImage = checkInImage;
    this.checkInTitle = checkInTitle;
    this.openSettingsButton = openSettingsButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LocationSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent attaches the root through
    // addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_location_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationSettingsBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.check_in_description;
      // The search looks only below rootView. A view with this id whose class is not
      // MaterialTextView throws ClassCastException on assignment.
      MaterialTextView checkInDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkInDescription == null) {
        break missingId;
      }

      id = R.id.check_in_image;
      ShapeableImageView checkInImage = ViewBindings.findChildViewById(rootView, id);
      if (checkInImage == null) {
        break missingId;
      }

      id = R.id.check_in_title;
      MaterialTextView checkInTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkInTitle == null) {
        break missingId;
      }

      id = R.id.open_settings_button;
      MarianaButton openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type throws ClassCastException only
      // after all four children were found.
      return new LocationSettingsBinding((FrameLayout) rootView, checkInDescription, checkInImage,
          checkInTitle, openSettingsButton);
    }
    // id still holds the lookup that broke out, so the message names exactly that view, for
    // example check_in_image if the description was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
