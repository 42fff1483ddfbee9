/*
 * Declares the subcomponent that injects a TabBarBottomSheet from three modules.
 */
package app.di2;

import app.navigation2.TabBarBottomSheet;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {TabBarBottomSheetModule.class, FragmentHostModule.class, NavigatorModule.class})
public interface ClassDetailSubcomponent extends AndroidInjector<TabBarBottomSheet> {

    // create binds the given bottom sheet into a new subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabBarBottomSheet> {

    }

}
