/*
 * Binds the welcome screen layout to typed fields for its labels, images, two buttons, a progress
 * indicator and four Guideline views. A one-argument inflate creates the tree with no parent,
 * while the parent-aware inflate can attach it, and both end in bind. bind resolves fourteen child
 * ids in a fixed order and takes the root itself as constraintContainer. It throws on the first
 * missing id, so an instance exists only when every view was found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appDescriptionLabel;

  @NonNull
  public final AppCompatTextView appNameLabel;

  @NonNull
  public final AppCompatImageView backgroundButton;

  @NonNull
  public final AppCompatImageView backgroundTriangle;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final MarianaButton createAccountButton;

  @NonNull
  public final MarianaProgressBar loadingIndicator;

  @NonNull
  public final MarianaButton loginButton;

  @NonNull
  public final AppCompatImageView marianaLogo;

  /**
   * Guidelines are still required views: bind throws if any of the four is absent from the tree.
   */
  @NonNull
  public final Guideline verticalGuidelineButtonTop;

  @NonNull
  public final Guideline verticalGuidelineDescriptionEnd;

  @NonNull
  public final Guideline verticalGuidelineDescriptionStart;

  @NonNull
  public final Guideline verticalGuidelineLogoTop;

  @NonNull
  public final AppCompatTextView welcomeLabel;

  @NonNull
  public final AppCompatImageView welcomeLogo;

  private WelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appDescriptionLabel, @NonNull AppCompatTextView appNameLabel,
      @NonNull AppCompatImageView backgroundButton,
      @NonNull AppCompatImageView backgroundTriangle,
      @NonNull ConstraintLayout constraintContainer, @NonNull MarianaButton createAccountButton,
      @NonNull MarianaProgressBar loadingIndicator, @NonNull MarianaButton loginButton,
      @NonNull AppCompatImageView marianaLogo,
      @NonNull Guideline verticalGuidelineButtonTop,
      @NonNull Guideline verticalGuidelineDescriptionEnd,
      @NonNull Guideline verticalGuidelineDescriptionStart,
      @NonNull Guideline verticalGuidelineLogoTop, @NonNull AppCompatTextView welcomeLabel,
      @NonNull AppCompatImageView welcomeLogo) {
    this.rootView = rootView;
    this.appDescriptionLabel = appDescriptionLabel;
    this.appNameLabel = appNameLabel;
    this.backgroundButton = backgroundButton;
    this.backgroundTriangle = backgroundTriangle;
    this.constraintContainer = constraintContainer;
    this.createAccountButton = createAccountButton;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
    this.marianaLogo = marianaLogo;
    this.verticalGuidelineButtonTop = verticalGuidelineButtonTop;
    this.verticalGuidelineDescriptionEnd = verticalGuidelineDescriptionEnd;
    this.verticalGuidelineDescriptionStart = verticalGuidelineDescriptionStart;
    this.verticalGuidelineLogoTop = verticalGuidelineLogoTop;
    this.welcomeLabel = welcomeLabel;
    this.welcomeLogo = welcomeLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below by hand, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any attach, so a failed bind can still leave the inflated tree inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // This is updated before every lookup. After an early break it names the first view not found,
    // which the code after the block reports.
    int id;
    missingId: {
      id = R.id.app_description_label;
      // Each cast assumes the view with this id has the declared type. A view of another type
      // throws ClassCastException, which the labeled block does not turn into the missing-view
      // error.
      AppCompatTextView appDescriptionLabel = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (appDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.app_name_label;
      AppCompatTextView appNameLabel = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (appNameLabel == null) {
        break missingId;
      }

      id = R.id.background_button;
      AppCompatImageView backgroundButton = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.background_triangle;
      AppCompatImageView backgroundTriangle = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (backgroundTriangle == null) {
        break missingId;
      }

      // id is not updated for this step. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.create_account_button;
      MarianaButton createAccountButton = ((MarianaButton) ViewBindings.findChildViewById(rootView, id));
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      MarianaProgressBar loadingIndicator = ((MarianaProgressBar) ViewBindings.findChildViewById(rootView, id));
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_button;
      MarianaButton loginButton = ((MarianaButton) ViewBindings.findChildViewById(rootView, id));
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mariana_logo;
      AppCompatImageView marianaLogo = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (marianaLogo == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_button_top;
      Guideline verticalGuidelineButtonTop = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (verticalGuidelineButtonTop == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_description_end;
      Guideline verticalGuidelineDescriptionEnd = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (verticalGuidelineDescriptionEnd == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_description_start;
      Guideline verticalGuidelineDescriptionStart = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (verticalGuidelineDescriptionStart == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_logo_top;
      Guideline verticalGuidelineLogoTop = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (verticalGuidelineLogoTop == null) {
        break missingId;
      }

      id = R.id.welcome_label;
      AppCompatTextView welcomeLabel = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (welcomeLabel == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      AppCompatImageView welcomeLogo = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (welcomeLogo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as constraintContainer.
      return new WelcomeBinding((ConstraintLayout) rootView, appDescriptionLabel, appNameLabel,
          backgroundButton, backgroundTriangle, constraintContainer, createAccountButton,
          loadingIndicator, loginButton, marianaLogo, verticalGuidelineButtonTop,
          verticalGuidelineDescriptionEnd, verticalGuidelineDescriptionStart,
          verticalGuidelineLogoTop, welcomeLabel, welcomeLogo);
    }
    // getResourceName yields the full resource name of the missing id. For example, the name ends
    // in id/welcome_logo if only that image is absent. It is appended to the message of a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
