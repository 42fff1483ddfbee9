/*
 * Binds a system-maintenance card whose root is a MaterialCardView holding two icons, a title and
 * a description. Only bind is offered, so callers pass a view that is already inflated. bind looks
 * up the four children by id in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.homelifestyleclub.R;

public final class SystemMaintenanceBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the passed view to MaterialCardView, so a view of
   * another type throws ClassCastException.
   */
  private final MaterialCardView rootView;

  public final AppCompatImageView iconSystemMaintenance;

  public final AppCompatImageView iconSystemMaintenanceClose;

  public final MaterialTextView systemMaintenanceDescription;

  public final MaterialTextView systemMaintenanceTitle;

  private SystemMaintenanceBinding(MaterialCardView rootView,
      AppCompatImageView iconSystemMaintenance,
      AppCompatImageView iconSystemMaintenanceClose,
      MaterialTextView systemMaintenanceDescription,
      MaterialTextView systemMaintenanceTitle) {
    this.rootView = rootView;
    this.iconSystemMaintenance = iconSystemMaintenance;
    this.iconSystemMaintenanceClose = iconSystemMaintenanceClose;
    this.systemMaintenanceDescription = systemMaintenanceDescription;
    this.systemMaintenanceTitle = systemMaintenanceTitle;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the card itself, with the four views below it. The search covers the
   * descendants of rootView but never rootView, and returns null when rootView is not a ViewGroup.
   */
  public static SystemMaintenanceBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.icon_system_maintenance;
      AppCompatImageView iconSystemMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (iconSystemMaintenance == null) {
        break missingId;
      }

      id = R.id.icon_system_maintenance_close;
      AppCompatImageView iconSystemMaintenanceClose = ViewBindings.findChildViewById(rootView, id);
      if (iconSystemMaintenanceClose == null) {
        break missingId;
      }

      id = R.id.system_maintenance_description;
      MaterialTextView systemMaintenanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (systemMaintenanceDescription == null) {
        break missingId;
      }

      id = R.id.system_maintenance_title;
      MaterialTextView systemMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemMaintenanceTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor, and the card cast runs only after all four
      // children were found.
      return new SystemMaintenanceBinding((MaterialCardView) rootView, iconSystemMaintenance,
          iconSystemMaintenanceClose, systemMaintenanceDescription, systemMaintenanceTitle);
    }
    // getResourceName maps the failing int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
