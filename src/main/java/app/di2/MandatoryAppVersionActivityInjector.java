package app.di2;

import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity;
import hi.b_2;

/**
 * Ties b_2 and its nested a_2 to MandatoryAppVersionActivity; declares no members.
 */
public interface MandatoryAppVersionActivityInjector extends b_2<MandatoryAppVersionActivity> {
    interface Factory extends b_2.a_2<MandatoryAppVersionActivity> {
    }
}
