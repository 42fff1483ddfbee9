/*
 * Stores the views of a CoordinatorLayout-rooted layout containing a button, a loading wheel, a
 * RecyclerView and a toolbar view. bind resolves each child by id in a fixed order. The toolbar is
 * found as a plain View and then passed to ToolbarBinding.bind, so this binding holds a nested
 * binding rather than the toolbar view itself. Any missing id aborts with an exception naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarWithButtonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton fragmentButton;

  /**
   * The root itself, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  /**
   * Nested binding built from the view with id mariana_toolbar; the field name differs from that
   * id.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private ToolbarWithButtonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton fragmentButton, @NonNull CoordinatorLayout container,
      @NonNull MarianaProgressBar loadingWheel, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentButton = fragmentButton;
    this.container = container;
    this.loadingWheel = loadingWheel;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toolbar_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_button;
      MarianaButton fragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentButton == null) {
        break missingId;
      }

      // Casting here means a root that is not a CoordinatorLayout fails before the remaining
      // lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      // Found as a plain View because its own children are resolved separately by
      // ToolbarBinding.bind below.
      View mariana_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (mariana_toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind propagates from here, before the RecyclerView
      // is looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(mariana_toolbar);

      id = R.id.recyclerview_fragment_with_button;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ToolbarWithButtonBinding((CoordinatorLayout) rootView, fragmentButton, container,
          loadingWheel, binding_toolbar, recyclerView);
    }
    // Only lookups made in this method reach here. For example, id holds
    // R.id.recyclerview_fragment_with_button when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
