/*
 * Binds the geo check-in success dialog layout, whose root is a FrameLayout holding a required
 * okay button and a RecyclerView. inflate creates the tree from
 * dialog_fragment_geo_checkin_success, and bind finds the two children. bind throws a
 * NullPointerException with the resource name of the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class GeoCheckinSuccessBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MarianaButton okayButton;

  public final RecyclerView recyclerView;

  private GeoCheckinSuccessBinding(FrameLayout rootView,
      MarianaButton okayButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.okayButton = okayButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GeoCheckinSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached while parent still shapes its layout params. Attaching is left
    // to addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_geo_checkin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GeoCheckinSuccessBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.okay_button;
      MarianaButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      // This is checked after okay_button, so when both are absent the error names okay_button.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type. It runs only after
      // both children were found.
      return new GeoCheckinSuccessBinding((FrameLayout) rootView, okayButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
