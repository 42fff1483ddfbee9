/*
 * Binds fragment_instructor_profile, a NestedScrollView that holds a ConstraintLayout with an
 * about label and a bio text view. inflate builds the tree first and then defers to bind. bind
 * looks the three children up by id in order and either returns a binding holding them or throws
 * for the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

public final class FragmentInstructorProfileBinding implements ViewBinding {
  /**
   * The scroll view root; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bioLayout;

  @NonNull
  public final MarianaTextView instructorAboutLabel;

  @NonNull
  public final MarianaTextView instructorBio;

  private FragmentInstructorProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bioLayout, @NonNull MarianaTextView instructorAboutLabel,
      @NonNull MarianaTextView instructorBio) {
    this.rootView = rootView;
    this.bioLayout = bioLayout;
    this.instructorAboutLabel = instructorAboutLabel;
    this.instructorBio = instructorBio;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attaching, if requested, happens once through the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_instructor_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructorProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If bio_layout is present but instructor_about_label is not, id already holds the second id
    // when the block is left, so the message names instructor_about_label.
    missingId: {
      id = R.id.bio_layout;
      ConstraintLayout bioLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioLayout == null) {
        break missingId;
      }

      id = R.id.instructor_about_label;
      MarianaTextView instructorAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructorAboutLabel == null) {
        break missingId;
      }

      id = R.id.instructor_bio;
      MarianaTextView instructorBio = ViewBindings.findChildViewById(rootView, id);
      if (instructorBio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentInstructorProfileBinding((NestedScrollView) rootView, bioLayout,
          instructorAboutLabel, instructorBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
