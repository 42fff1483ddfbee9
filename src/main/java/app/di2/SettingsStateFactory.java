/*
 * Supplies a ResultListener by passing the AboutFragment from its provider to
 * AboutModule.provideAboutPresenter. get resolves the fragment on every call and delegates to the
 * static provideSettingsState.
 */
package app.di2;

import app.account.AboutFragment;
import app.account.ResultListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStateFactory implements Factory<ResultListener> {
    private final AboutModule module;
    private final Provider<AboutFragment> provider;

    public SettingsStateFactory(AboutModule module, Provider<AboutFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsStateFactory create(AboutModule module, Provider<AboutFragment> provider) {
        return new SettingsStateFactory(module, provider);
    }

    public static ResultListener provideSettingsState(AboutModule instance, AboutFragment fragment) {
        // checkNotNullFromProvides throws NullPointerException if provideAboutPresenter returns
        // null, so the listener is never injected as null.
        return Preconditions.checkNotNullFromProvides(instance.provideAboutPresenter(fragment));
    }

    @Override
    public ResultListener get() {
        return provideSettingsState(this.module, this.provider.get());
    }
}
