/*
 * Binds the filter-options screen layout. inflate builds fragment_filter_options and passes its
 * root to bind. bind finds four required descendants (a RecyclerView, a toolbar container, a back
 * ImageView and a title view) and keeps them, with the ConstraintLayout root, in public final
 * fields. It checks them in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so callers get either a complete binding or an exception.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

public final class FilterOptionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView optionsList;

  public final ConstraintLayout optionsToolbar;

  public final ImageView optionsToolbarBack;

  public final MarianaTextView optionsToolbarTitle;

  private FilterOptionsBinding(ConstraintLayout rootView,
      RecyclerView optionsList, ConstraintLayout optionsToolbar,
      ImageView optionsToolbarBack, MarianaTextView optionsToolbarTitle) {
    this.rootView = rootView;
    this.optionsList = optionsList;
    this.optionsToolbar = optionsToolbar;
    this.optionsToolbarBack = optionsToolbarBack;
    this.optionsToolbarTitle = optionsToolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterOptionsBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.options_list;
      // The search covers only descendants of rootView. Assigning to a typed local casts the view,
      // so an options_list view that is not a RecyclerView throws ClassCastException rather than a
      // missing-id error.
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.options_toolbar;
      // options_toolbar is itself a ConstraintLayout. The back and title views are still searched
      // from rootView, so they only need to lie somewhere below the root.
      ConstraintLayout optionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbar == null) {
        break missingId;
      }

      id = R.id.options_toolbar_back;
      ImageView optionsToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbarBack == null) {
        break missingId;
      }

      id = R.id.options_toolbar_title;
      MarianaTextView optionsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbarTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, and it runs only after all four children were found.
      return new FilterOptionsBinding((ConstraintLayout) rootView, optionsList, optionsToolbar,
          optionsToolbarBack, optionsToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
