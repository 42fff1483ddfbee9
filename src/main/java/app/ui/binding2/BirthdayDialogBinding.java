/*
 * Wraps the dialog_fragment_birthday layout so callers reach its root frame and five child views
 * as typed final fields instead of repeated lookups. inflate builds the view tree and passes it to
 * bind, while bind alone can wrap a tree that already exists. Both paths end in the private
 * constructor, so an instance exists only once every child has been found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Wrapper class for accessing views in dialog_fragment_birthday.xml using ViewBinding
 */
public final class BirthdayDialogBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the passed view to FrameLayout,
   * so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView birthdayBodyCopy;

  @NonNull
  public final AppCompatImageView birthdayImage;

  @NonNull
  public final MarianaButton birthdayOpenButton;

  @NonNull
  public final TextView birthdayTitleCopy;

  @NonNull
  public final KonfettiView konfettiView;

  private BirthdayDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView birthdayBodyCopy,
      @NonNull AppCompatImageView birthdayImage, @NonNull MarianaButton birthdayOpenButton,
      @NonNull TextView birthdayTitleCopy, @NonNull KonfettiView konfettiView) {
    this.rootView = rootView;
    this.birthdayBodyCopy = birthdayBodyCopy;
    this.birthdayImage = birthdayImage;
    this.birthdayOpenButton = birthdayOpenButton;
    this.birthdayTitleCopy = birthdayTitleCopy;
    this.konfettiView = konfettiView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while parent still supplies layout parameters. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view not found. The order is birthday_body_copy, birthday_image,
    // birthday_open_button, birthday_title_copy, konfetti_view.
    missingId: {
      id = R.id.birthday_body_copy;
      TextView birthdayBodyCopy = ViewBindings.findChildViewById(rootView, id);
      if (birthdayBodyCopy == null) {
        break missingId;
      }

      id = R.id.birthday_image;
      AppCompatImageView birthdayImage = ViewBindings.findChildViewById(rootView, id);
      if (birthdayImage == null) {
        break missingId;
      }

      id = R.id.birthday_open_button;
      MarianaButton birthdayOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdayOpenButton == null) {
        break missingId;
      }

      id = R.id.birthday_title_copy;
      TextView birthdayTitleCopy = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitleCopy == null) {
        break missingId;
      }

      id = R.id.konfetti_view;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      return new BirthdayDialogBinding((FrameLayout) rootView, birthdayBodyCopy, birthdayImage,
          birthdayOpenButton, birthdayTitleCopy, konfettiView);
    }
    // getResourceName turns the integer id into its full resource name; for example, a missing
    // birthday_image yields a message ending in ":id/birthday_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
