/*
 * Binds the dialog_fragment_sms_opt_in layout to typed fields under a CoordinatorLayout root: a
 * phone number input, a save button, a loading wheel, a notification switch and several text
 * views. inflate creates the tree, optionally attaches it, and ends by calling bind, which
 * resolves each view by id in a fixed order. The first lookup that returns null ends the search
 * and becomes an exception naming that id. Otherwise every field is set once through the private
 * constructor, so a caller gets either a complete binding or none.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.caldano.homelifestyleclub.R;

public final class DialogFragmentTelviMexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final MarianaTextInputLayout phoneNumberInputLayout;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MarianaButton saveButton;

  @NonNull
  public final MaterialTextView telviMexBody;

  /**
   * Holds the same object as rootView, so this field and getRoot can be used interchangeably.
   */
  @NonNull
  public final CoordinatorLayout telviMexLayout;

  @NonNull
  public final MaterialTextView telviMexTitle;

  @NonNull
  public final MaterialTextView textNotification;

  @NonNull
  public final MarianaSwitch notificationToggle;

  @NonNull
  public final MaterialTextView notificationsDescription;

  /**
   * Private, so bind is the only way to build an instance, and every argument arrives already
   * checked for null.
   */
  private DialogFragmentTelviMexBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull MarianaTextInputLayout phoneNumberInputLayout,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MarianaButton saveButton,
      @NonNull MaterialTextView telviMexBody, @NonNull CoordinatorLayout telviMexLayout,
      @NonNull MaterialTextView telviMexTitle, @NonNull MaterialTextView textNotification,
      @NonNull MarianaSwitch notificationToggle,
      @NonNull MaterialTextView notificationsDescription) {
    this.rootView = rootView;
    this.divider = divider;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.loadingWheel = loadingWheel;
    this.saveButton = saveButton;
    this.telviMexBody = telviMexBody;
    this.telviMexLayout = telviMexLayout;
    this.telviMexTitle = telviMexTitle;
    this.textNotification = textNotification;
    this.notificationToggle = notificationToggle;
    this.notificationsDescription = notificationsDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTelviMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here, so attaching happens at most once, through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_sms_opt_in, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTelviMexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup overwrites id before it searches, so on a break id names exactly the view that
    // failed. For example, if the first six lookups succeed and sms_opt_in_title is absent, the
    // exception message carries the resource name of R.id.sms_opt_in_title.
    missingId: {
      // The divider field is typed as plain View, so any view class that carries this id is
      // accepted.
      id = R.id.divider_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_number;
      // The generic lookup result is assigned to the declared type. A view of another class under
      // this id fails with ClassCastException instead of breaking out.
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.input_layout_phone_number;
      MarianaTextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.save_button;
      MarianaButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sms_opt_in_body;
      MaterialTextView telviMexBody = ViewBindings.findChildViewById(rootView, id);
      if (telviMexBody == null) {
        break missingId;
      }

      // telviMexLayout is the root view itself, so it and rootView are the same object and this
      // step cannot break out; a root of another type throws ClassCastException here.
      CoordinatorLayout telviMexLayout = (CoordinatorLayout) rootView;

      id = R.id.sms_opt_in_title;
      MaterialTextView telviMexTitle = ViewBindings.findChildViewById(rootView, id);
      if (telviMexTitle == null) {
        break missingId;
      }

      id = R.id.text_notification;
      MaterialTextView textNotification = ViewBindings.findChildViewById(rootView, id);
      if (textNotification == null) {
        break missingId;
      }

      id = R.id.text_notification_toggle;
      MarianaSwitch notificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (notificationToggle == null) {
        break missingId;
      }

      id = R.id.text_notifications_description;
      MaterialTextView notificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDescription == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as telviMexLayout.
      return new DialogFragmentTelviMexBinding((CoordinatorLayout) rootView, divider,
          phoneNumberEditText, phoneNumberInputLayout, loadingWheel, saveButton, telviMexBody,
          telviMexLayout, telviMexTitle, textNotification, notificationToggle,
          notificationsDescription);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause for
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
