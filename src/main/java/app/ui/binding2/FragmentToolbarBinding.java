/*
 * Binds fragment_toolbar: a CoordinatorLayout root, a loading wheel, a RecyclerView and an
 * included toolbar wrapped in its own ToolbarBinding. bind casts the root, resolves three ids in
 * order and builds the binding only when all are found; inflate just inflates the layout and calls
 * bind.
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

/**
 * Wrapper class for accessing views in fragment_toolbar.xml using ViewBinding
 */
public final class FragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  /**
   * Wraps the view found under the id mariana_toolbar, so the field name and the id differ.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerviewFragmentToolbar;

  private FragmentToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull MarianaProgressBar loadingWheel,
      @NonNull ToolbarBinding toolbar, @NonNull RecyclerView recyclerviewFragmentToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.loadingWheel = loadingWheel;
    this.toolbar = toolbar;
    this.recyclerviewFragmentToolbar = recyclerviewFragmentToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, because the root is added to it by
    // addView after inflation.
    View root = inflater.inflate(R.layout.fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs first, before any id is assigned, so a root that is not a CoordinatorLayout
      // throws ClassCastException at once rather than reaching the missing-view message.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind resolves the toolbar's own children; an exception from it propagates
      // directly out of this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.recyclerview_fragment_toolbar;
      RecyclerView recyclerviewFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFragmentToolbar == null) {
        break missingId;
      }

      return new FragmentToolbarBinding((CoordinatorLayout) rootView, container, loadingWheel,
          binding_toolbar, recyclerviewFragmentToolbar);
    }
    // id holds whichever of loading_wheel, mariana_toolbar or recyclerview_fragment_toolbar
    // failed, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
