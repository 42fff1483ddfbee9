/*
 * Binds the reservation options dialog layout: a ConstraintLayout root with a title and two option
 * groups, standby and waitlist, each made of a button, a caption and a title. inflate builds the
 * layout unattached, optionally adds it to the parent, then calls bind. bind searches the seven
 * children in a fixed order and either builds the binding or throws naming the first missing id.
 * The root is cast only when the binding is constructed.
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
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class ReservationOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names reorder the id words: spotOptionsStandbyButton comes from
   * button_spot_options_standby, and standbyCaption from caption_spot_options_standby, so search
   * by id rather than field name when matching the layout.
   */
  @NonNull
  public final MarianaButton spotOptionsStandbyButton;

  @NonNull
  public final MarianaButton spotOptionsWaitlistButton;

  /**
   * Each option has a caption and a title that are both MaterialTextView; a layout that swaps
   * their ids would still bind, since only the id decides which field gets which view.
   */
  @NonNull
  public final MaterialTextView standbyCaption;

  @NonNull
  public final MaterialTextView waitlistCaption;

  /**
   * reserveOptionsTitle is the title of the whole dialog; standbyTitle and waitlistTitle belong to
   * the individual options.
   */
  @NonNull
  public final MaterialTextView reserveOptionsTitle;

  @NonNull
  public final MaterialTextView standbyTitle;

  @NonNull
  public final MaterialTextView waitlistTitle;

  /**
   * Private; bind checks all seven children for null before calling it.
   */
  private ReservationOptionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton spotOptionsStandbyButton,
      @NonNull MarianaButton spotOptionsWaitlistButton,
      @NonNull MaterialTextView standbyCaption, @NonNull MaterialTextView waitlistCaption,
      @NonNull MaterialTextView reserveOptionsTitle, @NonNull MaterialTextView standbyTitle,
      @NonNull MaterialTextView waitlistTitle) {
    this.rootView = rootView;
    this.spotOptionsStandbyButton = spotOptionsStandbyButton;
    this.spotOptionsWaitlistButton = spotOptionsWaitlistButton;
    this.standbyCaption = standbyCaption;
    this.waitlistCaption = waitlistCaption;
    this.reserveOptionsTitle = reserveOptionsTitle;
    this.standbyTitle = standbyTitle;
    this.waitlistTitle = waitlistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; when attachToParent is true,
    // parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.dialog_fragment_reservation_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationOptionsDialogBinding bind(@NonNull View rootView) {
    // Holds the id under search so a break leaves it naming the missing view.
    int id;
    // Labeled block used as an early exit; any null lookup skips the constructor call and falls
    // through to the exception.
    missingId: {
      // Searches run grouped by id prefix (buttons, then captions, then titles); if the waitlist
      // button and the dialog title are both missing, only button_spot_options_waitlist is
      // reported.
      id = R.id.button_spot_options_standby;
      MarianaButton spotOptionsStandbyButton = ViewBindings.findChildViewById(rootView, id);
      if (spotOptionsStandbyButton == null) {
        break missingId;
      }

      id = R.id.button_spot_options_waitlist;
      MarianaButton spotOptionsWaitlistButton = ViewBindings.findChildViewById(rootView, id);
      if (spotOptionsWaitlistButton == null) {
        break missingId;
      }

      id = R.id.caption_spot_options_standby;
      MaterialTextView standbyCaption = ViewBindings.findChildViewById(rootView, id);
      if (standbyCaption == null) {
        break missingId;
      }

      id = R.id.caption_spot_options_waitlist;
      MaterialTextView waitlistCaption = ViewBindings.findChildViewById(rootView, id);
      if (waitlistCaption == null) {
        break missingId;
      }

      // The dialog title is checked after both captions, so a missing title is reported only if
      // all four earlier views were found.
      id = R.id.title_reserve_options;
      MaterialTextView reserveOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reserveOptionsTitle == null) {
        break missingId;
      }

      id = R.id.title_spot_options_standby;
      MaterialTextView standbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (standbyTitle == null) {
        break missingId;
      }

      id = R.id.title_spot_options_waitlist;
      MaterialTextView waitlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all seven lookups succeeded.
      return new ReservationOptionsDialogBinding((ConstraintLayout) rootView,
          spotOptionsStandbyButton, spotOptionsWaitlistButton, standbyCaption, waitlistCaption,
          reserveOptionsTitle, standbyTitle, waitlistTitle);
    }
    // Converts the failing id to its resource name so the message identifies the absent view; no
    // partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
