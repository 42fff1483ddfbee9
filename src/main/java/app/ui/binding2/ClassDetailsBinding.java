/*
 * Binds the fragment_class_detail layout's views to typed fields, with the toolbar exposed as a
 * nested ToolbarBinding rather than as a raw view. inflate creates the layout and passes its root
 * to bind, and bind can also take a root inflated elsewhere. Lookups run in alphabetical id order,
 * and the first missing id aborts construction with an exception naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClassDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final MarianaButton classDetailsButton;

  /**
   * Same object as root, taken by casting rootView instead of by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  /**
   * A binding, not a view: bind finds the included mariana_toolbar view and wraps it with
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView classDetailsRecyclerView;

  @NonNull
  public final TextView buttonCaption;

  private ClassDetailsBinding(@NonNull CoordinatorLayout root,
      @NonNull MarianaButton classDetailsButton, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull MarianaProgressBar loadingWheel, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView classDetailsRecyclerView, @NonNull TextView buttonCaption) {
    this.root = root;
    this.classDetailsButton = classDetailsButton;
    this.rootCoordinator = rootCoordinator;
    this.loadingWheel = loadingWheel;
    this.toolbar = toolbar;
    this.classDetailsRecyclerView = classDetailsRecyclerView;
    this.buttonCaption = buttonCaption;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root. Attaching follows by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_class_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_class_details_fragment;
      MarianaButton classDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (classDetailsButton == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a CoordinatorLayout fails here with
      // ClassCastException, and id is left unchanged.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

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
      // Runs only after the null check, so this method never hands null to ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.recyclerview_class_details;
      RecyclerView classDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_button_caption;
      TextView buttonCaption = ViewBindings.findChildViewById(rootView, id);
      if (buttonCaption == null) {
        break missingId;
      }

      return new ClassDetailsBinding((CoordinatorLayout) rootView, classDetailsButton,
          rootCoordinator, loadingWheel, binding_toolbar, classDetailsRecyclerView, buttonCaption);
    }
    // Reached only through a break. If, say, recyclerview_class_details is absent, id still holds
    // its value when the loop of checks stops, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
