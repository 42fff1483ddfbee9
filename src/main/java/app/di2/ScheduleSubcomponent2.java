package app.di2;

import hi.b_2;
import ui.locationselect.LocationSelectDialogFragment;

/**
 * Subcomponent bound to LocationSelectDialogFragment; it declares no members of its own.
 */
public interface ScheduleSubcomponent2 extends b_2<LocationSelectDialogFragment> {
  interface Factory extends b_2.a_2<LocationSelectDialogFragment> {
  }
}
