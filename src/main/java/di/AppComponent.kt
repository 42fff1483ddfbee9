package di

import android.app.Application
import com.caldano.gritty.GrittyApplication
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component with no modules, so it provides only the bound Application and
 * constructor-injected types.
 */
@Component
interface AppComponent {
    fun inject(app: GrittyApplication)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(app: Application): Builder

        fun build(): AppComponent
    }
}
