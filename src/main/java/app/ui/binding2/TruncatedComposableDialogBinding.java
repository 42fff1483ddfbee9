/*
 * Stores the views of a ConstraintLayout-rooted dialog layout holding a RecyclerView, a
 * NestedScrollView, a title and a subtitle. inflate produces the tree and passes it to bind. bind
 * looks up the four views by id in a fixed order and exposes the root twice, through getRoot and
 * as container. A missing id throws an exception carrying that view's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.homelifestyleclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TruncatedComposableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  /**
   * Typed as NestedScrollView, so the view carrying this id must be a NestedScrollView or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView dialogSwipeToRefresh;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView textDialogSubtitle;

  @NonNull
  public final MaterialTextView textDialogTitle;

  private TruncatedComposableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogRecyclerview, @NonNull NestedScrollView dialogSwipeToRefresh,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView textDialogSubtitle,
      @NonNull MaterialTextView textDialogTitle) {
    this.rootView = rootView;
    this.dialogRecyclerview = dialogRecyclerview;
    this.dialogSwipeToRefresh = dialogSwipeToRefresh;
    this.container = container;
    this.textDialogSubtitle = textDialogSubtitle;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruncatedComposableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; parent, if given, only supplies
    // layout params until the optional addView.
    View root = inflater.inflate(R.layout.fragment_truncated_composable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast both for container and for the root
   * field.
   */
  @NonNull
  public static TruncatedComposableDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_recyclerview;
      RecyclerView dialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialog_swipe_to_refresh;
      NestedScrollView dialogSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwipeToRefresh == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a wrong root type is reported only if
      // dialog_recyclerview and dialog_swipe_to_refresh were found first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_dialog_subtitle;
      MaterialTextView textDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      MaterialTextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      return new TruncatedComposableDialogBinding((ConstraintLayout) rootView, dialogRecyclerview,
          dialogSwipeToRefresh, container, textDialogSubtitle, textDialogTitle);
    }
    // Example: if text_dialog_title is missing, the three earlier lookups succeed and the message
    // names text_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
