/*
 * Binds the instructor class list layout, a ConstraintLayout root with a MarianaProgressBar and a
 * RecyclerView. inflate builds the layout unattached, optionally adds it to the parent, then calls
 * bind, which resolves both children or throws naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class InstructorClassesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, cast once in bind for both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView instructorClassesList;

  private InstructorClassesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MarianaProgressBar loadingWheel,
      @NonNull RecyclerView instructorClassesList) {
    this.rootView = rootView;
    this.container = container;
    this.loadingWheel = loadingWheel;
    this.instructorClassesList = instructorClassesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructorClassesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; when attachToParent is true,
    // parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.fragment_instructor_all_classes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructorClassesListBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another class fails with ClassCastException first.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // loading_wheel is searched before the list, so if both are absent the message names
      // loading_wheel.
      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recyclerview_instructor_classes;
      RecyclerView instructorClassesList = ViewBindings.findChildViewById(rootView, id);
      if (instructorClassesList == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new InstructorClassesListBinding((ConstraintLayout) rootView, container, loadingWheel,
          instructorClassesList);
    }
    // The id left by the failed step becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
