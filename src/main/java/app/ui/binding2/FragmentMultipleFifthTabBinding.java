/*
 * Binds fragment_multiple_fifth_tab, a CoordinatorLayout with four activeTab image views, three
 * guidelines, a bottom sheet list, a swipe bar and a bottom navigation view. inflate builds the
 * tree and calls bind. bind finds ten child views by id in a fixed order and stops at the first
 * absent one with a NullPointerException naming it. The tabBar view is not stored directly; it is
 * handed to BottomNavBinding.bind, and the resulting nested binding becomes the tabBar field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.homelifestyleclub.R;

public final class FragmentMultipleFifthTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView activeTabFour;

  @NonNull
  public final ImageView activeTabOne;

  @NonNull
  public final ImageView activeTabThree;

  @NonNull
  public final ImageView activeTabTwo;

  /**
   * The three Guideline fields are looked up and null-checked like visible views, so a guideline
   * removed from the layout makes bind throw just as a missing image would.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline midGuideline;

  /**
   * The same object as rootView, obtained by casting the root and not by a lookup.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout multipleFifthTabBottomsheetList;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View swipeBar;

  /**
   * A nested binding built from the view with id tabBar, not the view itself.
   */
  @NonNull
  public final BottomNavBinding tabBar;

  private FragmentMultipleFifthTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView activeTabFour, @NonNull ImageView activeTabOne,
      @NonNull ImageView activeTabThree, @NonNull ImageView activeTabTwo,
      @NonNull Guideline endGuideline, @NonNull Guideline midGuideline,
      @NonNull CoordinatorLayout contentLayout,
      @NonNull LinearLayout multipleFifthTabBottomsheetList, @NonNull Guideline startGuideline,
      @NonNull View swipeBar, @NonNull BottomNavBinding tabBar) {
    this.rootView = rootView;
    this.activeTabFour = activeTabFour;
    this.activeTabOne = activeTabOne;
    this.activeTabThree = activeTabThree;
    this.activeTabTwo = activeTabTwo;
    this.endGuideline = endGuideline;
    this.midGuideline = midGuideline;
    this.contentLayout = contentLayout;
    this.multipleFifthTabBottomsheetList = multipleFifthTabBottomsheetList;
    this.startGuideline = startGuideline;
    this.swipeBar = swipeBar;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleFifthTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attaching happens at most once, through the addView below.
    View root = inflater.inflate(R.layout.fragment_multiple_fifth_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleFifthTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are checked one at a time in the order written. With active_tab_two and swipe_bar
    // both absent, the message names active_tab_two, the earlier one.
    missingId: {
      id = R.id.active_tab_four;
      ImageView activeTabFour = ViewBindings.findChildViewById(rootView, id);
      if (activeTabFour == null) {
        break missingId;
      }

      id = R.id.active_tab_one;
      ImageView activeTabOne = ViewBindings.findChildViewById(rootView, id);
      if (activeTabOne == null) {
        break missingId;
      }

      id = R.id.active_tab_three;
      ImageView activeTabThree = ViewBindings.findChildViewById(rootView, id);
      if (activeTabThree == null) {
        break missingId;
      }

      id = R.id.active_tab_two;
      ImageView activeTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (activeTabTwo == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      // The root is aliased without a lookup, so id is left unchanged. A root of another type
      // throws ClassCastException here.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.multiple_fifth_tab_bottomsheet_list;
      LinearLayout multipleFifthTabBottomsheetList = ViewBindings.findChildViewById(rootView, id);
      if (multipleFifthTabBottomsheetList == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.swipe_bar;
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      // Fetched as a plain View; it is used only as input to BottomNavBinding.bind and is not kept
      // in a field.
      id = R.id.tabBar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // Runs after the null check, so BottomNavBinding.bind always receives a non-null view.
      // Nothing here catches exceptions, so any exception it throws passes out of this bind.
      BottomNavBinding binding_tabBar = BottomNavBinding.bind(tabBar);

      // swipeBar is stored as a plain View, while tabBar is passed as the nested binding, to match
      // the constructor's parameter types.
      return new FragmentMultipleFifthTabBinding((CoordinatorLayout) rootView, activeTabFour,
          activeTabOne, activeTabThree, activeTabTwo, endGuideline, midGuideline, contentLayout,
          multipleFifthTabBottomsheetList, startGuideline, swipeBar, binding_tabBar);
    }
    // Reached only after a break; it turns the id held at the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
