/*
 * Binds fragment_schedule_filter: under a ConstraintLayout root it exposes an apply button, a
 * RecyclerView list and a nested toolbar ConstraintLayout with close, reset and title views. bind
 * resolves six ids in a fixed order and returns a binding only when all exist. inflate creates the
 * tree first and then delegates to bind, so both paths share one validation.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

/**
 * Wrapper class for accessing views in fragment_schedule_filter.xml using ViewBinding
 */
public final class ScheduleFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaButton buttonApplyFilters;

  @NonNull
  public final RecyclerView filterList;

  /**
   * A child found by id, distinct from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout filterToolbar;

  @NonNull
  public final ImageView filterToolbarClose;

  @NonNull
  public final MarianaTextView filterToolbarReset;

  @NonNull
  public final MarianaTextView filterToolbarTitle;

  private ScheduleFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton buttonApplyFilters, @NonNull RecyclerView filterList,
      @NonNull ConstraintLayout filterToolbar, @NonNull ImageView filterToolbarClose,
      @NonNull MarianaTextView filterToolbarReset, @NonNull MarianaTextView filterToolbarTitle) {
    this.rootView = rootView;
    this.buttonApplyFilters = buttonApplyFilters;
    this.filterList = filterList;
    this.filterToolbar = filterToolbar;
    this.filterToolbarClose = filterToolbarClose;
    this.filterToolbarReset = filterToolbarReset;
    this.filterToolbarTitle = filterToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is returned. Attaching follows
    // only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before calling findChildViewById, which searches beneath rootView. The
    // first null result breaks out with id still naming that view.
    missingId: {
      id = R.id.button_apply_filters;
      MarianaButton buttonApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filter_toolbar;
      // The lookup matches by id only, and the result is cast to the declared type. A view with
      // this id but of another class therefore fails with ClassCastException rather than returning
      // null.
      ConstraintLayout filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      id = R.id.filter_toolbar_close;
      ImageView filterToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarClose == null) {
        break missingId;
      }

      id = R.id.filter_toolbar_reset;
      MarianaTextView filterToolbarReset = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarReset == null) {
        break missingId;
      }

      id = R.id.filter_toolbar_title;
      MarianaTextView filterToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarTitle == null) {
        break missingId;
      }

      // The root is cast here, after all six lookups, so a root of another type is detected only
      // once every child was found.
      return new ScheduleFilterBinding((ConstraintLayout) rootView, buttonApplyFilters, filterList,
          filterToolbar, filterToolbarClose, filterToolbarReset, filterToolbarTitle);
    }
    // For example, with filter_toolbar_reset absent, id equals the filter_toolbar_reset id and the
    // message ends in ":id/filter_toolbar_reset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
