/*
 * Supplies the fixed label for a success state in log messages.
 */
package app.repository

object SuccessStateLogger : Function0<String> {
   override fun invoke(): String {
      return "ApiState.Success";
   }
}
