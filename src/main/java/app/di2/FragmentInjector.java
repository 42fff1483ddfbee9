package app.di2;

import hi.b_2;
import schedule.ClassHistoryFragment;

/**
 * Ties b_2 and its nested a_2 to ClassHistoryFragment; declares no members.
 */
public interface FragmentInjector extends b_2<ClassHistoryFragment> {
    interface Factory extends b_2.a_2<ClassHistoryFragment> {
    }
}
