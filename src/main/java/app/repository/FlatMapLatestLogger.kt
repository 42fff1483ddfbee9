/*
 * Builds a trace message from an account state's string form, computed only when the function is
 * invoked.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account

class FlatMapLatestLogger(private val state: ApiState<Account>) : Function0<String> {
   override fun invoke(): String {
      return "flatMapLatest: ApiState<Account>=" + this.state;
   }
}
