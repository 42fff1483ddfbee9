/*
 * Models either no chosen payment or one chosen PaymentOption, and logs each creation in both the
 * base and subclass initialisers.
 */
package app.checkout

import app.tracing.Logger
import com.caldano.gritty.repository.models.PaymentOption

sealed class PaymentSelection {
   init {
      Logger.logInit()
   }

   object Empty : PaymentSelection() {
      init {
         Logger.logInit()
      }
   }

   data class SelectedPayment(val payment: PaymentOption) : PaymentSelection() {
      init {
         Logger.logInit()
      }
   }
}
