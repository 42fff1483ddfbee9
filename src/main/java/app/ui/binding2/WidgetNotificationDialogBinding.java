/*
 * Binds the widget-notification dialog layout. inflate creates the views under a ConstraintLayout
 * root and calls bind, which finds a preview image, three text views and a close button by ID and
 * stores them in final fields. The lookups run in a fixed order and stop at the first view not
 * found, and the thrown NullPointerException names that view's ID. Callers reach the views through
 * the public fields and the root through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.homelifestyleclub.R;

public final class WidgetNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageWidgetPreview;

  @NonNull
  public final TextView textWidgetNotificationDescription;

  @NonNull
  public final TextView textWidgetNotificationSteps;

  @NonNull
  public final TextView textWidgetNotificationTitle;

  @NonNull
  public final MarianaButton widgetNotificationClose;

  private WidgetNotificationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageWidgetPreview,
      @NonNull TextView textWidgetNotificationDescription,
      @NonNull TextView textWidgetNotificationSteps,
      @NonNull TextView textWidgetNotificationTitle,
      @NonNull MarianaButton widgetNotificationClose) {
    this.rootView = rootView;
    this.imageWidgetPreview = imageWidgetPreview;
    this.textWidgetNotificationDescription = textWidgetNotificationDescription;
    this.textWidgetNotificationSteps = textWidgetNotificationSteps;
    this.textWidgetNotificationTitle = textWidgetNotificationTitle;
    this.widgetNotificationClose = widgetNotificationClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value while the parent still provides layout
    // parameters. The manual addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fragment_widget_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNotificationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early is the only way to reach the throw below. id then holds the
    // ID whose lookup returned null.
    missingId: {
      id = R.id.image_widget_preview;
      AppCompatImageView imageWidgetPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageWidgetPreview == null) {
        break missingId;
      }

      id = R.id.text_widget_notification_description;
      TextView textWidgetNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetNotificationDescription == null) {
        break missingId;
      }

      id = R.id.text_widget_notification_steps;
      TextView textWidgetNotificationSteps = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetNotificationSteps == null) {
        break missingId;
      }

      id = R.id.text_widget_notification_title;
      TextView textWidgetNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetNotificationTitle == null) {
        break missingId;
      }

      // Example: if only the close button is missing, the four earlier lookups pass and id ends as
      // R.id.widget_notification_close, which the message below reports.
      id = R.id.widget_notification_close;
      MarianaButton widgetNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (widgetNotificationClose == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of another type throws
      // ClassCastException here rather than earlier.
      return new WidgetNotificationDialogBinding((ConstraintLayout) rootView,
          imageWidgetPreview, textWidgetNotificationDescription, textWidgetNotificationSteps,
          textWidgetNotificationTitle, widgetNotificationClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
