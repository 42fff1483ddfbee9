/*
 * Supplies a ViewRenderer by passing the PersonalInformationFragment from its provider to
 * PersonalInformationModule.providePersonalInformationPresenter. create wraps the module and the
 * provider without touching them. get resolves the fragment and delegates to the static
 * provideScheduleStateProvider, which can also be called directly with a fragment already in hand.
 */
package app.di2;

import app.account.PersonalInformationFragment;
import app.account.ViewRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleStateProviderFactory implements Factory<ViewRenderer> {
    private final PersonalInformationModule module;
    private final Provider<PersonalInformationFragment> provider;

    public ScheduleStateProviderFactory(PersonalInformationModule module, Provider<PersonalInformationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ScheduleStateProviderFactory create(PersonalInformationModule module, Provider<PersonalInformationFragment> provider) {
        return new ScheduleStateProviderFactory(module, provider);
    }

    /**
     * Fails when providePersonalInformationPresenter returns null, so consumers never receive a
     * null renderer.
     */
    public static ViewRenderer provideScheduleStateProvider(PersonalInformationModule instance, PersonalInformationFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.providePersonalInformationPresenter(fragment));
    }

    @Override
    public ViewRenderer get() {
        // Nothing is cached: every call queries the provider and runs the module method again.
        return provideScheduleStateProvider(this.module, this.provider.get());
    }
}
