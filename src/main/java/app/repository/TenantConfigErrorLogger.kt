/*
 * Supplies the fixed text logged with a tenant-config failure.
 */
package app.repository

object TenantConfigErrorLogger : Function0<String> {
   override fun invoke(): String {
      return "emit(ApiState.Error<TenantConfig>(null, ex))";
   }
}
