/*
 * Gives typed access to the views of the buy screen layout, whose root is a CoordinatorLayout.
 * inflate creates the layout detached and forwards its root to bind. bind casts the root, finds
 * the swipe refresh layout, loading wheel, toolbar, product section list and two text views in
 * that order, and wraps the toolbar in a nested binding. Any absent child stops construction with
 * a NullPointerException carrying the resource name of the first id not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

public final class BuyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  /**
   * A nested binding rather than a plain view, created in bind from the child with the toolbar id.
   */
  @NonNull
  public final ToolbarBinding marianaToolbar;

  @NonNull
  public final RecyclerView recyclerViewProductSections;

  @NonNull
  public final MarianaTextView textHeaderTrailingPadding;

  @NonNull
  public final MarianaTextView textSelectedLocationName;

  private BuyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull MarianaProgressBar loadingWheel,
      @NonNull ToolbarBinding marianaToolbar, @NonNull RecyclerView recyclerViewProductSections,
      @NonNull MarianaTextView textHeaderTrailingPadding,
      @NonNull MarianaTextView textSelectedLocationName) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.loadingWheel = loadingWheel;
    this.marianaToolbar = marianaToolbar;
    this.recyclerViewProductSections = recyclerViewProductSections;
    this.textHeaderTrailingPadding = textHeaderTrailingPadding;
    this.textSelectedLocationName = textSelectedLocationName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while still letting a non-null
    // parent provide layout parameters; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so a root of the wrong type throws
      // ClassCastException at once and never reaches the missing-id message; coordinatorLayout and
      // rootView end up as the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_swipe_refresh;
      // Finds a descendant of rootView by id; the unchecked result is cast to SwipeRefreshLayout
      // on assignment, so a mismatched view type fails here rather than returning null.
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      View marianaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marianaToolbar == null) {
        break missingId;
      }
      // The null check above guarantees a real view is passed to the nested bind.
      ToolbarBinding binding_marianaToolbar = ToolbarBinding.bind(marianaToolbar);

      id = R.id.recycler_view_product_sections;
      RecyclerView recyclerViewProductSections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductSections == null) {
        break missingId;
      }

      id = R.id.text_header_trailing_padding;
      MarianaTextView textHeaderTrailingPadding = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTrailingPadding == null) {
        break missingId;
      }

      id = R.id.text_selected_location_name;
      MarianaTextView textSelectedLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedLocationName == null) {
        break missingId;
      }

      // The root goes in twice: as the private rootView returned by getRoot and as the public
      // coordinatorLayout field.
      return new BuyBinding((CoordinatorLayout) rootView, coordinatorLayout, layoutSwipeRefresh,
          loadingWheel, binding_marianaToolbar, recyclerViewProductSections,
          textHeaderTrailingPadding, textSelectedLocationName);
    }
    // Reached only through a break, so id is the first absent view in lookup order; for example,
    // if the loading wheel is missing, the swipe refresh layout has already been found and the
    // message names loading_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
