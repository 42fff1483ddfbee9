/*
 * Holds typed references to the views of a bottom navigation row whose root is a LinearLayout:
 * five image actions and five icon layouts. The static bind method is the only way to get an
 * instance. It looks each child up by resource id in a fixed order, and only when all ten are
 * found does it pass them to the private constructor, which stores them in final fields. A failed
 * lookup becomes a NullPointerException naming that id, so a caller gets either a complete binding
 * or an exception, never a partial one.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.homelifestyleclub.R;

public final class BottomNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountAction;

  @NonNull
  public final LinearLayout accountIconLayout;

  @NonNull
  public final ImageView buyAction;

  @NonNull
  public final LinearLayout buyIconLayout;

  @NonNull
  public final LinearLayout fifthTabIconLayout;

  @NonNull
  public final ImageView homeAction;

  @NonNull
  public final LinearLayout homeIconLayout;

  @NonNull
  public final ImageView reserveAction;

  @NonNull
  public final LinearLayout scheduleIconLayout;

  @NonNull
  public final ImageView webAction;

  /**
   * Does no checks of its own. It is private so that only bind, which null-checks every view
   * first, can create instances.
   */
  private BottomNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView accountAction,
      @NonNull LinearLayout accountIconLayout, @NonNull ImageView buyAction,
      @NonNull LinearLayout buyIconLayout, @NonNull LinearLayout fifthTabIconLayout,
      @NonNull ImageView homeAction, @NonNull LinearLayout homeIconLayout,
      @NonNull ImageView reserveAction, @NonNull LinearLayout scheduleIconLayout,
      @NonNull ImageView webAction) {
    this.rootView = rootView;
    this.accountAction = accountAction;
    this.accountIconLayout = accountIconLayout;
    this.buyAction = buyAction;
    this.buyIconLayout = buyIconLayout;
    this.fifthTabIconLayout = fifthTabIconLayout;
    this.homeAction = homeAction;
    this.homeIconLayout = homeIconLayout;
    this.reserveAction = reserveAction;
    this.scheduleIconLayout = scheduleIconLayout;
    this.webAction = webAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout. Its cast happens only at the return, after all ten lookups,
   * so a missing child is reported as a NullPointerException before a wrong root type could throw
   * ClassCastException.
   */
  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label gives every failed check one shared exit to the error code after the block. At the
    // moment of the break, id still holds the id that was just tried.
    missingId: {
      // Lookup order decides the message. If both home_action and web_action are absent, the
      // search breaks at home_action, the sixth lookup, and web_action is never checked.
      id = R.id.account_action;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another class under this id throws ClassCastException rather than breaking out.
      ImageView accountAction = ViewBindings.findChildViewById(rootView, id);
      if (accountAction == null) {
        break missingId;
      }

      id = R.id.account_icon_layout;
      LinearLayout accountIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountIconLayout == null) {
        break missingId;
      }

      id = R.id.buy_action;
      ImageView buyAction = ViewBindings.findChildViewById(rootView, id);
      if (buyAction == null) {
        break missingId;
      }

      id = R.id.buy_icon_layout;
      LinearLayout buyIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyIconLayout == null) {
        break missingId;
      }

      id = R.id.fifth_tab_icon_layout;
      LinearLayout fifthTabIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthTabIconLayout == null) {
        break missingId;
      }

      id = R.id.home_action;
      ImageView homeAction = ViewBindings.findChildViewById(rootView, id);
      if (homeAction == null) {
        break missingId;
      }

      id = R.id.home_icon_layout;
      LinearLayout homeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeIconLayout == null) {
        break missingId;
      }

      id = R.id.reserve_action;
      ImageView reserveAction = ViewBindings.findChildViewById(rootView, id);
      if (reserveAction == null) {
        break missingId;
      }

      id = R.id.schedule_icon_layout;
      LinearLayout scheduleIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIconLayout == null) {
        break missingId;
      }

      id = R.id.web_action;
      ImageView webAction = ViewBindings.findChildViewById(rootView, id);
      if (webAction == null) {
        break missingId;
      }

      return new BottomNavBinding((LinearLayout) rootView, accountAction, accountIconLayout,
          buyAction, buyIconLayout, fifthTabIconLayout, homeAction, homeIconLayout, reserveAction,
          scheduleIconLayout, webAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
