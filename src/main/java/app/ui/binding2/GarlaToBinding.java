/*
 * Holds typed references to every view of the customer-survey layout, fragment_customer_survey,
 * whose root is a LinearLayout. inflate creates that tree and calls bind. bind looks up twenty
 * required descendants by id in a fixed order: a submit button, six chips and a chip group, an
 * image, a comment field, a star rating, an expanded section, a scroll view and several text
 * views. The root is stored twice, as the private rootView returned by getRoot and as the public
 * rootLayout. Any absent id stops bind with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.caldano.gritty.ui.util.marianaviews.FiveStarRatingView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class GarlaToBinding implements ViewBinding {
  /**
   * This is typed LinearLayout so getRoot can return it without a cast. bind throws
   * ClassCastException for a root of any other type.
   */
  private final LinearLayout rootView;

  public final MarianaButton buttonSubmitCsat;

  public final Chip chipCleanliness;

  public final Chip chipFormAssistance;

  /**
   * Each of the six chips has its own field and its own required id, looked up separately from
   * this group.
   */
  public final ChipGroup chipGroupOptionsCsat;

  public final Chip chipInstructorEnergy;

  public final Chip chipMusic;

  public final Chip chipStudioAtmosphere;

  public final Chip chipWorkoutIntensity;

  public final ShapeableImageView csatInstructorImage;

  /**
   * This is set from the root view itself rather than from an id lookup, so it is the same object
   * getRoot returns.
   */
  public final LinearLayout rootLayout;

  public final TextInputEditText edittextCommentCsat;

  public final FiveStarRatingView fiveStarRating;

  public final ConstraintLayout layoutExpandedCsat;

  public final NestedScrollView scrollView;

  /**
   * This is typed TextView. Whatever view carries text_input_layout_comment_csat must be a
   * TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final TextView textInputLayoutCommentCsat;

  public final TextView textInputMaxCharCsat;

  public final TextView textviewAttendedClassDatetime;

  public final TextView textviewCsatQuestion;

  public final TextView textviewImproveCsat;

  public final TextView textviewSkip;

  public final TextView textviewVisibilityCsat;

  /**
   * The constructor is private and only bind calls it. bind passes every reference already checked
   * non-null, and gives rootView and rootLayout the same object.
   */
  private GarlaToBinding(LinearLayout rootView,
      MarianaButton buttonSubmitCsat, Chip chipCleanliness,
      Chip chipFormAssistance, ChipGroup chipGroupOptionsCsat,
      Chip chipInstructorEnergy, Chip chipMusic,
      Chip chipStudioAtmosphere, Chip chipWorkoutIntensity,
      ShapeableImageView csatInstructorImage, LinearLayout rootLayout,
      TextInputEditText edittextCommentCsat, FiveStarRatingView fiveStarRating,
      ConstraintLayout layoutExpandedCsat, NestedScrollView scrollView,
      TextView textInputLayoutCommentCsat, TextView textInputMaxCharCsat,
      TextView textviewAttendedClassDatetime, TextView textviewCsatQuestion,
      TextView textviewImproveCsat, TextView textviewSkip,
      TextView textviewVisibilityCsat) {
    this.rootView = rootView;
    this.buttonSubmitCsat = buttonSubmitCsat;
    this.chipCleanliness = chipCleanliness;
    this.chipFormAssistance = chipFormAssistance;
    this.chipGroupOptionsCsat = chipGroupOptionsCsat;
    this.chipInstructorEnergy = chipInstructorEnergy;
    this.chipMusic = chipMusic;
    this.chipStudioAtmosphere = chipStudioAtmosphere;
    this.chipWorkoutIntensity = chipWorkoutIntensity;
    this.csatInstructorImage = csatInstructorImage;
    this.rootLayout = rootLayout;
    this.edittextCommentCsat = edittextCommentCsat;
    this.fiveStarRating = fiveStarRating;
    this.layoutExpandedCsat = layoutExpandedCsat;
    this.scrollView = scrollView;
    this.textInputLayoutCommentCsat = textInputLayoutCommentCsat;
    this.textInputMaxCharCsat = textInputMaxCharCsat;
    this.textviewAttendedClassDatetime = textviewAttendedClassDatetime;
    this.textviewCsatQuestion = textviewCsatQuestion;
    this.textviewImproveCsat = textviewImproveCsat;
    this.textviewSkip = textviewSkip;
    this.textviewVisibilityCsat = textviewVisibilityCsat;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GarlaToBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false builds layout params from parent without attaching. The
    // explicit addView below then attaches only when asked, and needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.fragment_customer_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GarlaToBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The label marks the error exit. Any break leaves id set to the lookup that failed, while a
    // full pass returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.button_submit_csat;
      // findChildViewById walks the descendants of rootView, not the root itself, and gives null
      // when rootView is not a ViewGroup. The typed local casts the result, so a view of the wrong
      // class fails with ClassCastException.
      MarianaButton buttonSubmitCsat = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitCsat == null) {
        break missingId;
      }

      id = R.id.chip_cleanliness;
      Chip chipCleanliness = ViewBindings.findChildViewById(rootView, id);
      if (chipCleanliness == null) {
        break missingId;
      }

      id = R.id.chip_form_assistance;
      Chip chipFormAssistance = ViewBindings.findChildViewById(rootView, id);
      if (chipFormAssistance == null) {
        break missingId;
      }

      id = R.id.chip_group_options_csat;
      ChipGroup chipGroupOptionsCsat = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOptionsCsat == null) {
        break missingId;
      }

      id = R.id.chip_instructor_energy;
      Chip chipInstructorEnergy = ViewBindings.findChildViewById(rootView, id);
      if (chipInstructorEnergy == null) {
        break missingId;
      }

      id = R.id.chip_music;
      Chip chipMusic = ViewBindings.findChildViewById(rootView, id);
      if (chipMusic == null) {
        break missingId;
      }

      id = R.id.chip_studio_atmosphere;
      Chip chipStudioAtmosphere = ViewBindings.findChildViewById(rootView, id);
      if (chipStudioAtmosphere == null) {
        break missingId;
      }

      id = R.id.chip_workout_intensity;
      Chip chipWorkoutIntensity = ViewBindings.findChildViewById(rootView, id);
      if (chipWorkoutIntensity == null) {
        break missingId;
      }

      id = R.id.csat_instructor_image;
      ShapeableImageView csatInstructorImage = ViewBindings.findChildViewById(rootView, id);
      if (csatInstructorImage == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A root that is not a LinearLayout throws
      // ClassCastException here even if a later id, such as edittext_comment_csat, is missing,
      // because the cast runs first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.edittext_comment_csat;
      TextInputEditText edittextCommentCsat = ViewBindings.findChildViewById(rootView, id);
      if (edittextCommentCsat == null) {
        break missingId;
      }

      id = R.id.five_star_rating;
      FiveStarRatingView fiveStarRating = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarRating == null) {
        break missingId;
      }

      // No view here is optional. If both layout_expanded_csat and textview_skip are absent, the
      // order of checks means the error names layout_expanded_csat.
      id = R.id.layout_expanded_csat;
      ConstraintLayout layoutExpandedCsat = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandedCsat == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_input_layout_comment_csat;
      TextView textInputLayoutCommentCsat = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCommentCsat == null) {
        break missingId;
      }

      id = R.id.text_input_max_char_csat;
      TextView textInputMaxCharCsat = ViewBindings.findChildViewById(rootView, id);
      if (textInputMaxCharCsat == null) {
        break missingId;
      }

      id = R.id.textview_attended_class_datetime;
      TextView textviewAttendedClassDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textviewAttendedClassDatetime == null) {
        break missingId;
      }

      id = R.id.textview_csat_question;
      TextView textviewCsatQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textviewCsatQuestion == null) {
        break missingId;
      }

      id = R.id.textview_improve_csat;
      TextView textviewImproveCsat = ViewBindings.findChildViewById(rootView, id);
      if (textviewImproveCsat == null) {
        break missingId;
      }

      id = R.id.textview_skip;
      TextView textviewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textviewSkip == null) {
        break missingId;
      }

      id = R.id.textview_visibility_csat;
      TextView textviewVisibilityCsat = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityCsat == null) {
        break missingId;
      }

      // The argument order must match the constructor parameter by parameter. The LinearLayout
      // cast repeats the one above, so rootLayout is the same object passed as the first argument.
      return new GarlaToBinding((LinearLayout) rootView, buttonSubmitCsat, chipCleanliness,
          chipFormAssistance, chipGroupOptionsCsat, chipInstructorEnergy, chipMusic,
          chipStudioAtmosphere, chipWorkoutIntensity, csatInstructorImage, rootLayout,
          edittextCommentCsat, fiveStarRating, layoutExpandedCsat, scrollView,
          textInputLayoutCommentCsat, textInputMaxCharCsat, textviewAttendedClassDatetime,
          textviewCsatQuestion, textviewImproveCsat, textviewSkip, textviewVisibilityCsat);
    }
    // getResourceName turns the failing int id into its package:type/entry name. If textview_skip
    // were the one absent, the message would end with id/textview_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
