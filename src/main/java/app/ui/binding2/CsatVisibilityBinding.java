/*
 * Wraps a layout with a LinearLayout root and stores twenty of its descendant views in final
 * fields for callers. inflate creates the tree from the layout resource and passes it to bind.
 * bind looks up each view by id in a fixed order and stops at the first one missing. Only when
 * every lookup succeeds does bind call the private constructor, so every field of a returned
 * binding refers to a real view. By name, the views form three parallel groups, each with a
 * ConstraintLayout, an image, a tick image, a title and a description, plus three dividers, a
 * heading and a done text.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Has no field for the root besides rootView, so getRoot is the only way to reach the
 * LinearLayout.
 */
public final class CsatVisibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three divider fields are typed as plain View, so the lookup accepts any view class
   * carrying those ids and no narrower cast is made.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageviewAnonymous;

  @NonNull
  public final ImageView imageviewPrivate;

  @NonNull
  public final ImageView imageviewPublic;

  /**
   * The tick images are separate views from the option images, one per option group, and bind
   * requires all three to exist.
   */
  @NonNull
  public final ImageView imageviewTickAnonymous;

  @NonNull
  public final ImageView imageviewTickPrivate;

  @NonNull
  public final ImageView imageviewTickPublic;

  /**
   * Each group's ConstraintLayout is found by its own id. The group's title and description text
   * views are also searched from the root, not from inside this layout, so they only need to exist
   * somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout layoutAnonymous;

  @NonNull
  public final ConstraintLayout layoutPrivate;

  @NonNull
  public final ConstraintLayout layoutPublic;

  @NonNull
  public final TextView textviewVisibilityAnonymousDescription;

  @NonNull
  public final TextView textviewVisibilityAnonymousTitle;

  @NonNull
  public final TextView textviewVisibilityDone;

  @NonNull
  public final TextView textviewVisibilityHeading;

  @NonNull
  public final TextView textviewVisibilityPrivateDescription;

  @NonNull
  public final TextView textviewVisibilityPrivateTitle;

  @NonNull
  public final TextView textviewVisibilityPublicDescription;

  @NonNull
  public final TextView textviewVisibilityPublicTitle;

  /**
   * Stores the root and twenty views. The argument order must match the call in bind exactly, and
   * because many parameters share a type, swapping two TextViews or two ImageViews would still
   * compile.
   */
  private CsatVisibilityBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView imageviewAnonymous,
      @NonNull ImageView imageviewPrivate, @NonNull ImageView imageviewPublic,
      @NonNull ImageView imageviewTickAnonymous, @NonNull ImageView imageviewTickPrivate,
      @NonNull ImageView imageviewTickPublic, @NonNull ConstraintLayout layoutAnonymous,
      @NonNull ConstraintLayout layoutPrivate, @NonNull ConstraintLayout layoutPublic,
      @NonNull TextView textviewVisibilityAnonymousDescription,
      @NonNull TextView textviewVisibilityAnonymousTitle,
      @NonNull TextView textviewVisibilityDone, @NonNull TextView textviewVisibilityHeading,
      @NonNull TextView textviewVisibilityPrivateDescription,
      @NonNull TextView textviewVisibilityPrivateTitle,
      @NonNull TextView textviewVisibilityPublicDescription,
      @NonNull TextView textviewVisibilityPublicTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageviewAnonymous = imageviewAnonymous;
    this.imageviewPrivate = imageviewPrivate;
    this.imageviewPublic = imageviewPublic;
    this.imageviewTickAnonymous = imageviewTickAnonymous;
    this.imageviewTickPrivate = imageviewTickPrivate;
    this.imageviewTickPublic = imageviewTickPublic;
    this.layoutAnonymous = layoutAnonymous;
    this.layoutPrivate = layoutPrivate;
    this.layoutPublic = layoutPublic;
    this.textviewVisibilityAnonymousDescription = textviewVisibilityAnonymousDescription;
    this.textviewVisibilityAnonymousTitle = textviewVisibilityAnonymousTitle;
    this.textviewVisibilityDone = textviewVisibilityDone;
    this.textviewVisibilityHeading = textviewVisibilityHeading;
    this.textviewVisibilityPrivateDescription = textviewVisibilityPrivateDescription;
    this.textviewVisibilityPrivateTitle = textviewVisibilityPrivateTitle;
    this.textviewVisibilityPublicDescription = textviewVisibilityPublicDescription;
    this.textviewVisibilityPublicTitle = textviewVisibilityPublicTitle;
  }

  /**
   * Returns the view that was passed to bind, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it, then adds it to parent only on request. parent may
   * be null only when attachToParent is false, since addView is called on it directly.
   */
  @NonNull
  public static CsatVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when present, to generate the root's
    // layout params, so the root keeps its sizing rules when it is added below.
    View root = inflater.inflate(R.layout.fragment_csat_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves all twenty required views under an existing root. A root that is not a LinearLayout
   * fails only at the final cast, after every lookup has passed.
   */
  @NonNull
  public static CsatVisibilityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value survives the break and identifies which
    // lookup failed.
    int id;
    // Lookups run top to bottom, and the first null jumps past the constructor call, so views
    // after it are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imageview_anonymous;
      ImageView imageviewAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAnonymous == null) {
        break missingId;
      }

      id = R.id.imageview_private;
      ImageView imageviewPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrivate == null) {
        break missingId;
      }

      id = R.id.imageview_public;
      ImageView imageviewPublic = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPublic == null) {
        break missingId;
      }

      id = R.id.imageview_tick_anonymous;
      ImageView imageviewTickAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTickAnonymous == null) {
        break missingId;
      }

      id = R.id.imageview_tick_private;
      ImageView imageviewTickPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTickPrivate == null) {
        break missingId;
      }

      id = R.id.imageview_tick_public;
      ImageView imageviewTickPublic = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTickPublic == null) {
        break missingId;
      }

      id = R.id.layout_anonymous;
      ConstraintLayout layoutAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnonymous == null) {
        break missingId;
      }

      id = R.id.layout_private;
      ConstraintLayout layoutPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivate == null) {
        break missingId;
      }

      id = R.id.layout_public;
      ConstraintLayout layoutPublic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublic == null) {
        break missingId;
      }

      id = R.id.textview_visibility_anonymous_description;
      TextView textviewVisibilityAnonymousDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityAnonymousDescription == null) {
        break missingId;
      }

      id = R.id.textview_visibility_anonymous_title;
      TextView textviewVisibilityAnonymousTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityAnonymousTitle == null) {
        break missingId;
      }

      id = R.id.textview_visibility_done;
      TextView textviewVisibilityDone = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityDone == null) {
        break missingId;
      }

      id = R.id.textview_visibility_heading;
      TextView textviewVisibilityHeading = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityHeading == null) {
        break missingId;
      }

      id = R.id.textview_visibility_private_description;
      TextView textviewVisibilityPrivateDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityPrivateDescription == null) {
        break missingId;
      }

      id = R.id.textview_visibility_private_title;
      TextView textviewVisibilityPrivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityPrivateTitle == null) {
        break missingId;
      }

      id = R.id.textview_visibility_public_description;
      TextView textviewVisibilityPublicDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityPublicDescription == null) {
        break missingId;
      }

      id = R.id.textview_visibility_public_title;
      TextView textviewVisibilityPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVisibilityPublicTitle == null) {
        break missingId;
      }

      // A root of the wrong type throws ClassCastException here, not the missing-view exception.
      return new CsatVisibilityBinding((LinearLayout) rootView, divider, divider1, divider2,
          imageviewAnonymous, imageviewPrivate, imageviewPublic, imageviewTickAnonymous,
          imageviewTickPrivate, imageviewTickPublic, layoutAnonymous, layoutPrivate, layoutPublic,
          textviewVisibilityAnonymousDescription, textviewVisibilityAnonymousTitle,
          textviewVisibilityDone, textviewVisibilityHeading, textviewVisibilityPrivateDescription,
          textviewVisibilityPrivateTitle, textviewVisibilityPublicDescription,
          textviewVisibilityPublicTitle);
    }
    // Example: if imageview_tick_private is the only absent view, the seven lookups before it
    // succeed and id equals R.id.imageview_tick_private at the break. getResourceName then yields
    // a name ending in id/imageview_tick_private.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind and inflate never get a
    // null binding back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
