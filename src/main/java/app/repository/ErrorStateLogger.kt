/*
 * Supplies the fixed label for an error state in log messages.
 */
package app.repository

object ErrorStateLogger : Function0<String> {
   override fun invoke(): String {
      return "ApiState.Error";
   }
}
