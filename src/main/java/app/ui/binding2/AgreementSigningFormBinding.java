/*
 * Gives typed access to the views of the agreement signing form layout. inflate builds the layout
 * and passes its root to bind, which looks up each required child by id, wraps the toolbar child
 * in its own binding, and hands everything to the private constructor. Lookups run in a fixed
 * order and the first one that returns null ends bind with an exception naming that id. The root
 * must be a ConstraintLayout, and it doubles as contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaIconButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class AgreementSigningFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout agreementDivider;

  @NonNull
  public final LinearLayout agreementScrollview;

  @NonNull
  public final WebView agreementWebView;

  @NonNull
  public final MarianaIconButton buttonSignAgreement;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  /**
   * A nested binding built from the toolbar child, so the toolbar's inner views are reached
   * through this object rather than through a raw View.
   */
  @NonNull
  public final ToolbarBinding marianaToolbar;

  private AgreementSigningFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout agreementDivider, @NonNull LinearLayout agreementScrollview,
      @NonNull WebView agreementWebView, @NonNull MarianaIconButton buttonSignAgreement,
      @NonNull ConstraintLayout contentLayout, @NonNull MarianaProgressBar loadingWheel,
      @NonNull ToolbarBinding marianaToolbar) {
    this.rootView = rootView;
    this.agreementDivider = agreementDivider;
    this.agreementScrollview = agreementScrollview;
    this.agreementWebView = agreementWebView;
    this.buttonSignAgreement = buttonSignAgreement;
    this.contentLayout = contentLayout;
    this.loadingWheel = loadingWheel;
    this.marianaToolbar = marianaToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementSigningFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout parameters, and inflate returns the layout's own root instead of the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_agreement_signing_form, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementSigningFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // searching for, so the code after the block reports exactly the first absent view.
    missingId: {
      id = R.id.agreement_divider;
      // Searches the descendants of rootView for the id; the result is cast to FrameLayout on
      // assignment, so a view of another type under this id throws ClassCastException instead of
      // yielding null.
      FrameLayout agreementDivider = ViewBindings.findChildViewById(rootView, id);
      if (agreementDivider == null) {
        break missingId;
      }

      id = R.id.agreement_scrollview;
      LinearLayout agreementScrollview = ViewBindings.findChildViewById(rootView, id);
      if (agreementScrollview == null) {
        break missingId;
      }

      id = R.id.agreement_web_view;
      WebView agreementWebView = ViewBindings.findChildViewById(rootView, id);
      if (agreementWebView == null) {
        break missingId;
      }

      id = R.id.button_sign_agreement;
      MarianaIconButton buttonSignAgreement = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignAgreement == null) {
        break missingId;
      }

      // No lookup here: contentLayout is the root itself, so it and rootView are the same object,
      // and a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      View marianaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marianaToolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to be non-null.
      ToolbarBinding binding_marianaToolbar = ToolbarBinding.bind(marianaToolbar);

      return new AgreementSigningFormBinding((ConstraintLayout) rootView, agreementDivider,
          agreementScrollview, agreementWebView, buttonSignAgreement, contentLayout, loadingWheel,
          binding_marianaToolbar);
    }
    // Turns the numeric id into its full resource name, of the form package:id/agreement_divider,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
