/*
 * Resolves the children of a week strip whose root is itself a DayListView, so callers reach them
 * through fields instead of repeated lookups. Only bind is offered, so the caller must already
 * hold an inflated root. bind looks up the seven date item containers, then the seven day-of-month
 * labels, then the seven day-of-week labels. It either passes all of them to the private
 * constructor or throws naming the first id it could not find. Every field is final and set once,
 * so the binding reflects the view tree as it stood at bind time.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gritty.ui.util.DayListView;
import com.caldano.homelifestyleclub.R;

public final class CalendarWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the one root view for both this field and dayList, so they
   * hold the same object.
   */
  @NonNull
  private final DayListView rootView;

  /**
   * dateItemN, dayOfMonthN and dayOfWeekN share the suffix N only through their matching resource
   * ids; which day each suffix shows is decided wherever these views are filled, not in this
   * class.
   */
  @NonNull
  public final LinearLayout dateItem1;

  @NonNull
  public final LinearLayout dateItem2;

  @NonNull
  public final LinearLayout dateItem3;

  @NonNull
  public final LinearLayout dateItem4;

  @NonNull
  public final LinearLayout dateItem5;

  @NonNull
  public final LinearLayout dateItem6;

  @NonNull
  public final LinearLayout dateItem7;

  /**
   * Refers to the root view itself rather than a child, so changes made through dayList and
   * through getRoot reach the same view.
   */
  @NonNull
  public final DayListView dayList;

  @NonNull
  public final TextView dayOfMonth1;

  @NonNull
  public final TextView dayOfMonth2;

  @NonNull
  public final TextView dayOfMonth3;

  @NonNull
  public final TextView dayOfMonth4;

  @NonNull
  public final TextView dayOfMonth5;

  @NonNull
  public final TextView dayOfMonth6;

  @NonNull
  public final TextView dayOfMonth7;

  @NonNull
  public final TextView dayOfWeek1;

  @NonNull
  public final TextView dayOfWeek2;

  @NonNull
  public final TextView dayOfWeek3;

  @NonNull
  public final TextView dayOfWeek4;

  @NonNull
  public final TextView dayOfWeek5;

  @NonNull
  public final TextView dayOfWeek6;

  @NonNull
  public final TextView dayOfWeek7;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private CalendarWeekBinding(@NonNull DayListView rootView, @NonNull LinearLayout dateItem1,
      @NonNull LinearLayout dateItem2, @NonNull LinearLayout dateItem3,
      @NonNull LinearLayout dateItem4, @NonNull LinearLayout dateItem5,
      @NonNull LinearLayout dateItem6, @NonNull LinearLayout dateItem7,
      @NonNull DayListView dayList, @NonNull TextView dayOfMonth1, @NonNull TextView dayOfMonth2,
      @NonNull TextView dayOfMonth3, @NonNull TextView dayOfMonth4, @NonNull TextView dayOfMonth5,
      @NonNull TextView dayOfMonth6, @NonNull TextView dayOfMonth7, @NonNull TextView dayOfWeek1,
      @NonNull TextView dayOfWeek2, @NonNull TextView dayOfWeek3, @NonNull TextView dayOfWeek4,
      @NonNull TextView dayOfWeek5, @NonNull TextView dayOfWeek6, @NonNull TextView dayOfWeek7) {
    this.rootView = rootView;
    this.dateItem1 = dateItem1;
    this.dateItem2 = dateItem2;
    this.dateItem3 = dateItem3;
    this.dateItem4 = dateItem4;
    this.dateItem5 = dateItem5;
    this.dateItem6 = dateItem6;
    this.dateItem7 = dateItem7;
    this.dayList = dayList;
    this.dayOfMonth1 = dayOfMonth1;
    this.dayOfMonth2 = dayOfMonth2;
    this.dayOfMonth3 = dayOfMonth3;
    this.dayOfMonth4 = dayOfMonth4;
    this.dayOfMonth5 = dayOfMonth5;
    this.dayOfMonth6 = dayOfMonth6;
    this.dayOfMonth7 = dayOfMonth7;
    this.dayOfWeek1 = dayOfWeek1;
    this.dayOfWeek2 = dayOfWeek2;
    this.dayOfWeek3 = dayOfWeek3;
    this.dayOfWeek4 = dayOfWeek4;
    this.dayOfWeek5 = dayOfWeek5;
    this.dayOfWeek6 = dayOfWeek6;
    this.dayOfWeek7 = dayOfWeek7;
  }

  @Override
  @NonNull
  public DayListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, and the error message after the block relies on that.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks to the code after the block,
    // so the constructor is reached only when all twenty-one child lookups succeed.
    missingId: {
      id = R.id.date_item_1;
      // Searches under rootView for the id; a view with this id but of another class fails the
      // assignment with a ClassCastException instead of giving null.
      LinearLayout dateItem1 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem1 == null) {
        break missingId;
      }

      id = R.id.date_item_2;
      LinearLayout dateItem2 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem2 == null) {
        break missingId;
      }

      id = R.id.date_item_3;
      LinearLayout dateItem3 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem3 == null) {
        break missingId;
      }

      id = R.id.date_item_4;
      LinearLayout dateItem4 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem4 == null) {
        break missingId;
      }

      id = R.id.date_item_5;
      LinearLayout dateItem5 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem5 == null) {
        break missingId;
      }

      id = R.id.date_item_6;
      LinearLayout dateItem6 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem6 == null) {
        break missingId;
      }

      id = R.id.date_item_7;
      LinearLayout dateItem7 = ViewBindings.findChildViewById(rootView, id);
      if (dateItem7 == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a DayListView throws
      // ClassCastException, and only after all seven date items were found.
      DayListView dayList = (DayListView) rootView;

      // Lookups stop at the first gap; for example, if text_day_of_month3 is absent, id holds
      // R.id.text_day_of_month3 when the break runs and the later labels are never searched.
      id = R.id.text_day_of_month1;
      TextView dayOfMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth1 == null) {
        break missingId;
      }

      id = R.id.text_day_of_month2;
      TextView dayOfMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth2 == null) {
        break missingId;
      }

      id = R.id.text_day_of_month3;
      TextView dayOfMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth3 == null) {
        break missingId;
      }

      id = R.id.text_day_of_month4;
      TextView dayOfMonth4 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth4 == null) {
        break missingId;
      }

      id = R.id.text_day_of_month5;
      TextView dayOfMonth5 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth5 == null) {
        break missingId;
      }

      id = R.id.text_day_of_month6;
      TextView dayOfMonth6 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth6 == null) {
        break missingId;
      }

      id = R.id.text_day_of_month7;
      TextView dayOfMonth7 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth7 == null) {
        break missingId;
      }

      id = R.id.text_day_of_week1;
      TextView dayOfWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek1 == null) {
        break missingId;
      }

      id = R.id.text_day_of_week2;
      TextView dayOfWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek2 == null) {
        break missingId;
      }

      id = R.id.text_day_of_week3;
      TextView dayOfWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek3 == null) {
        break missingId;
      }

      id = R.id.text_day_of_week4;
      TextView dayOfWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek4 == null) {
        break missingId;
      }

      id = R.id.text_day_of_week5;
      TextView dayOfWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek5 == null) {
        break missingId;
      }

      id = R.id.text_day_of_week6;
      TextView dayOfWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek6 == null) {
        break missingId;
      }

      id = R.id.text_day_of_week7;
      TextView dayOfWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek7 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both casts yield the same
      // object.
      return new CalendarWeekBinding((DayListView) rootView, dateItem1, dateItem2, dateItem3,
          dateItem4, dateItem5, dateItem6, dateItem7, dayList, dayOfMonth1, dayOfMonth2,
          dayOfMonth3, dayOfMonth4, dayOfMonth5, dayOfMonth6, dayOfMonth7, dayOfWeek1, dayOfWeek2,
          dayOfWeek3, dayOfWeek4, dayOfWeek5, dayOfWeek6, dayOfWeek7);
    }
    // Turns the numeric id into its resource name, so the message names the view (such as
    // date_item_3) instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no partial binding is ever returned; callers get either every view or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
