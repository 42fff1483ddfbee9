/*
 * Binds a ConstraintLayout root that holds one RecyclerView. inflate builds the layout detached,
 * adds it to parent only when asked, and passes the root to bind. bind returns a binding if the
 * RecyclerView is found and otherwise throws a NullPointerException naming its resource id.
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

import com.caldano.homelifestyleclub.R;

public final class ClassListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewSchedule;

  private ClassListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewSchedule) {
    this.rootView = rootView;
    this.recyclerviewSchedule = recyclerviewSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_list, parent, false);
    // parent must be non-null here; when attachToParent is false it may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.recyclerview_schedule;
      RecyclerView recyclerviewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSchedule == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, which is checked only
      // after the RecyclerView has been found.
      return new ClassListBinding((ConstraintLayout) rootView, recyclerviewSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
