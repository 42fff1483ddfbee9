/*
 * Builds a trace message from the token's string form, made only when invoked.
 */
package app.repository

import com.caldano.gritty.api.models.EphemeralToken

class EphemeralTokenMapLogger(private val token: EphemeralToken) : Function0<String> {
   override fun invoke(): String {
      return "map: ephemeralToken=" + this.token;
   }
}
