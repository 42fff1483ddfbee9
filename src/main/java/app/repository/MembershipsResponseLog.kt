/*
 * Debug message for a memberships response, built from its string form when invoked.
 */
package app.repository

import com.caldano.gritty.api.models.MembershipsResponse

internal class MembershipsResponseLog(private val response: MembershipsResponse) : () -> String {
    override fun invoke() = "map: MembershipsResponse=$response"
}
