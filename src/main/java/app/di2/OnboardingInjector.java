/*
 * Builds the GarlaToBottomSheet injector from six modules, led by GarlaToBottomSheetHostModule;
 * the Builder binds the sheet passed to create so those modules can depend on it.
 */
package app.di2;

import app.ui.RelayProvider;
import garlato.GarlaToBottomSheet;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GarlaToBottomSheet.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {GarlaToBottomSheetHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface OnboardingInjector extends AndroidInjector<GarlaToBottomSheet> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GarlaToBottomSheet> { }
}
