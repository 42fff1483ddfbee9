package app.di2;

import app.navigation2.TabBarBottomSheet;
import injector.AndroidInjector;

/**
 * Injects the members of TabBarBottomSheet.
 */
public interface ClassDetailSubcomponent extends AndroidInjector<TabBarBottomSheet> {

    /**
     * Factory that creates this injector for one TabBarBottomSheet.
     */
    interface Factory extends AndroidInjector.Factory<TabBarBottomSheet> {

    }

}
