/*
 * Supplies the fixed text logged when tenant-config loading starts.
 */
package app.repository

object TenantConfigLoadingLogger : Function0<String> {
   override fun invoke(): String {
      return "onStart: emit(ApiState.Loading<TenantConfig>(null))";
   }
}
