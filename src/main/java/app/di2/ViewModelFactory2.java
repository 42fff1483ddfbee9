package app.di2;

import androidx.lifecycle.m_2;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;
import schedule.BooleanStateFlow2;

/**
 * Produces a BooleanStateFlow2 from an m_2 and a p0_2 via
 * PersonalInformationModule.providePersonalInformationHelper. The m_2 comes first here, the
 * reverse of StoreProviderFactory.
 */
public final class ViewModelFactory2 implements e_2<BooleanStateFlow2> {
    private final PersonalInformationModule module;
    private final a_2<m_2> lifecycleProvider;
    private final a_2<p0_2> scopeProvider;

    public ViewModelFactory2(PersonalInformationModule module, a_2<m_2> lifecycleProvider, a_2<p0_2> scopeProvider) {
        this.module = module;
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ViewModelFactory2 create(PersonalInformationModule module, a_2<m_2> lifecycleProvider, a_2<p0_2> scopeProvider) {
        return new ViewModelFactory2(module, lifecycleProvider, scopeProvider);
    }

    /**
     * The result of providePersonalInformationHelper passes through i_2.e. The m_2 source is read
     * before the p0_2 source on each call.
     */
    public static BooleanStateFlow2 provideViewModel(PersonalInformationModule module, m_2 lifecycle, p0_2 scope) {
        return i_2.e(module.providePersonalInformationHelper(lifecycle, scope));
    }

    @Override
    public BooleanStateFlow2 get() {
        return provideViewModel(module, this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
