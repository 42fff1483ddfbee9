/*
 * Binds a fragment layout to typed fields: inflate builds the view tree and passes its root to
 * bind, which finds each required child by ID, wraps the toolbar child in its own ToolbarBinding,
 * and stores all of them in final fields. The root CoordinatorLayout is also exposed as content.
 * If any child is absent, binding stops with a NullPointerException that names the missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class FragmentToolbarBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final MarianaProgressBar loadingIndicator;

  /**
   * Holds a nested binding over the toolbar subview, not the view itself, so the toolbar's inner
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding marianaToolbar;

  @NonNull
  public final RecyclerView recyclerviewComponents;

  private FragmentToolbarBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout content, @NonNull MarianaProgressBar loadingIndicator,
      @NonNull ToolbarBinding marianaToolbar, @NonNull RecyclerView recyclerviewComponents) {
    this.rootView = rootView;
    this.content = content;
    this.loadingIndicator = loadingIndicator;
    this.marianaToolbar = marianaToolbar;
    this.recyclerviewComponents = recyclerviewComponents;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root rather than the parent. The parent
    // still supplies layout parameters. Attaching is done by hand below, so attachToParent = true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fargment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first view not found, and the later lookups are skipped.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails here with
      // ClassCastException instead of the missing-ID error.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.loading_indicator;
      MarianaProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      View marianaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marianaToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_marianaToolbar = ToolbarBinding.bind(marianaToolbar);

      id = R.id.recyclerview_components;
      RecyclerView recyclerviewComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewComponents == null) {
        break missingId;
      }

      return new FragmentToolbarBinding2((CoordinatorLayout) rootView, content, loadingIndicator,
          binding_marianaToolbar, recyclerviewComponents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
