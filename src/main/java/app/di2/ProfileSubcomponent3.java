package app.di2;

import hi.b_2;
import ui.locationselect.ProfileFragment;

/**
 * Subcomponent bound to ProfileFragment; it declares no members of its own.
 */
public interface ProfileSubcomponent3 extends b_2<ProfileFragment> {
  interface Factory extends b_2.a_2<ProfileFragment> {
  }
}
