/*
 * Exposes a MarketingSettingsFragment as a plain Fragment binding through
 * MarketingSettingsModule.provideMarketingSettingsFragment. get resolves the fragment from its
 * provider and calls the static provideFragment. create only stores the module and the provider,
 * so nothing is resolved until get runs.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.MarketingSettingsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PurchaseFragmentFactory implements Factory<Fragment> {
    private final MarketingSettingsModule module;
    private final Provider<MarketingSettingsFragment> provider;

    public PurchaseFragmentFactory(MarketingSettingsModule module, Provider<MarketingSettingsFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PurchaseFragmentFactory create(MarketingSettingsModule module, Provider<MarketingSettingsFragment> provider) {
        return new PurchaseFragmentFactory(module, provider);
    }

    public static Fragment provideFragment(MarketingSettingsModule instance, MarketingSettingsFragment fragment) {
        // NullPointerException is thrown if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideMarketingSettingsFragment(fragment));
    }

    @Override
    public Fragment get() {
        return provideFragment(this.module, this.provider.get());
    }
}
