/*
 * Holds typed references to the views of the delete-account screen. inflate builds the tree from
 * fragment_delete_account and hands its root to bind. bind looks up nine required child views by
 * id and stores them, with the root, in public final fields. The root must be a ConstraintLayout;
 * it is kept both as rootView, which getRoot returns, and as rootLayout. If a child is absent,
 * bind throws a NullPointerException naming its id, so a binding is built with every view present
 * or not at all.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.caldano.homelifestyleclub.R;

public final class DeleteAccountBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout. It is private, so getRoot is the only way to reach it
   * through this name.
   */
  private final ConstraintLayout rootView;

  public final MaterialTextView aboutToDelete;

  public final MarianaButton buttonDeleteAccount;

  public final TextInputEditText currentPassword;

  public final MaterialTextView deleteWarning;

  public final MaterialTextView emailToDelete;

  public final MaterialTextView iUnderstand;

  public final MarianaTextInputLayout inputLayoutPassword;

  public final MarianaProgressBar loadingWheel;

  /**
   * This is not found by id. bind casts the root view itself into this field, so it refers to the
   * same object as rootView.
   */
  public final ConstraintLayout rootLayout;

  public final MarianaSwitch switchIUnderstand;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null.
   */
  private DeleteAccountBinding(ConstraintLayout rootView,
      MaterialTextView aboutToDelete, MarianaButton buttonDeleteAccount,
      TextInputEditText currentPassword, MaterialTextView deleteWarning,
      MaterialTextView emailToDelete, MaterialTextView iUnderstand,
      MarianaTextInputLayout inputLayoutPassword,
      MarianaProgressBar loadingWheel, ConstraintLayout rootLayout,
      MarianaSwitch switchIUnderstand) {
    this.rootView = rootView;
    this.aboutToDelete = aboutToDelete;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.currentPassword = currentPassword;
    this.deleteWarning = deleteWarning;
    this.emailToDelete = emailToDelete;
    this.iUnderstand = iUnderstand;
    this.inputLayoutPassword = inputLayoutPassword;
    this.loadingWheel = loadingWheel;
    this.rootLayout = rootLayout;
    this.switchIUnderstand = switchIUnderstand;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the root
    // detached until the addView below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteAccountBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each step sets id before its lookup, so on any break id still holds the id that failed. A
    // full pass returns from inside the block and never reaches the error code after it.
    missingId: {
      id = R.id.about_to_delete;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The typed local casts the result, so a view of
      // another class under this id throws ClassCastException instead of taking the missing-id
      // path.
      MaterialTextView aboutToDelete = ViewBindings.findChildViewById(rootView, id);
      if (aboutToDelete == null) {
        break missingId;
      }

      id = R.id.button_delete_account;
      MarianaButton buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.current_password;
      TextInputEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both delete_warning and loading_wheel are absent, the
      // error names delete_warning, because it is checked first.
      id = R.id.delete_warning;
      MaterialTextView deleteWarning = ViewBindings.findChildViewById(rootView, id);
      if (deleteWarning == null) {
        break missingId;
      }

      id = R.id.email_to_delete;
      MaterialTextView emailToDelete = ViewBindings.findChildViewById(rootView, id);
      if (emailToDelete == null) {
        break missingId;
      }

      id = R.id.i_understand;
      MaterialTextView iUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (iUnderstand == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      MarianaTextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      // This cast runs before the switch lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, even if switch_i_understand is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.switch_i_understand;
      MarianaSwitch switchIUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (switchIUnderstand == null) {
        break missingId;
      }

      return new DeleteAccountBinding((ConstraintLayout) rootView, aboutToDelete,
          buttonDeleteAccount, currentPassword, deleteWarning, emailToDelete, iUnderstand,
          inputLayoutPassword, loadingWheel, rootLayout, switchIUnderstand);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends with
    // id/ followed by the layout's id, for example switch_i_understand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
