/*
 * Binds dialog_fragment_compliance_recyclerview, giving typed access to its ConstraintLayout root,
 * a loading wheel, a button, a title and a RecyclerView. bind runs the id lookups in a fixed order
 * and builds the binding only if every one returns a view; inflate inflates the layout first and
 * then calls bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

/**
 * Wrapper class for accessing views in dialog_fragment_compliance_recyclerview.xml using ViewBinding
 */
public final class ComplianceSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MarianaButton sheetButton;

  /**
   * A second name for rootView; both fields point at the layout's outermost view.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final RecyclerView sheetRecyclerview;

  @NonNull
  public final MaterialTextView sheetTitle;

  private ComplianceSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MarianaButton sheetButton,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull RecyclerView sheetRecyclerview,
      @NonNull MaterialTextView sheetTitle) {
    this.rootView = rootView;
    this.loadingWheel = loadingWheel;
    this.sheetButton = sheetButton;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.sheetRecyclerview = sheetRecyclerview;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplianceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. Attaching is then
    // done by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_compliance_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplianceSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // written before every lookup so that it identifies the failing one: if loading_wheel is
    // present but sheet_button is not, id holds the sheet_button id at the break.
    missingId: {
      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.sheet_button;
      MarianaButton sheetButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.sheet_recyclerview;
      RecyclerView sheetRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sheetRecyclerview == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      MaterialTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new ComplianceSheetBinding((ConstraintLayout) rootView, loadingWheel, sheetButton,
          sheetConstraintLayout, sheetRecyclerview, sheetTitle);
    }
    // Builds the exception message from the resource's full name, so the message shows which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
