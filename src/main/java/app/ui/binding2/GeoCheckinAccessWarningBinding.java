/*
 * Inflates a dialog layout with a FrameLayout root and stores its five required views in final
 * fields. inflate builds the tree and calls bind. bind finds the description, the title, the two
 * buttons and the image by id, in that order, and constructs the binding only if all of them are
 * present. Otherwise it throws an exception naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GeoCheckinAccessWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView accessWarningDescription;

  @NonNull
  public final MaterialTextView accessWarningTitle;

  @NonNull
  public final MarianaButton cancelButton;

  @NonNull
  public final ShapeableImageView checkInImage;

  @NonNull
  public final MarianaButton tryAgainButton;

  /**
   * Receives views that bind has already checked to be non-null. cancelButton and tryAgainButton
   * share a type, so the compiler cannot catch a swap of their argument order.
   */
  private GeoCheckinAccessWarningBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView accessWarningDescription,
      @NonNull MaterialTextView accessWarningTitle, @NonNull MarianaButton cancelButton,
      @NonNull ShapeableImageView checkInImage, @NonNull MarianaButton tryAgainButton) {
    this.rootView = rootView;
    this.accessWarningDescription = accessWarningDescription;
    this.accessWarningTitle = accessWarningTitle;
    this.cancelButton = cancelButton;
    this.checkInImage = checkInImage;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Otherwise it may be null, and the caller
   * attaches the root later.
   */
  @NonNull
  public static GeoCheckinAccessWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself and not
    // the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_fragment_geo_checkin_access_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id, or ClassCastException if the root is not
   * a FrameLayout.
   */
  @NonNull
  public static GeoCheckinAccessWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.access_warning_description;
      MaterialTextView accessWarningDescription = ViewBindings.findChildViewById(rootView, id);
      if (accessWarningDescription == null) {
        break missingId;
      }

      id = R.id.access_warning_title;
      MaterialTextView accessWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessWarningTitle == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MarianaButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.check_in_image;
      ShapeableImageView checkInImage = ViewBindings.findChildViewById(rootView, id);
      if (checkInImage == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      MarianaButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new GeoCheckinAccessWarningBinding((FrameLayout) rootView, accessWarningDescription,
          accessWarningTitle, cancelButton, checkInImage, tryAgainButton);
    }
    // Example: with only try_again_button missing, the four earlier lookups succeed, id holds
    // R.id.try_again_button, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
