/*
 * Binds dialog_fragment_first_time_checkin, exposing its FrameLayout root, header and subheader
 * text views, a divider view and one button. inflate produces the view tree and bind resolves the
 * four children by id. bind returns a binding only if all four are present and otherwise throws,
 * naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

/**
 * Wrapper class for accessing views in dialog_fragment_first_time_checkin.xml using ViewBinding
 */
public final class FirstTimeCheckinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final TextView dialogSubheader;

  /**
   * Typed only as View, so the lookup accepts whatever widget the layout uses for the divider.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final MarianaButton firstTimeCheckinSoundsGoodButton;

  private FirstTimeCheckinBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogHeader,
      @NonNull TextView dialogSubheader, @NonNull View dividerLine,
      @NonNull MarianaButton firstTimeCheckinSoundsGoodButton) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.dialogSubheader = dialogSubheader;
    this.dividerLine = dividerLine;
    this.firstTimeCheckinSoundsGoodButton = firstTimeCheckinSoundsGoodButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root parent-based layout parameters yet returns
    // the root itself. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_first_time_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTimeCheckinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so when a break fires it names that view. The search order
    // is dialog_header, dialog_subheader, divider_line, first_time_checkin_sounds_good_button.
    missingId: {
      id = R.id.dialog_header;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_subheader;
      TextView dialogSubheader = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubheader == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.first_time_checkin_sounds_good_button;
      MarianaButton firstTimeCheckinSoundsGoodButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTimeCheckinSoundsGoodButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout; otherwise
      // ClassCastException is thrown, even though all four lookups succeeded.
      return new FirstTimeCheckinBinding((FrameLayout) rootView, dialogHeader, dialogSubheader,
          dividerLine, firstTimeCheckinSoundsGoodButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
