/*
 * Binds the fragment_classes_completed layout: the root ConstraintLayout, a scroll view, a loading
 * wheel and an included block wrapped by its own ProfileStatsBinding. inflate delegates to bind,
 * which returns a binding only after all lookups succeed and otherwise throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

/**
 * Wrapper class for accessing views in fragment_classes_completed.xml using ViewBinding
 */
public final class ClassesCompletedScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileStatsBinding classesCompleted;

  /**
   * Holds the same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView classesCompletedScrollview;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  private ClassesCompletedScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileStatsBinding classesCompleted, @NonNull ConstraintLayout container,
      @NonNull ScrollView classesCompletedScrollview, @NonNull MarianaProgressBar loadingWheel) {
    this.rootView = rootView;
    this.classesCompleted = classesCompleted;
    this.container = container;
    this.classesCompletedScrollview = classesCompletedScrollview;
    this.loadingWheel = loadingWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesCompletedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true the caller must
    // pass a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_classes_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassesCompletedScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.classes_completed;
      // Found as a plain View, then wrapped by ProfileStatsBinding.bind, which resolves the
      // included layout's own children. Anything that call throws propagates out of this method
      // unchanged rather than through the missingId message.
      View classesCompleted = ViewBindings.findChildViewById(rootView, id);
      if (classesCompleted == null) {
        break missingId;
      }
      ProfileStatsBinding binding_classesCompleted = ProfileStatsBinding.bind(classesCompleted);

      // No id is assigned here because the root needs no lookup. id still holds classes_completed,
      // but it is reassigned before any later break can happen.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.classes_completed_scrollview;
      ScrollView classesCompletedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (classesCompletedScrollview == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      return new ClassesCompletedScreenBinding((ConstraintLayout) rootView,
          binding_classesCompleted, container, classesCompletedScrollview, loadingWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
