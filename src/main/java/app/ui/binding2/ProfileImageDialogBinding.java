/*
 * Binds the profile image dialog layout: a FrameLayout root that contains a ConstraintLayout, two
 * MaterialTextView options and a MarianaProgressBar. inflate builds the layout unattached,
 * optionally adds it to the parent, then calls bind. bind searches the four children in a fixed
 * order and either builds the binding or throws naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class ProfileImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id, not the root; the root itself is the FrameLayout kept in rootView.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final MaterialTextView galleryText;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView takePhotoText;

  private ProfileImageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull MaterialTextView galleryText,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MaterialTextView takePhotoText) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.galleryText = galleryText;
    this.loadingWheel = loadingWheel;
    this.takePhotoText = takePhotoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only takes layout params from parent; when
    // attachToParent is true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileImageDialogBinding bind(@NonNull View rootView) {
    // Records the id under search so a break leaves it naming the missing view.
    int id;
    missingId: {
      // dialog_container is searched first, so if it and the labels are all missing, only
      // dialog_container is reported.
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.gallery_textview;
      MaterialTextView galleryText = ViewBindings.findChildViewById(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      // The same loading_wheel id is looked up by other bindings, but each search is confined to
      // the given root, so the views do not collide.
      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.take_photo_textview;
      MaterialTextView takePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after all four lookups succeeded.
      return new ProfileImageDialogBinding((FrameLayout) rootView, dialogContainer, galleryText,
          loadingWheel, takePhotoText);
    }
    // Turns the failing id into a resource name for the message; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
