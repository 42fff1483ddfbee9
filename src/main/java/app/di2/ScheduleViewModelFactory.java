package app.di2;

import app.account.ClassesCompletedStateMachine;
import app.account.ProfileListener;
import app.core.DispatcherProvider;
import app.repository.AchievementsRepository;
import app.repository.LocationRepository;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Produces a ClassesCompletedStateMachine from ClassesCompletedModule and five sources. Each get()
 * reads all five again and calls provideClassesCompletedPresenter again.
 */
public final class ScheduleViewModelFactory implements e_2<ClassesCompletedStateMachine> {
    private final ClassesCompletedModule module;
    private final a_2<p0_2> scopeProvider;
    private final a_2<DispatcherProvider> schedulerProvider;
    private final a_2<ProfileListener> mapperProvider;
    private final a_2<AchievementsRepository> repositoryProvider;
    private final a_2<LocationRepository> clockProvider;

    public ScheduleViewModelFactory(ClassesCompletedModule module, a_2<p0_2> scopeProvider, a_2<DispatcherProvider> schedulerProvider, a_2<ProfileListener> mapperProvider, a_2<AchievementsRepository> repositoryProvider, a_2<LocationRepository> clockProvider) {
        this.module = module;
        this.scopeProvider = scopeProvider;
        this.schedulerProvider = schedulerProvider;
        this.mapperProvider = mapperProvider;
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Arguments are matched by type, not by name. scheduler is the DispatcherProvider, mapper the
     * ProfileListener, repository the AchievementsRepository, clock the LocationRepository. They
     * follow provideClassesCompletedPresenter's order, and the result passes through i_2.e.
     */
    public static ClassesCompletedStateMachine provideViewModel(ClassesCompletedModule module, p0_2 scope, DispatcherProvider scheduler, ProfileListener mapper, AchievementsRepository repository, LocationRepository clock) {
        return i_2.e(module.provideClassesCompletedPresenter(scope, scheduler, mapper, repository, clock));
    }

    public static ScheduleViewModelFactory create(ClassesCompletedModule module, a_2<p0_2> scopeProvider, a_2<DispatcherProvider> schedulerProvider, a_2<ProfileListener> mapperProvider, a_2<AchievementsRepository> repositoryProvider, a_2<LocationRepository> clockProvider) {
        return new ScheduleViewModelFactory(module, scopeProvider, schedulerProvider, mapperProvider, repositoryProvider, clockProvider);
    }

    @Override
    public ClassesCompletedStateMachine get() {
        // Sources are read left to right, p0_2 first and LocationRepository last.
        return provideViewModel(module, this.scopeProvider.get(), this.schedulerProvider.get(), this.mapperProvider.get(), this.repositoryProvider.get(), this.clockProvider.get());
    }
}
