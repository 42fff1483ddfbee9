package app.di2;

import com.caldano.gritty.ui.reserve.ReserveFlowActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects members into ReserveFlowActivity.
 */
@Subcomponent
public interface ReserveFlowInjector extends AndroidInjector<ReserveFlowActivity> {
    /**
     * Creates that injector for a given activity instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ReserveFlowActivity> {
    }
}
