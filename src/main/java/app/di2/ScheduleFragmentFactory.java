/*
 * Exposes a PersonalInformationFragment as a plain Fragment binding by passing it through
 * PersonalInformationModule.providePersonalInformationFragment. create stores the module and the
 * provider. get resolves the fragment and delegates to the static provideFragment.
 * ScheduleStateProviderFactory uses the same module and fragment type for the ViewRenderer
 * binding.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.PersonalInformationFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleFragmentFactory implements Factory<Fragment> {
    private final PersonalInformationModule module;
    private final Provider<PersonalInformationFragment> provider;

    public ScheduleFragmentFactory(PersonalInformationModule module, Provider<PersonalInformationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ScheduleFragmentFactory create(PersonalInformationModule module, Provider<PersonalInformationFragment> provider) {
        return new ScheduleFragmentFactory(module, provider);
    }

    /**
     * Fails when providePersonalInformationFragment returns null, so the bound Fragment is never
     * null.
     */
    public static Fragment provideFragment(PersonalInformationModule instance, PersonalInformationFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.providePersonalInformationFragment(fragment));
    }

    @Override
    public Fragment get() {
        // Asks the provider anew on every call and stores no result.
        return provideFragment(this.module, this.provider.get());
    }
}
