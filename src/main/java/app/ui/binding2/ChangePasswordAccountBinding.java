/*
 * Holds typed references to the views of the change-password layout: a button, a toolbar
 * sub-binding, three password fields each with its text input layout, and a progress indicator.
 * Callers get an instance from inflate, which inflates the layout and passes it to bind, or they
 * call bind on a view tree that is already inflated. bind resolves each required child by id in a
 * fixed order and throws on the first id it cannot find. The constructor is private and is called
 * only after every check, so an instance never holds a missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangePasswordAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaButton changePasswordButton;

  @NonNull
  public final ToolbarBinding changePasswordToolbar;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final MarianaTextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final MarianaTextInputLayout currentPasswordLayout;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final MarianaTextInputLayout newPasswordLayout;

  /**
   * This is the same object as rootView, because bind casts the passed view once for each
   * parameter.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ChangePasswordAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton changePasswordButton, @NonNull ToolbarBinding changePasswordToolbar,
      @NonNull TextInputEditText confirmPassword,
      @NonNull MarianaTextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText currentPassword,
      @NonNull MarianaTextInputLayout currentPasswordLayout,
      @NonNull MarianaProgressBar loadingWheel, @NonNull TextInputEditText newPassword,
      @NonNull MarianaTextInputLayout newPasswordLayout, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordToolbar = changePasswordToolbar;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPassword = currentPassword;
    this.currentPasswordLayout = currentPasswordLayout;
    this.loadingWheel = loadingWheel;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root. Attaching
    // stays false here and is done by hand below, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_password_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ChangePasswordAccountBinding bind(@NonNull View rootView) {
    // Each lookup sets this first, so when the block is left early it holds the id of the first
    // view not found.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the exception
    // below. Reaching the end of the block always returns.
    missingId: {
      id = R.id.button_change_password;
      // The cast assumes the view with this id is a MarianaButton. A view of another type throws
      // ClassCastException, not the missing-view error.
      MarianaButton changePasswordButton = ((MarianaButton) ViewBindings.findChildViewById(rootView, id));
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_password_toolbar;
      View changePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordToolbar == null) {
        break missingId;
      }
      // The found view is wrapped by ToolbarBinding.bind rather than stored as a plain View.
      ToolbarBinding binding_changePasswordToolbar = ToolbarBinding.bind(changePasswordToolbar);

      id = R.id.confirm_password;
      TextInputEditText confirmPassword = ((TextInputEditText) ViewBindings.findChildViewById(rootView, id));
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      MarianaTextInputLayout confirmPasswordLayout = ((MarianaTextInputLayout) ViewBindings.findChildViewById(rootView, id));
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.current_password;
      TextInputEditText currentPassword = ((TextInputEditText) ViewBindings.findChildViewById(rootView, id));
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_layout;
      MarianaTextInputLayout currentPasswordLayout = ((MarianaTextInputLayout) ViewBindings.findChildViewById(rootView, id));
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ((MarianaProgressBar) ViewBindings.findChildViewById(rootView, id));
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ((TextInputEditText) ViewBindings.findChildViewById(rootView, id));
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      MarianaTextInputLayout newPasswordLayout = ((MarianaTextInputLayout) ViewBindings.findChildViewById(rootView, id));
      if (newPasswordLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ChangePasswordAccountBinding((ConstraintLayout) rootView, changePasswordButton,
          binding_changePasswordToolbar, confirmPassword, confirmPasswordLayout, currentPassword,
          currentPasswordLayout, loadingWheel, newPassword, newPasswordLayout, root);
    }
    // getResourceName turns the numeric id into its full resource name. For example, an absent
    // loading wheel yields a message ending in id/loading_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
