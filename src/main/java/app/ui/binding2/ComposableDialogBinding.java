/*
 * Binds fragment_composable_dialog: a ConstraintLayout root holding a swipe-to-refresh container,
 * a RecyclerView, a loading wheel and four text views for the title, subtitle, ok and cancel
 * labels. Callers either use inflate, which creates the tree and passes it to bind, or call bind
 * on a tree inflated elsewhere. bind checks seven ids one after another, and the private
 * constructor runs only when every lookup returned a view, so each view field of a binding is
 * non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

/**
 * Wrapper class for accessing views in fragment_composable_dialog.xml using ViewBinding
 */
public final class ComposableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  /**
   * The same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout dialogRootConstraintLayout;

  @NonNull
  public final SwipeRefreshLayout dialogSwipeToRefresh;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView textDialogCancel;

  @NonNull
  public final MaterialTextView textDialogOk;

  @NonNull
  public final MaterialTextView textDialogSubtitle;

  @NonNull
  public final MaterialTextView textDialogTitle;

  private ComposableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogRecyclerview,
      @NonNull ConstraintLayout dialogRootConstraintLayout,
      @NonNull SwipeRefreshLayout dialogSwipeToRefresh, @NonNull MarianaProgressBar loadingWheel,
      @NonNull MaterialTextView textDialogCancel, @NonNull MaterialTextView textDialogOk,
      @NonNull MaterialTextView textDialogSubtitle, @NonNull MaterialTextView textDialogTitle) {
    this.rootView = rootView;
    this.dialogRecyclerview = dialogRecyclerview;
    this.dialogRootConstraintLayout = dialogRootConstraintLayout;
    this.dialogSwipeToRefresh = dialogSwipeToRefresh;
    this.loadingWheel = loadingWheel;
    this.textDialogCancel = textDialogCancel;
    this.textDialogOk = textDialogOk;
    this.textDialogSubtitle = textDialogSubtitle;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The view is added to parent afterwards only if
    // attachToParent is true, and with a null parent that step throws.
    View root = inflater.inflate(R.layout.fragment_composable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposableDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break always leads to the exception below, while finishing it returns
    // a binding. Ids are checked in the order dialog_recyclerview, dialog_swipe_to_refresh,
    // loading_wheel, text_dialog_cancel, text_dialog_ok, text_dialog_subtitle, text_dialog_title,
    // so only the first missing one is reported.
    missingId: {
      id = R.id.dialog_recyclerview;
      RecyclerView dialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      // The root needs no search, so id is not updated here. It still holds dialog_recyclerview,
      // which did resolve, and the next lookup overwrites it before any further break.
      ConstraintLayout dialogRootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_swipe_to_refresh;
      SwipeRefreshLayout dialogSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.text_dialog_cancel;
      MaterialTextView textDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (textDialogCancel == null) {
        break missingId;
      }

      id = R.id.text_dialog_ok;
      MaterialTextView textDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (textDialogOk == null) {
        break missingId;
      }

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

      return new ComposableDialogBinding((ConstraintLayout) rootView, dialogRecyclerview,
          dialogRootConstraintLayout, dialogSwipeToRefresh, loadingWheel, textDialogCancel,
          textDialogOk, textDialogSubtitle, textDialogTitle);
    }
    // For example, a layout lacking text_dialog_ok reaches here with id equal to the
    // text_dialog_ok id, giving a message that ends in ":id/text_dialog_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
