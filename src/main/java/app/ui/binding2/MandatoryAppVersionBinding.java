/*
 * Gives typed access to the mandatory app version layout: two background images, a logo, title and
 * body text, an action button and five guidelines under a ConstraintLayout root. inflate builds
 * the layout detached and forwards the root to bind. bind resolves each child by id in a fixed
 * order, treats the root itself as contentLayout, and calls the private constructor with all
 * thirteen references. The first lookup that returns null ends bind with a NullPointerException
 * whose message holds that id's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class MandatoryAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundButton;

  @NonNull
  public final AppCompatImageView backgroundTriangle;

  @NonNull
  public final MaterialTextView bodyCopy;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final MarianaButton newVersionButton;

  @NonNull
  public final MaterialTextView titleCopy;

  @NonNull
  public final Guideline topTextGuideline;

  @NonNull
  public final Guideline verticalGuidelineDescriptionEnd;

  @NonNull
  public final Guideline verticalGuidelineDescriptionStart;

  @NonNull
  public final Guideline verticalGuidelineLogoBottom;

  @NonNull
  public final Guideline verticalGuidelineLogoTop;

  private MandatoryAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundButton,
      @NonNull AppCompatImageView backgroundTriangle, @NonNull MaterialTextView bodyCopy,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView mainLogo,
      @NonNull MarianaButton newVersionButton, @NonNull MaterialTextView titleCopy,
      @NonNull Guideline topTextGuideline, @NonNull Guideline verticalGuidelineDescriptionEnd,
      @NonNull Guideline verticalGuidelineDescriptionStart,
      @NonNull Guideline verticalGuidelineLogoBottom, @NonNull Guideline verticalGuidelineLogoTop) {
    this.rootView = rootView;
    this.backgroundButton = backgroundButton;
    this.backgroundTriangle = backgroundTriangle;
    this.bodyCopy = bodyCopy;
    this.contentLayout = contentLayout;
    this.mainLogo = mainLogo;
    this.newVersionButton = newVersionButton;
    this.titleCopy = titleCopy;
    this.topTextGuideline = topTextGuideline;
    this.verticalGuidelineDescriptionEnd = verticalGuidelineDescriptionEnd;
    this.verticalGuidelineDescriptionStart = verticalGuidelineDescriptionStart;
    this.verticalGuidelineLogoBottom = verticalGuidelineLogoBottom;
    this.verticalGuidelineLogoTop = verticalGuidelineLogoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatoryAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MandatoryAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which is what bind
    // requires; a non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_mandatory_app_version, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MandatoryAppVersionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves id set to the missing view;
    // lookups run top to bottom, so only the first absent child is reported even if several are
    // missing.
    missingId: {
      id = R.id.background_button;
      // Searches the descendants of rootView, not rootView itself; the generic result is cast to
      // AppCompatImageView on assignment, so a view of another type here fails with
      // ClassCastException.
      AppCompatImageView backgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.background_triangle;
      AppCompatImageView backgroundTriangle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTriangle == null) {
        break missingId;
      }

      id = R.id.body_copy;
      // Requires a MaterialTextView; a plain TextView under this id passes the lookup but fails
      // the assignment cast.
      MaterialTextView bodyCopy = ViewBindings.findChildViewById(rootView, id);
      if (bodyCopy == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root that is not a ConstraintLayout fails this
      // cast before the remaining children are searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.new_version_button;
      MarianaButton newVersionButton = ViewBindings.findChildViewById(rootView, id);
      if (newVersionButton == null) {
        break missingId;
      }

      id = R.id.title_copy;
      MaterialTextView titleCopy = ViewBindings.findChildViewById(rootView, id);
      if (titleCopy == null) {
        break missingId;
      }

      id = R.id.top_text_guideline;
      // All five guidelines are mandatory: removing any of them from the layout makes bind throw,
      // even though a Guideline only positions other views.
      Guideline topTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTextGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_description_end;
      Guideline verticalGuidelineDescriptionEnd = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineDescriptionEnd == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_description_start;
      Guideline verticalGuidelineDescriptionStart = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineDescriptionStart == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_logo_bottom;
      Guideline verticalGuidelineLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineLogoBottom == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_logo_top;
      Guideline verticalGuidelineLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineLogoTop == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's declared order; the four trailing guideline
      // parameters share one type, so swapping two of them would compile and assign the wrong
      // views.
      return new MandatoryAppVersionBinding((ConstraintLayout) rootView, backgroundButton,
          backgroundTriangle, bodyCopy, contentLayout, mainLogo, newVersionButton, titleCopy,
          topTextGuideline, verticalGuidelineDescriptionEnd, verticalGuidelineDescriptionStart,
          verticalGuidelineLogoBottom, verticalGuidelineLogoTop);
    }
    // Turns the stored int id into a package:id/name string so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
