/*
 * Builds a ClassesCompletedStateMachine through
 * ClassesCompletedModule.provideClassesCompletedPresenter from five dependencies: a
 * CoroutineScope, a DispatcherProvider, a ProfileListener, an AchievementsRepository and a
 * LocationRepository. The constructor and create only keep the Providers. get() resolves each one
 * and passes the values to the static provideViewModel, which forwards them in the same order.
 * Nothing is cached, so every get() returns whatever the module produces for that call.
 */
package app.di2;

import app.account.ClassesCompletedStateMachine;
import app.account.ProfileListener;
import app.core.DispatcherProvider;
import app.repository.AchievementsRepository;
import app.repository.LocationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ScheduleViewModelFactory implements Factory<ClassesCompletedStateMachine> {
    private final ClassesCompletedModule module;
    /**
     * Every source is a Provider rather than a value, so each one is resolved again on each get().
     */
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<DispatcherProvider> schedulerProvider;
    private final Provider<ProfileListener> mapperProvider;
    private final Provider<AchievementsRepository> repositoryProvider;
    private final Provider<LocationRepository> clockProvider;

    /**
     * All five Provider types differ, so misordering arguments to this constructor or to create
     * fails to compile.
     */
    public ScheduleViewModelFactory(ClassesCompletedModule module, Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> schedulerProvider, Provider<ProfileListener> mapperProvider, Provider<AchievementsRepository> repositoryProvider, Provider<LocationRepository> clockProvider) {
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
     * follow provideClassesCompletedPresenter's order, and the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static ClassesCompletedStateMachine provideViewModel(ClassesCompletedModule module, CoroutineScope scope, DispatcherProvider scheduler, ProfileListener mapper, AchievementsRepository repository, LocationRepository clock) {
        // Exceptions thrown by the module, or a NullPointerException for a null result, reach the
        // caller of get() unchanged.
        return Preconditions.checkNotNullFromProvides(module.provideClassesCompletedPresenter(scope, scheduler, mapper, repository, clock));
    }

    /**
     * create resolves nothing, so a failing source is only noticed on the first get().
     */
    public static ScheduleViewModelFactory create(ClassesCompletedModule module, Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> schedulerProvider, Provider<ProfileListener> mapperProvider, Provider<AchievementsRepository> repositoryProvider, Provider<LocationRepository> clockProvider) {
        return new ScheduleViewModelFactory(module, scopeProvider, schedulerProvider, mapperProvider, repositoryProvider, clockProvider);
    }

    @Override
    public ClassesCompletedStateMachine get() {
        // Sources are read left to right, CoroutineScope first and LocationRepository last.
        return provideViewModel(module, this.scopeProvider.get(), this.schedulerProvider.get(), this.mapperProvider.get(), this.repositoryProvider.get(), this.clockProvider.get());
    }
}
