package app.di2;

import com.caldano.gritty.MaintenanceModeActivity;
import hi.b_2;

/**
 * Ties b_2 and its nested a_2 to MaintenanceModeActivity; declares no members.
 */
public interface MaintenanceModeActivityInjector extends b_2<MaintenanceModeActivity> {

    interface Factory extends b_2.a_2<MaintenanceModeActivity> {
    }
}
