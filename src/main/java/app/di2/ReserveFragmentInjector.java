package app.di2;

import com.caldano.gritty.ui.reserve.ClassDetailFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to ClassDetailFragment; declares no members.
 */
@ActivityScoped
@Subcomponent(modules = {ClassDetailModule.class})
public interface ReserveFragmentInjector extends AndroidInjector<ClassDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClassDetailFragment> {
    }
}
