/*
 * Binds the profile statistics screen, whose CoordinatorLayout root holds a completed-classes
 * count with a share button, four card views with their containers, icons, values and labels,
 * three LinearLayouts, three guidelines, a header logo and two more text views. bind is the only
 * entry point. It makes 30 lookups by resource id in a fixed order, takes one more field from the
 * root itself, and calls the private constructor only when every lookup found a view. The
 * constructor stores the 31 views in public final fields, so they stay fixed for the binding's
 * life. The first absent id ends the search with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

public final class ProfileStatsBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to CoordinatorLayout; displayMain refers to this same
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonShareCompleted;

  @NonNull
  public final MaterialCardView cardViewInstructors;

  @NonNull
  public final MaterialCardView cardViewMemberSince;

  @NonNull
  public final MaterialCardView cardViewMostVisitedStudios;

  @NonNull
  public final MaterialCardView cardViewStudiosVisited;

  /**
   * Unlike the eight stat values below, which are MaterialTextView, this count uses the project's
   * custom text view type, as do textViewWayToGo and wayToGoCircle.
   */
  @NonNull
  public final MarianaTextView classesCompletedCount;

  /**
   * Not found by lookup: bind assigns the root itself here, so this field and rootView are always
   * one view.
   */
  @NonNull
  public final CoordinatorLayout displayMain;

  /**
   * These three layouts, like every field except displayMain, are required. A layout lacking any
   * of them makes bind throw instead of leaving the field empty.
   */
  @NonNull
  public final LinearLayout displayRoot2;

  @NonNull
  public final LinearLayout displayRoot3;

  @NonNull
  public final LinearLayout displayTopHalf;

  /**
   * Guidelines are checked for presence like any other child, so each of the three must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineCards;

  @NonNull
  public final Guideline guidelineHalfScreen;

  @NonNull
  public final Guideline guidelineTopOfScreen;

  /**
   * Declared as AppCompatImageView, not plain ImageView like the three icon fields. A view of
   * another class under this id would throw ClassCastException at its assignment in bind.
   */
  @NonNull
  public final AppCompatImageView imageViewHeaderLogo;

  /**
   * The four containers share one type, so they are easy to swap when passing arguments. Their
   * order in bind and in the constructor must agree.
   */
  @NonNull
  public final ConstraintLayout instructorsTakenContainer;

  @NonNull
  public final ConstraintLayout memberContainer;

  @NonNull
  public final ConstraintLayout mostVistitedContainer;

  @NonNull
  public final ConstraintLayout studiosVisitedContainer;

  /**
   * Typed as ImageView despite its text view prefix, as are the member and studio icon fields;
   * these three hold images, not text.
   */
  @NonNull
  public final ImageView textViewInstructorsIcon;

  @NonNull
  public final MaterialTextView textViewInstructorsTaken;

  @NonNull
  public final MaterialTextView textViewInstructorsTakenLabel;

  @NonNull
  public final ImageView textViewMemberIcon;

  @NonNull
  public final MaterialTextView textViewMemberSinceDate;

  @NonNull
  public final MaterialTextView textViewMemberSinceLabel;

  @NonNull
  public final MaterialTextView textViewMostVisitedStudio;

  @NonNull
  public final MaterialTextView textViewMostVisitedStudioLabel;

  @NonNull
  public final ImageView textViewStudioIcon;

  @NonNull
  public final MaterialTextView textViewStudiosVisited;

  @NonNull
  public final MaterialTextView textViewStudiosVisitedLabel;

  @NonNull
  public final MarianaTextView textViewWayToGo;

  @NonNull
  public final MarianaTextView wayToGoCircle;

  /**
   * Private and unchecked: only bind calls it, after every argument has been found non-null. Eight
   * arguments are MaterialTextView, four MaterialCardView, four ConstraintLayout, three ImageView
   * and three Guideline. Arguments swapped within a type still compile but tie each field to the
   * wrong view, so keep the argument list at the return in bind matched to this one.
   */
  private ProfileStatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonShareCompleted, @NonNull MaterialCardView cardViewInstructors,
      @NonNull MaterialCardView cardViewMemberSince,
      @NonNull MaterialCardView cardViewMostVisitedStudios,
      @NonNull MaterialCardView cardViewStudiosVisited,
      @NonNull MarianaTextView classesCompletedCount, @NonNull CoordinatorLayout displayMain,
      @NonNull LinearLayout displayRoot2, @NonNull LinearLayout displayRoot3,
      @NonNull LinearLayout displayTopHalf, @NonNull Guideline guidelineCards,
      @NonNull Guideline guidelineHalfScreen, @NonNull Guideline guidelineTopOfScreen,
      @NonNull AppCompatImageView imageViewHeaderLogo,
      @NonNull ConstraintLayout instructorsTakenContainer,
      @NonNull ConstraintLayout memberContainer,
      @NonNull ConstraintLayout mostVistitedContainer,
      @NonNull ConstraintLayout studiosVisitedContainer,
      @NonNull ImageView textViewInstructorsIcon,
      @NonNull MaterialTextView textViewInstructorsTaken,
      @NonNull MaterialTextView textViewInstructorsTakenLabel,
      @NonNull ImageView textViewMemberIcon, @NonNull MaterialTextView textViewMemberSinceDate,
      @NonNull MaterialTextView textViewMemberSinceLabel,
      @NonNull MaterialTextView textViewMostVisitedStudio,
      @NonNull MaterialTextView textViewMostVisitedStudioLabel,
      @NonNull ImageView textViewStudioIcon, @NonNull MaterialTextView textViewStudiosVisited,
      @NonNull MaterialTextView textViewStudiosVisitedLabel,
      @NonNull MarianaTextView textViewWayToGo, @NonNull MarianaTextView wayToGoCircle) {
    this.rootView = rootView;
    this.buttonShareCompleted = buttonShareCompleted;
    this.cardViewInstructors = cardViewInstructors;
    this.cardViewMemberSince = cardViewMemberSince;
    this.cardViewMostVisitedStudios = cardViewMostVisitedStudios;
    this.cardViewStudiosVisited = cardViewStudiosVisited;
    this.classesCompletedCount = classesCompletedCount;
    this.displayMain = displayMain;
    this.displayRoot2 = displayRoot2;
    this.displayRoot3 = displayRoot3;
    this.displayTopHalf = displayTopHalf;
    this.guidelineCards = guidelineCards;
    this.guidelineHalfScreen = guidelineHalfScreen;
    this.guidelineTopOfScreen = guidelineTopOfScreen;
    this.imageViewHeaderLogo = imageViewHeaderLogo;
    this.instructorsTakenContainer = instructorsTakenContainer;
    this.memberContainer = memberContainer;
    this.mostVistitedContainer = mostVistitedContainer;
    this.studiosVisitedContainer = studiosVisitedContainer;
    this.textViewInstructorsIcon = textViewInstructorsIcon;
    this.textViewInstructorsTaken = textViewInstructorsTaken;
    this.textViewInstructorsTakenLabel = textViewInstructorsTakenLabel;
    this.textViewMemberIcon = textViewMemberIcon;
    this.textViewMemberSinceDate = textViewMemberSinceDate;
    this.textViewMemberSinceLabel = textViewMemberSinceLabel;
    this.textViewMostVisitedStudio = textViewMostVisitedStudio;
    this.textViewMostVisitedStudioLabel = textViewMostVisitedStudioLabel;
    this.textViewStudioIcon = textViewStudioIcon;
    this.textViewStudiosVisited = textViewStudiosVisited;
    this.textViewStudiosVisitedLabel = textViewStudiosVisitedLabel;
    this.textViewWayToGo = textViewWayToGo;
    this.wayToGoCircle = wayToGoCircle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout, and failures come in a fixed sequence. A missing view
   * among the first six lookups gives a NullPointerException. Otherwise, a root of another type
   * throws ClassCastException at the displayMain cast, before the remaining 24 lookups run.
   */
  @NonNull
  public static ProfileStatsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed check breaks to the shared error path below the block, with id still holding
    // the id just tried.
    missingId: {
      // If card_view_member_since and text_view_way_to_go are both absent, the search stops at
      // card_view_member_since, the third lookup, and the message names only that one.
      id = R.id.button_share_completed;
      // findChildViewById is generic, so the cast to the local's declared type happens on
      // assignment. A view of the wrong class under an id throws ClassCastException rather than
      // breaking out to the message below.
      MarianaButton buttonShareCompleted = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCompleted == null) {
        break missingId;
      }

      id = R.id.card_view_instructors;
      MaterialCardView cardViewInstructors = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInstructors == null) {
        break missingId;
      }

      id = R.id.card_view_member_since;
      MaterialCardView cardViewMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMemberSince == null) {
        break missingId;
      }

      id = R.id.card_view_most_visited_studios;
      MaterialCardView cardViewMostVisitedStudios = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMostVisitedStudios == null) {
        break missingId;
      }

      id = R.id.card_view_studios_visited;
      MaterialCardView cardViewStudiosVisited = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStudiosVisited == null) {
        break missingId;
      }

      id = R.id.classes_completed_count;
      MarianaTextView classesCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (classesCompletedCount == null) {
        break missingId;
      }

      // The root is this view, so it is taken by cast rather than looked up. This is the point
      // where a root that is not a CoordinatorLayout throws, after six successful lookups.
      CoordinatorLayout displayMain = (CoordinatorLayout) rootView;

      id = R.id.display_root2;
      LinearLayout displayRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (displayRoot2 == null) {
        break missingId;
      }

      id = R.id.display_root3;
      LinearLayout displayRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (displayRoot3 == null) {
        break missingId;
      }

      id = R.id.display_top_half;
      LinearLayout displayTopHalf = ViewBindings.findChildViewById(rootView, id);
      if (displayTopHalf == null) {
        break missingId;
      }

      // The three guidelines follow the layouts, each found and null-checked like any other child.
      id = R.id.guideline_cards;
      Guideline guidelineCards = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCards == null) {
        break missingId;
      }

      id = R.id.guideline_half_screen;
      Guideline guidelineHalfScreen = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHalfScreen == null) {
        break missingId;
      }

      id = R.id.guideline_top_of_screen;
      Guideline guidelineTopOfScreen = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOfScreen == null) {
        break missingId;
      }

      id = R.id.image_view_header_logo;
      AppCompatImageView imageViewHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderLogo == null) {
        break missingId;
      }

      id = R.id.instructors_taken_container;
      ConstraintLayout instructorsTakenContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructorsTakenContainer == null) {
        break missingId;
      }

      id = R.id.member_container;
      ConstraintLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.most_vistited_container;
      ConstraintLayout mostVistitedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mostVistitedContainer == null) {
        break missingId;
      }

      id = R.id.studios_visited_container;
      ConstraintLayout studiosVisitedContainer = ViewBindings.findChildViewById(rootView, id);
      if (studiosVisitedContainer == null) {
        break missingId;
      }

      // The remaining thirteen lookups cover the three icons, four values, four labels and the
      // last two text views, one at a time in the same pattern.
      id = R.id.text_view_instructors_icon;
      ImageView textViewInstructorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructorsIcon == null) {
        break missingId;
      }

      id = R.id.text_view_instructors_taken;
      MaterialTextView textViewInstructorsTaken = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructorsTaken == null) {
        break missingId;
      }

      id = R.id.text_view_instructors_taken_label;
      MaterialTextView textViewInstructorsTakenLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructorsTakenLabel == null) {
        break missingId;
      }

      id = R.id.text_view_member_icon;
      ImageView textViewMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberIcon == null) {
        break missingId;
      }

      id = R.id.text_view_member_since_date;
      MaterialTextView textViewMemberSinceDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberSinceDate == null) {
        break missingId;
      }

      id = R.id.text_view_member_since_label;
      MaterialTextView textViewMemberSinceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberSinceLabel == null) {
        break missingId;
      }

      id = R.id.text_view_most_visited_studio;
      MaterialTextView textViewMostVisitedStudio = ViewBindings.findChildViewById(rootView, id);
      if (textViewMostVisitedStudio == null) {
        break missingId;
      }

      id = R.id.text_view_most_visited_studio_label;
      MaterialTextView textViewMostVisitedStudioLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMostVisitedStudioLabel == null) {
        break missingId;
      }

      id = R.id.text_view_studio_icon;
      ImageView textViewStudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudioIcon == null) {
        break missingId;
      }

      id = R.id.text_view_studios_visited;
      MaterialTextView textViewStudiosVisited = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudiosVisited == null) {
        break missingId;
      }

      id = R.id.text_view_studios_visited_label;
      MaterialTextView textViewStudiosVisitedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudiosVisitedLabel == null) {
        break missingId;
      }

      id = R.id.text_view_way_to_go;
      MarianaTextView textViewWayToGo = ViewBindings.findChildViewById(rootView, id);
      if (textViewWayToGo == null) {
        break missingId;
      }

      id = R.id.way_to_go_circle;
      MarianaTextView wayToGoCircle = ViewBindings.findChildViewById(rootView, id);
      if (wayToGoCircle == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned views. rootView and displayMain receive the same
      // object, and the order must match the constructor's parameter list.
      return new ProfileStatsBinding((CoordinatorLayout) rootView, buttonShareCompleted,
          cardViewInstructors, cardViewMemberSince, cardViewMostVisitedStudios,
          cardViewStudiosVisited, classesCompletedCount, displayMain, displayRoot2, displayRoot3,
          displayTopHalf, guidelineCards, guidelineHalfScreen, guidelineTopOfScreen,
          imageViewHeaderLogo, instructorsTakenContainer, memberContainer, mostVistitedContainer,
          studiosVisitedContainer, textViewInstructorsIcon, textViewInstructorsTaken,
          textViewInstructorsTakenLabel, textViewMemberIcon, textViewMemberSinceDate,
          textViewMemberSinceLabel, textViewMostVisitedStudio, textViewMostVisitedStudioLabel,
          textViewStudioIcon, textViewStudiosVisited, textViewStudiosVisitedLabel,
          textViewWayToGo, wayToGoCircle);
    }
    // Turns the numeric id left by the break into its full resource name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
