/*
 * Supplies the fixed text logged with an account-creation failure.
 */
package app.repository

object CreateAccountErrorLogger : Function0<String> {
   override fun invoke(): String {
      return "emit(ApiState.Error(null, ex))";
   }
}
