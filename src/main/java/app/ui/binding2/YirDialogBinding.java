/*
 * Binds the dialog layout with a FrameLayout root. inflate creates the views and passes the root
 * to bind, which finds the confetti view, two texts and two buttons by ID in turn and keeps them
 * in final fields. A missing child stops binding with a NullPointerException that carries the
 * child's resource name. Otherwise getRoot and the public fields expose the bound views.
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

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class YirDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name differs from the layout ID: it is bound from R.id.konfetti_view.
   */
  @NonNull
  public final KonfettiView confettiView;

  @NonNull
  public final TextView yirBodyCopy;

  @NonNull
  public final MarianaButton yirCloseButton;

  @NonNull
  public final MarianaButton yirOpenButton;

  @NonNull
  public final TextView yirTitleCopy;

  private YirDialogBinding(@NonNull FrameLayout rootView, @NonNull KonfettiView confettiView,
      @NonNull TextView yirBodyCopy, @NonNull MarianaButton yirCloseButton,
      @NonNull MarianaButton yirOpenButton, @NonNull TextView yirTitleCopy) {
    this.rootView = rootView;
    this.confettiView = confettiView;
    this.yirBodyCopy = yirBodyCopy;
    this.yirCloseButton = yirCloseButton;
    this.yirOpenButton = yirOpenButton;
    this.yirTitleCopy = yirTitleCopy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YirDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it, not the parent, is returned. It is added afterwards
    // only on request, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_yir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YirDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups store their ID in id first, so a break leaves id on the first missing view. For
    // example, a missing yir_open_button is reported even if yir_title_copy is also absent.
    missingId: {
      id = R.id.konfetti_view;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.yir_body_copy;
      TextView yirBodyCopy = ViewBindings.findChildViewById(rootView, id);
      if (yirBodyCopy == null) {
        break missingId;
      }

      id = R.id.yir_close_button;
      MarianaButton yirCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (yirCloseButton == null) {
        break missingId;
      }

      id = R.id.yir_open_button;
      MarianaButton yirOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (yirOpenButton == null) {
        break missingId;
      }

      id = R.id.yir_title_copy;
      TextView yirTitleCopy = ViewBindings.findChildViewById(rootView, id);
      if (yirTitleCopy == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new YirDialogBinding((FrameLayout) rootView, confettiView, yirBodyCopy,
          yirCloseButton, yirOpenButton, yirTitleCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
