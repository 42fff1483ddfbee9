/*
 * Binds an app bar whose root is an AppBarLayout holding a toolbar, a title and two icon buttons.
 * With no inflate method here, callers hand bind a view that already exists. bind resolves the
 * four children in a fixed order and throws a NullPointerException with the resource name of the
 * first one absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

public final class ToolbarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final ImageButton primaryToolbarIcon;

  public final ImageButton secondaryToolbarIcon;

  public final MaterialToolbar toolbar;

  public final MarianaTextView toolbarTitle;

  private ToolbarBinding(AppBarLayout rootView,
      ImageButton primaryToolbarIcon, ImageButton secondaryToolbarIcon,
      MaterialToolbar toolbar, MarianaTextView toolbarTitle) {
    this.rootView = rootView;
    this.primaryToolbarIcon = primaryToolbarIcon;
    this.secondaryToolbarIcon = secondaryToolbarIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search below rootView, so the toolbar, title and buttons may be nested at any depth.
   * Each typed local casts its view and throws ClassCastException on a class mismatch.
   */
  public static ToolbarBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.primary_toolbar_icon;
      ImageButton primaryToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryToolbarIcon == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar_icon;
      ImageButton secondaryToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbarIcon == null) {
        break missingId;
      }

      // This is checked after both icon buttons, so when the icons and the toolbar are all absent,
      // the error names primary_toolbar_icon.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      MarianaTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The AppBarLayout cast runs only after every lookup succeeds, so a wrong root type shows up
      // as ClassCastException rather than as a missing id.
      return new ToolbarBinding((AppBarLayout) rootView, primaryToolbarIcon, secondaryToolbarIcon,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
