package app.di2;

import com.caldano.gritty.widgets.TodayClassWidget;
import injector.AndroidInjector;

/**
 * Injects the members of a TodayClassWidget instance.
 */
public interface TodayClassWidgetSubcomponent extends AndroidInjector<TodayClassWidget> {

    /**
     * Factory creating this injector for one TodayClassWidget.
     */
    interface Factory extends AndroidInjector.Factory<TodayClassWidget> {
    }

}
