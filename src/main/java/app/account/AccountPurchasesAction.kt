/*
 * Defines Init, the one action the purchases fragment submits to its state machine.
 */
package app.account

import app.tracing.Logger

sealed class AccountPurchasesAction {
  init {
    Logger.logInfo()
  }

  object Init : AccountPurchasesAction() {
    init {
      Logger.logInfo()
    }
  }
}
