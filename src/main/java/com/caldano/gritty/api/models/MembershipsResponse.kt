/*
 * Wraps the list of membership responses that toMembershipList converts.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

data class MembershipsResponse(
        val results: List<MembershipResponse>
) { init { Logger.logConstruct() } }
