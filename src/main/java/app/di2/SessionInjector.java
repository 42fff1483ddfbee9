/*
 * Declares the dagger.android subcomponent that injects ReviewsSettingFragment with seven modules,
 * including ReviewsSettingProvider; the Builder binds the fragment passed to create so those
 * modules can use it.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.ReviewsSettingFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ReviewsSettingProvider.class, ReviewsSettingFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface SessionInjector extends AndroidInjector<ReviewsSettingFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ReviewsSettingFragment> { }
}
