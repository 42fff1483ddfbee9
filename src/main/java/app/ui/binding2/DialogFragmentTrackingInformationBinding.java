/*
 * Wraps the dialog_fragment_tracking_information layout, which holds title and body text, two
 * buttons and a progress bar under a FrameLayout root. inflate produces the tree and delegates to
 * bind. bind finds the five child views by id and builds the binding only when all are present;
 * otherwise it throws, naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class DialogFragmentTrackingInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MarianaButton manageSettingsButton;

  @NonNull
  public final MarianaButton optInButton;

  @NonNull
  public final MarianaProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Reachable only from bind, so all six references are non-null when stored.
   */
  private DialogFragmentTrackingInformationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bodyText, @NonNull MarianaButton manageSettingsButton,
      @NonNull MarianaButton optInButton, @NonNull MarianaProgressBar progressBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.manageSettingsButton = manageSettingsButton;
    this.optInButton = optInButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTrackingInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the view is attached at most once.
    View root = inflater.inflate(R.layout.dialog_fragment_tracking_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTrackingInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Field names need not match ids: bodyText is found under body_text_copy, and titleText
      // under title_copy.
      id = R.id.body_text_copy;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.manage_settings_button;
      MarianaButton manageSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSettingsButton == null) {
        break missingId;
      }

      // optInButton is looked up under opt_int_button. The layout must declare that exact id, or
      // bind throws.
      id = R.id.opt_int_button;
      MarianaButton optInButton = ViewBindings.findChildViewById(rootView, id);
      if (optInButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MarianaProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_copy;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new DialogFragmentTrackingInformationBinding((FrameLayout) rootView, bodyText,
          manageSettingsButton, optInButton, progressBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
