/*
 * Binds the home screen layout: a CoordinatorLayout root holding a swipe-to-refresh layout, a
 * MarianaProgressBar and a RecyclerView. inflate builds the layout without attaching it,
 * optionally adds it to the parent, then calls bind. bind casts the root, looks up the three
 * children in a fixed order, and either builds the binding or throws naming the first missing id.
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
import com.caldano.homelifestyleclub.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root; exposed publicly because rootView is private and reachable otherwise
   * only through getRoot.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHome;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView recyclerViewHomePage;

  private HomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull SwipeRefreshLayout swipeRefreshHome,
      @NonNull MarianaProgressBar loadingWheel, @NonNull RecyclerView recyclerViewHomePage) {
    this.rootView = rootView;
    this.container = container;
    this.swipeRefreshHome = swipeRefreshHome;
    this.loadingWheel = loadingWheel;
    this.recyclerViewHomePage = recyclerViewHomePage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params; attaching is done
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Cast up front, so a root of another class throws ClassCastException before any child is
    // searched.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    // Tracks the id being searched so a break leaves it naming the missing view.
    int id;
    missingId: {
      // Order matters only for reporting: if both the refresh layout and the list are absent, the
      // message names layout_swipe_refresh_home, because the search stops there.
      id = R.id.layout_swipe_refresh_home;
      SwipeRefreshLayout swipeRefreshHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recycler_view_home_page;
      RecyclerView recyclerViewHomePage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHomePage == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new HomeFragmentBinding((CoordinatorLayout) rootView, container, swipeRefreshHome,
          loadingWheel, recyclerViewHomePage);
    }
    // Converts the id to its resource name for a readable message, then throws so no half-filled
    // binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
