package app.di2;

import app.checkout.PaymentMethodsFragment;
import hi.b_2;

/**
 * Ties b_2 and its nested a_2 to PaymentMethodsFragment; declares no members.
 */
public interface ReservationFragmentInjector extends b_2<PaymentMethodsFragment> {

    interface Factory extends b_2.a_2<PaymentMethodsFragment> {
    }
}
