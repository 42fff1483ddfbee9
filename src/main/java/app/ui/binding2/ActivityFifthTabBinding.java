/*
 * Caches typed references to the fifth-tab activity layout: a FrameLayout root and its loading
 * wheel. The one-argument inflate delegates to the three-argument form with no parent. That form
 * inflates R.layout.activity_fifth_tab and passes the root to bind, which throws if the loading
 * wheel is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

/**
 * A view binding that caches references to the root and any
 * {@link android.view.View} with an ID in the corresponding layout file.
 */
public final class ActivityFifthTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, reachable as a public field.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  private ActivityFifthTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull MarianaProgressBar loadingWheel) {
    this.rootView = rootView;
    this.container = container;
    this.loadingWheel = loadingWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFifthTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is not attached. No layout params from
    // a parent are applied either.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFifthTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fifth_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFifthTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a FrameLayout, before the
      // loading wheel is looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      return new ActivityFifthTabBinding((FrameLayout) rootView, container, loadingWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
