/*
 * Exposes an AboutFragment as a plain Fragment binding via AboutModule.provideAboutFragment. get
 * resolves the fragment from its provider and calls the static provideFragment, which throws
 * NullPointerException if the module returns null. SettingsStateFactory uses the same module for
 * the ResultListener binding.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.AboutFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFragmentFactory implements Factory<Fragment> {
    private final AboutModule module;
    private final Provider<AboutFragment> provider;

    public SettingsFragmentFactory(AboutModule module, Provider<AboutFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Fragment provideFragment(AboutModule instance, AboutFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideAboutFragment(fragment));
    }

    public static SettingsFragmentFactory create(AboutModule module, Provider<AboutFragment> provider) {
        return new SettingsFragmentFactory(module, provider);
    }

    @Override
    public Fragment get() {
        return provideFragment(this.module, this.provider.get());
    }
}
