/*
 * Declares a module-free subcomponent that injects a TodayClassWidget; it relies only on parent
 * bindings and @Inject constructors.
 */
package app.di2;

import com.caldano.gritty.widgets.TodayClassWidget;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TodayClassWidgetSubcomponent extends AndroidInjector<TodayClassWidget> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TodayClassWidget> {
    }

}
