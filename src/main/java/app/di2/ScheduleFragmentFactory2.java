/*
 * Supplies a Fragment by passing a ClassesCompletedFragment to
 * ClassesCompletedModule.provideClassesCompletedFragment. get() resolves the fragment from
 * scheduleProvider and calls the static provideFragment. ScheduleViewModelFactory uses the same
 * module for the state machine.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.ClassesCompletedFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleFragmentFactory2 implements Factory<Fragment> {
    private final ClassesCompletedModule module;
    private final Provider<ClassesCompletedFragment> scheduleProvider;

    public ScheduleFragmentFactory2(ClassesCompletedModule module, Provider<ClassesCompletedFragment> scheduleProvider) {
        this.module = module;
        this.scheduleProvider = scheduleProvider;
    }

    public static Fragment provideFragment(ClassesCompletedModule module, ClassesCompletedFragment schedule) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException, so this
        // binding never yields null.
        return Preconditions.checkNotNullFromProvides(module.provideClassesCompletedFragment(schedule));
    }

    public static ScheduleFragmentFactory2 create(ClassesCompletedModule module, Provider<ClassesCompletedFragment> scheduleProvider) {
        return new ScheduleFragmentFactory2(module, scheduleProvider);
        }

    @Override
    public Fragment get() {
        return provideFragment(module, this.scheduleProvider.get());
    }
}
