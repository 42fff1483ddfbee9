/*
 * Binds the location request dialog layout: a FrameLayout root with a title, a description, an
 * image and two MarianaButton controls. inflate builds the layout unattached, optionally adds it
 * to the parent, then calls bind. bind searches the five children in a fixed order and either
 * builds the binding or throws naming the first missing id. The root is cast only when the binding
 * is constructed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class RequestLocationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView checkInDescription;

  @NonNull
  public final ShapeableImageView checkInImage;

  @NonNull
  public final MaterialTextView checkInTitle;

  /**
   * grantAccessButton and noButton share the MarianaButton type, so swapping their ids in the
   * layout would still bind without error; only the ids tell them apart.
   */
  @NonNull
  public final MarianaButton grantAccessButton;

  @NonNull
  public final MarianaButton noButton;

  /**
   * Private; bind guarantees every argument is non-null before calling it.
   */
  private RequestLocationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView checkInDescription, @NonNull ShapeableImageView checkInImage,
      @NonNull MaterialTextView checkInTitle, @NonNull MarianaButton grantAccessButton,
      @NonNull MarianaButton noButton) {
    this.rootView = rootView;
    this.checkInDescription = checkInDescription;
    this.checkInImage = checkInImage;
    this.checkInTitle = checkInTitle;
    this.grantAccessButton = grantAccessButton;
    this.noButton = noButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_request_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestLocationDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error after the block can name it.
    int id;
    missingId: {
      // The three check_in views are searched before the buttons; if the description and no_button
      // are both missing, only check_in_description is reported.
      id = R.id.check_in_description;
      MaterialTextView checkInDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkInDescription == null) {
        break missingId;
      }

      id = R.id.check_in_image;
      // A view with this id that is not a ShapeableImageView fails the assignment with
      // ClassCastException instead of giving null.
      ShapeableImageView checkInImage = ViewBindings.findChildViewById(rootView, id);
      if (checkInImage == null) {
        break missingId;
      }

      id = R.id.check_in_title;
      MaterialTextView checkInTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkInTitle == null) {
        break missingId;
      }

      id = R.id.grant_access_button;
      MarianaButton grantAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (grantAccessButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      MarianaButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      // The root is cast here, after all five lookups, so a root of another class fails only once
      // every child has been found.
      return new RequestLocationDialogBinding((FrameLayout) rootView, checkInDescription,
          checkInImage, checkInTitle, grantAccessButton, noButton);
    }
    // Converts the id left by the failed step into a resource name, then throws so no half-filled
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
