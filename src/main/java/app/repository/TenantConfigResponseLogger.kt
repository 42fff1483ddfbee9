/*
 * Supplies a log message holding the tenant config response's string form, built each time it is
 * invoked.
 */
package app.repository

import com.caldano.gritty.api.models.TenantConfigResponse

/**
 * A Logger callback
 */
internal class TenantConfigResponseLogger(private val tenantConfigResponse: TenantConfigResponse) : () -> String {

    override fun invoke() = "map: TenantConfigResponse=$tenantConfigResponse"
}
