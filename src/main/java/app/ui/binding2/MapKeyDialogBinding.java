/*
 * Binds the map key dialog layout: a title and four legend rows, each pairing a SpotView icon with
 * a MaterialTextView label. inflate builds the layout unattached, optionally adds it to the
 * parent, then calls bind. bind searches the nine children in a fixed order and either builds the
 * binding or throws naming the first missing id. The root is cast only when the constructor is
 * called, and it is not exposed through a separate container field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.SpotView;
import com.caldano.homelifestyleclub.R;

public final class MapKeyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four icon fields pair with the four label fields by name (available, guest selection,
   * unavailable, your selection); the pairing comes only from matching resource ids, and nothing
   * here links an icon to its label.
   */
  @NonNull
  public final SpotView availableSpotIcon;

  @NonNull
  public final MaterialTextView availableSpotLabel;

  @NonNull
  public final SpotView guestSelectionSpotIcon;

  @NonNull
  public final MaterialTextView guestSelectionSpotLabel;

  @NonNull
  public final MaterialTextView mapKeyTitle;

  @NonNull
  public final SpotView unavailableSpotIcon;

  @NonNull
  public final MaterialTextView unavailableSpotLabel;

  @NonNull
  public final SpotView yourSelectionSpotIcon;

  @NonNull
  public final MaterialTextView yourSelectionSpotLabel;

  /**
   * Private; every argument has already been checked for null by bind.
   */
  private MapKeyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpotView availableSpotIcon, @NonNull MaterialTextView availableSpotLabel,
      @NonNull SpotView guestSelectionSpotIcon,
      @NonNull MaterialTextView guestSelectionSpotLabel, @NonNull MaterialTextView mapKeyTitle,
      @NonNull SpotView unavailableSpotIcon, @NonNull MaterialTextView unavailableSpotLabel,
      @NonNull SpotView yourSelectionSpotIcon, @NonNull MaterialTextView yourSelectionSpotLabel) {
    this.rootView = rootView;
    this.availableSpotIcon = availableSpotIcon;
    this.availableSpotLabel = availableSpotLabel;
    this.guestSelectionSpotIcon = guestSelectionSpotIcon;
    this.guestSelectionSpotLabel = guestSelectionSpotLabel;
    this.mapKeyTitle = mapKeyTitle;
    this.unavailableSpotIcon = unavailableSpotIcon;
    this.unavailableSpotLabel = unavailableSpotLabel;
    this.yourSelectionSpotIcon = yourSelectionSpotIcon;
    this.yourSelectionSpotLabel = yourSelectionSpotLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapKeyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the manual addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_map_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapKeyDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, it names the view that was not
    // found.
    int id;
    // Labeled block used as an early exit; any null lookup breaks past the constructor call to the
    // exception code.
    missingId: {
      // Lookups run in resource-name order; if available_spot_label and map_key_title are both
      // missing, only available_spot_label is reported, because the search stops there.
      id = R.id.available_spot_icon;
      SpotView availableSpotIcon = ViewBindings.findChildViewById(rootView, id);
      if (availableSpotIcon == null) {
        break missingId;
      }

      id = R.id.available_spot_label;
      MaterialTextView availableSpotLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableSpotLabel == null) {
        break missingId;
      }

      id = R.id.guest_selection_spot_icon;
      SpotView guestSelectionSpotIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestSelectionSpotIcon == null) {
        break missingId;
      }

      id = R.id.guest_selection_spot_label;
      MaterialTextView guestSelectionSpotLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestSelectionSpotLabel == null) {
        break missingId;
      }

      // The title is searched between the guest and unavailable rows, so a missing title is
      // reported only if the first four views were found.
      id = R.id.map_key_title;
      MaterialTextView mapKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapKeyTitle == null) {
        break missingId;
      }

      id = R.id.unavailable_spot_icon;
      SpotView unavailableSpotIcon = ViewBindings.findChildViewById(rootView, id);
      if (unavailableSpotIcon == null) {
        break missingId;
      }

      id = R.id.unavailable_spot_label;
      MaterialTextView unavailableSpotLabel = ViewBindings.findChildViewById(rootView, id);
      if (unavailableSpotLabel == null) {
        break missingId;
      }

      id = R.id.your_selection_spot_icon;
      SpotView yourSelectionSpotIcon = ViewBindings.findChildViewById(rootView, id);
      if (yourSelectionSpotIcon == null) {
        break missingId;
      }

      id = R.id.your_selection_spot_label;
      MaterialTextView yourSelectionSpotLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourSelectionSpotLabel == null) {
        break missingId;
      }

      // Unlike bindings that cast first, the root is cast only here, so a root that is not a
      // ConstraintLayout throws ClassCastException after all nine lookups have passed.
      return new MapKeyDialogBinding((ConstraintLayout) rootView, availableSpotIcon,
          availableSpotLabel, guestSelectionSpotIcon, guestSelectionSpotLabel, mapKeyTitle,
          unavailableSpotIcon, unavailableSpotLabel, yourSelectionSpotIcon,
          yourSelectionSpotLabel);
    }
    // Converts the numeric id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
