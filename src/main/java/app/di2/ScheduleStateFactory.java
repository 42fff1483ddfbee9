/*
 * Supplies a ChangePasswordView from MarketingSettingsModule.provideMarketingSettingsPresenter,
 * given the MarketingSettingsFragment from its provider. get resolves the fragment and calls the
 * static provideScheduleState. PurchaseFragmentFactory draws on the same module and fragment type
 * to supply the Fragment binding.
 */
package app.di2;

import app.account.ChangePasswordView;
import app.account.MarketingSettingsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleStateFactory implements Factory<ChangePasswordView> {
    private final MarketingSettingsModule module;
    private final Provider<MarketingSettingsFragment> provider;

    public ScheduleStateFactory(MarketingSettingsModule module, Provider<MarketingSettingsFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ScheduleStateFactory create(MarketingSettingsModule module, Provider<MarketingSettingsFragment> provider) {
        return new ScheduleStateFactory(module, provider);
    }

    public static ChangePasswordView provideScheduleState(MarketingSettingsModule instance, MarketingSettingsFragment fragment) {
        // A null presenter throws NullPointerException here and never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideMarketingSettingsPresenter(fragment));
    }

    @Override
    public ChangePasswordView get() {
        return provideScheduleState(this.module, this.provider.get());
    }
}
