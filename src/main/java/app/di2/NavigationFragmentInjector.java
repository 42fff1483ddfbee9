package app.di2;

import app.checkout.PaymentOptionsFragment;
import hi.b_2;

/**
 * Ties b_2 and its nested a_2 to PaymentOptionsFragment; declares no members.
 */
public interface NavigationFragmentInjector extends b_2<PaymentOptionsFragment> {

    interface Factory extends b_2.a_2<PaymentOptionsFragment> {
    }
}
