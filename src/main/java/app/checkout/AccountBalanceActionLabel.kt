/*
 * Returns one fixed action label whenever invoked, through a delegated lambda.
 */
package app.checkout

class AccountBalanceActionLabel : Function0<String> by { "CheckoutAction.AccountBalanceAction" }
