/*
 * Binds the class history screen: a ConstraintLayout root holding a booking button, a nested
 * toolbar, a progress bar, a text view and a RecyclerView. inflate builds the layout and passes
 * its root to bind. bind finds each child by id in order, wraps the toolbar's view in its own
 * ToolbarBinding, and builds the instance only when all five lookups succeed. Otherwise it throws
 * a NullPointerException naming the first missing id.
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

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class ClassHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaButton buttonBookClass;

  /**
   * A nested binding rather than a view; the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding historyToolbar;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView noClassesTaken;

  @NonNull
  public final RecyclerView recyclerviewSchedule;

  /**
   * The same object as rootView. bind fills both from the root, so this is a second name for it,
   * not a separate child.
   */
  @NonNull
  public final ConstraintLayout classHistoryContainer;

  private ClassHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton buttonBookClass, @NonNull ToolbarBinding historyToolbar,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MaterialTextView noClassesTaken,
      @NonNull RecyclerView recyclerviewSchedule,
      @NonNull ConstraintLayout classHistoryContainer) {
    this.rootView = rootView;
    this.buttonBookClass = buttonBookClass;
    this.historyToolbar = historyToolbar;
    this.loadingWheel = loadingWheel;
    this.noClassesTaken = noClassesTaken;
    this.recyclerviewSchedule = recyclerviewSchedule;
    this.classHistoryContainer = classHistoryContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root, which bind needs.
    // parent is still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_class_history_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassHistoryListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_book_class;
      MarianaButton buttonBookClass = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookClass == null) {
        break missingId;
      }

      id = R.id.history_toolbar;
      View historyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the remaining lookups
      // run.
      ToolbarBinding binding_historyToolbar = ToolbarBinding.bind(historyToolbar);

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.no_classes_taken;
      MaterialTextView noClassesTaken = ViewBindings.findChildViewById(rootView, id);
      if (noClassesTaken == null) {
        break missingId;
      }

      id = R.id.recyclerview_schedule;
      RecyclerView recyclerviewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSchedule == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because the root itself is this container. A root that is
      // not a ConstraintLayout fails here with ClassCastException, only after all five lookups
      // have succeeded.
      ConstraintLayout classHistoryContainer = (ConstraintLayout) rootView;

      return new ClassHistoryListBinding((ConstraintLayout) rootView, buttonBookClass,
          binding_historyToolbar, loadingWheel, noClassesTaken, recyclerviewSchedule,
          classHistoryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
