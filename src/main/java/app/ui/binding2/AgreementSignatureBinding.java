/*
 * Binds the views of the agreement_signature layout to typed, final fields, so callers reach each
 * child without looking it up again. Callers can use inflate, which creates the layout and passes
 * its new root to bind. They can also pass an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed, alphabetical order and builds the binding only when
 * every lookup succeeds. The first missing id stops the lookups and is reported by its resource
 * name in the exception.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldano.gritty.ui.util.marianaviews.MarianaIconButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSignature;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgreementSignatureBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind sets it by casting the view it was given, so
   * that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MarianaTextView agreementClear;

  @NonNull
  public final MarianaTextView agreementConsent;

  @NonNull
  public final View agreementDivider;

  @NonNull
  public final MarianaTextView agreementPerson;

  @NonNull
  public final ConstraintLayout agreementSignAgreementLayout;

  @NonNull
  public final LinearLayout agreementSignAndFinishLayout;

  @NonNull
  public final LinearLayout agreementSignature;

  /**
   * Same object as root: bind fills it by casting rootView rather than by an id lookup, so the top
   * layout is also reachable through a public field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout agreementText;

  @NonNull
  public final View agreementTopDivider;

  @NonNull
  public final ImageView agreementX;

  @NonNull
  public final ImageView agreementXButton;

  /**
   * The field name differs from its id, button_agreement_sign_and_finish; the layout must define
   * the id.
   */
  @NonNull
  public final MarianaIconButton signAndFinishButton;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MarianaTextView signAgreementText;

  @NonNull
  public final ConstraintLayout signatureLayoutBody;

  /**
   * Comes from the_agreement_signature id and is a MarianaSignature. It is separate from
   * agreementSignature, which is a LinearLayout found under agreement_signature.
   */
  @NonNull
  public final MarianaSignature signature;

  /**
   * Private, so instances come only from bind, which passes each view after its null check. The
   * argument order here must match the call at the end of bind.
   */
  private AgreementSignatureBinding(@NonNull ConstraintLayout root,
      @NonNull MarianaTextView agreementClear, @NonNull MarianaTextView agreementConsent,
      @NonNull View agreementDivider, @NonNull MarianaTextView agreementPerson,
      @NonNull ConstraintLayout agreementSignAgreementLayout,
      @NonNull LinearLayout agreementSignAndFinishLayout, @NonNull LinearLayout agreementSignature,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout agreementText,
      @NonNull View agreementTopDivider, @NonNull ImageView agreementX,
      @NonNull ImageView agreementXButton, @NonNull MarianaIconButton signAndFinishButton,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MarianaTextView signAgreementText,
      @NonNull ConstraintLayout signatureLayoutBody, @NonNull MarianaSignature signature) {
    this.root = root;
    this.agreementClear = agreementClear;
    this.agreementConsent = agreementConsent;
    this.agreementDivider = agreementDivider;
    this.agreementPerson = agreementPerson;
    this.agreementSignAgreementLayout = agreementSignAgreementLayout;
    this.agreementSignAndFinishLayout = agreementSignAndFinishLayout;
    this.agreementSignature = agreementSignature;
    this.rootLayout = rootLayout;
    this.agreementText = agreementText;
    this.agreementTopDivider = agreementTopDivider;
    this.agreementX = agreementX;
    this.agreementXButton = agreementXButton;
    this.signAndFinishButton = signAndFinishButton;
    this.loadingWheel = loadingWheel;
    this.signAgreementText = signAgreementText;
    this.signatureLayoutBody = signatureLayoutBody;
    this.signature = signature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AgreementSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. The inflater
    // would return the parent instead of the new view when attaching, so attaching is done by hand
    // below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.agreement_signature, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block while id still holds the
    // id that failed. Reaching the return inside means every view was found.
    missingId: {
      id = R.id.agreement_clear;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when no view has this id. Its result is generic, so a view of another class fails
      // here with ClassCastException rather than returning null.
      MarianaTextView agreementClear = ViewBindings.findChildViewById(rootView, id);
      if (agreementClear == null) {
        break missingId;
      }

      id = R.id.agreement_consent;
      MarianaTextView agreementConsent = ViewBindings.findChildViewById(rootView, id);
      if (agreementConsent == null) {
        break missingId;
      }

      id = R.id.agreement_divider;
      View agreementDivider = ViewBindings.findChildViewById(rootView, id);
      if (agreementDivider == null) {
        break missingId;
      }

      id = R.id.agreement_person;
      MarianaTextView agreementPerson = ViewBindings.findChildViewById(rootView, id);
      if (agreementPerson == null) {
        break missingId;
      }

      id = R.id.agreement_sign_agreement_layout;
      ConstraintLayout agreementSignAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementSignAgreementLayout == null) {
        break missingId;
      }

      id = R.id.agreement_sign_and_finish_layout;
      LinearLayout agreementSignAndFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementSignAndFinishLayout == null) {
        break missingId;
      }

      id = R.id.agreement_signature;
      LinearLayout agreementSignature = ViewBindings.findChildViewById(rootView, id);
      if (agreementSignature == null) {
        break missingId;
      }

      // No lookup here, because the root is this view itself. id keeps its previous value and this
      // step cannot take the missing-view path. A root of another type throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.agreement_text;
      LinearLayout agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.agreement_top_divider;
      View agreementTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (agreementTopDivider == null) {
        break missingId;
      }

      id = R.id.agreement_x;
      ImageView agreementX = ViewBindings.findChildViewById(rootView, id);
      if (agreementX == null) {
        break missingId;
      }

      id = R.id.agreement_x_button;
      ImageView agreementXButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementXButton == null) {
        break missingId;
      }

      id = R.id.button_agreement_sign_and_finish;
      MarianaIconButton signAndFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (signAndFinishButton == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.sign_agreement_text;
      MarianaTextView signAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (signAgreementText == null) {
        break missingId;
      }

      id = R.id.signature_layout_body;
      ConstraintLayout signatureLayoutBody = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayoutBody == null) {
        break missingId;
      }

      id = R.id.the_agreement_signature;
      MarianaSignature signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      // rootView is cast a second time for root, so root and rootLayout refer to the same view.
      return new AgreementSignatureBinding((ConstraintLayout) rootView, agreementClear,
          agreementConsent, agreementDivider, agreementPerson, agreementSignAgreementLayout,
          agreementSignAndFinishLayout, agreementSignature, rootLayout, agreementText,
          agreementTopDivider, agreementX, agreementXButton, signAndFinishButton, loadingWheel,
          signAgreementText, signatureLayoutBody, signature);
    }
    // Reached only through a break. For example, if agreement_clear and agreement_consent are
    // found but agreement_divider is not, id equals R.id.agreement_divider. getResourceName then
    // gives a name in package:id/agreement_divider form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any listed view fails when bind runs, instead of
    // yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
