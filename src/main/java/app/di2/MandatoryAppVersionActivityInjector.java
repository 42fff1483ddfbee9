package app.di2;

import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to MandatoryAppVersionActivity; declares no members.
 */
@Subcomponent
public interface MandatoryAppVersionActivityInjector extends AndroidInjector<MandatoryAppVersionActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MandatoryAppVersionActivity> {
    }
}
