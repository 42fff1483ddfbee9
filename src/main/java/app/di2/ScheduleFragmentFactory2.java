package app.di2;

import androidx.fragment.app.Fragment;
import app.account.ClassesCompletedFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a Fragment by passing a ClassesCompletedFragment through
 * ClassesCompletedModule.provideClassesCompletedFragment. ScheduleViewModelFactory builds its
 * state machine from the same module.
 */
public final class ScheduleFragmentFactory2 implements e_2<Fragment> {
    private final ClassesCompletedModule module;
    private final a_2<ClassesCompletedFragment> scheduleProvider;

    public ScheduleFragmentFactory2(ClassesCompletedModule module, a_2<ClassesCompletedFragment> scheduleProvider) {
        this.module = module;
        this.scheduleProvider = scheduleProvider;
    }

    public static Fragment provideFragment(ClassesCompletedModule module, ClassesCompletedFragment schedule) {
        return i_2.e(module.provideClassesCompletedFragment(schedule));
    }

    public static ScheduleFragmentFactory2 create(ClassesCompletedModule module, a_2<ClassesCompletedFragment> scheduleProvider) {
        return new ScheduleFragmentFactory2(module, scheduleProvider);
        }

    @Override
    public Fragment get() {
        return provideFragment(module, this.scheduleProvider.get());
    }
}
