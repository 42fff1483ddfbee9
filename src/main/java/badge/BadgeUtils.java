/*
 * Attaches, detaches and positions BadgeDrawable objects on views. It also converts a set of
 * badges to and from a parcelable map of their SavedState, keyed by the same ids. Attach and
 * detach choose the host the same way: the badge's custom parent, which shows the badge as its
 * foreground, or else the anchor view's overlay. USE_COMPAT_PARENT is the constant false here, so
 * the overlay path is taken whenever there is no custom parent.
 */
package badge;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.internal.ParcelableSparseArray;

public class BadgeUtils {

  public static final boolean USE_COMPAT_PARENT =  false;

  public static void attachToView(
      BadgeDrawable badgeDrawable,
      View view,
      FrameLayout customBadgeParent) {
    // Bounds and coordinates are set before attaching. The host is then chosen from the badge's
    // own custom parent, not from the argument.
    updateBadgeBounds(badgeDrawable, view, customBadgeParent);
    if (badgeDrawable.getCustomBadgeParent() != null) {
      badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
    } else {
      if (USE_COMPAT_PARENT) {
        throw new IllegalArgumentException("Trying to reference null customBadgeParent");
      }
      view.getOverlay().add(badgeDrawable);
    }
  }

  public static SparseArray<BadgeDrawable> restoreBadges(
      Context context, ParcelableSparseArray badgeSavedStates) {
    SparseArray<BadgeDrawable> out = new SparseArray<>(badgeSavedStates.size());
    // Each saved entry becomes a new drawable under the same id. A null entry aborts the whole
    // restore with an exception.
    for (int i = 0; i < badgeSavedStates.size(); i++) {
      int id = badgeSavedStates.keyAt(i);
      BadgeState.SavedState state = (BadgeState.SavedState) badgeSavedStates.valueAt(i);
      if (state == null) {
        throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
      }
      BadgeDrawable badge = BadgeDrawable.create(context, state);
      out.put(id, badge);
    }
    return out;
  }

  public static ParcelableSparseArray saveBadgeStates(SparseArray<BadgeDrawable> badgeDrawables) {
    ParcelableSparseArray out = new ParcelableSparseArray();
    for (int i = 0; i < badgeDrawables.size(); i++) {
      int id = badgeDrawables.keyAt(i);
      BadgeDrawable badge = badgeDrawables.valueAt(i);
      if (badge == null) {
        throw new IllegalArgumentException("badgeDrawable cannot be null");
      }
      out.put(id, badge.getSavedState());
    }
    return out;
  }

  public static void detachFromView(BadgeDrawable badgeDrawable, View view) {
    if (badgeDrawable == null) {
      return;
    }

    if (USE_COMPAT_PARENT || badgeDrawable.getCustomBadgeParent() != null) {
      badgeDrawable.getCustomBadgeParent().setForeground(null);
    } else {
      view.getOverlay().remove(badgeDrawable);
    }
  }

  public static void updateBadgeBounds(
      BadgeDrawable badgeDrawable,
      View anchorView,
      FrameLayout customBadgeParent) {
    Rect rect = new Rect();
    // The drawing rect is in the anchor's own coordinates, shifted by its scroll position.
    anchorView.getDrawingRect(rect);
    badgeDrawable.setBounds(rect);
    badgeDrawable.updateBadgeCoordinates(anchorView, customBadgeParent);
  }

  public static void setRectFromCenter(
      Rect rect, float centerX, float centerY, float halfWidth, float halfHeight) {
    // The casts truncate toward zero. Example: center (10.7, 5) with half sizes 3 and 2 gives left
    // 7, top 3, right 13, bottom 7.
    rect.set(
        (int) (centerX - halfWidth),
        (int) (centerY - halfHeight),
        (int) (centerX + halfWidth),
        (int) (centerY + halfHeight));
  }
}
