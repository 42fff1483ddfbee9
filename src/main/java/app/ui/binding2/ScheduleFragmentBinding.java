/*
 * Binds the schedule screen: a ConstraintLayout root holding a filter button, a
 * SwipeRefreshLayout, a progress bar, a ViewPager2, a date-selection RecyclerView and two custom
 * text views. inflate builds the layout, attaches it to parent only on request, and passes its
 * root to bind. bind makes seven lookups by id in a fixed order, fills the container field from
 * the root itself, and constructs the binding only when all of them succeed. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caldano.gritty.ui.util.marianaviews.MarianaExtendedFAB;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

public final class ScheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaExtendedFAB fabScheduleFilter;

  /**
   * The same object as rootView; bind assigns it the root by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout llScheduleContainer;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final ViewPager2 pagerSchedule;

  @NonNull
  public final RecyclerView recyclerviewDateSelection;

  @NonNull
  public final MarianaTextView textHeaderTrailingPadding;

  @NonNull
  public final MarianaTextView textSelectedLocationName;

  /**
   * Private; only bind calls it, after checking each view. The two trailing text views share a
   * type, so swapping them at the call in bind would compile but give each field the other's view.
   */
  private ScheduleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaExtendedFAB fabScheduleFilter,
      @NonNull ConstraintLayout llScheduleContainer,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull MarianaProgressBar loadingWheel,
      @NonNull ViewPager2 pagerSchedule, @NonNull RecyclerView recyclerviewDateSelection,
      @NonNull MarianaTextView textHeaderTrailingPadding,
      @NonNull MarianaTextView textSelectedLocationName) {
    this.rootView = rootView;
    this.fabScheduleFilter = fabScheduleFilter;
    this.llScheduleContainer = llScheduleContainer;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.loadingWheel = loadingWheel;
    this.pagerSchedule = pagerSchedule;
    this.recyclerviewDateSelection = recyclerviewDateSelection;
    this.textHeaderTrailingPadding = textHeaderTrailingPadding;
    this.textSelectedLocationName = textSelectedLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's root, which bind
    // requires. parent, if given, still supplies fitting layout params.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent is fine only when it
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. A missing fab_schedule_filter gives a
   * NullPointerException. Otherwise, a root of another type throws ClassCastException at the
   * container cast, before the other six lookups run.
   */
  @NonNull
  public static ScheduleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fab_schedule_filter;
      MarianaExtendedFAB fabScheduleFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabScheduleFilter == null) {
        break missingId;
      }

      ConstraintLayout llScheduleContainer = (ConstraintLayout) rootView;

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      // This is the same loading_wheel id the class history binding uses. Each search covers only
      // the rootView given, so views from the two screens cannot be mixed up.
      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.pager_schedule;
      ViewPager2 pagerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (pagerSchedule == null) {
        break missingId;
      }

      id = R.id.recyclerview_date_selection;
      RecyclerView recyclerviewDateSelection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDateSelection == null) {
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

      // Reached only after all seven lookups succeed; llScheduleContainer and rootView get the
      // same object.
      return new ScheduleFragmentBinding((ConstraintLayout) rootView, fabScheduleFilter,
          llScheduleContainer, layoutSwipeRefresh, loadingWheel, pagerSchedule,
          recyclerviewDateSelection, textHeaderTrailingPadding, textSelectedLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
