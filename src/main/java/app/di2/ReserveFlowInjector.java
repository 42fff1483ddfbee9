package app.di2;

import com.caldano.gritty.ui.reserve.ReserveFlowActivity;
import dagger.android.AndroidInjector;

/**
 * Injects members into ReserveFlowActivity.
 */
public interface ReserveFlowInjector extends AndroidInjector<ReserveFlowActivity> {
    /**
     * Creates that injector for a given activity instance.
     */
    interface Builder extends AndroidInjector.Factory<ReserveFlowActivity> {
    }
}
