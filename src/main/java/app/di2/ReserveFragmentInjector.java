package app.di2;

import com.caldano.gritty.ui.reserve.ClassDetailFragment;
import hi.b_2;

/**
 * Ties b_2 and its nested a_2 to ClassDetailFragment; declares no members.
 */
public interface ReserveFragmentInjector extends b_2<ClassDetailFragment> {
    interface Factory extends b_2.a_2<ClassDetailFragment> {
    }
}
