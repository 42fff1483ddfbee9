package com.caldano.gritty.api.models

import android.content.res.Resources
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.homelifestyleclub.R

/**
 * Without a message from the server, the default cancel confirmation text is used.
 */
fun CancellationPenaltyResponse.toCancellationPenalty(resources: Resources): CancellationPenalty =
    CancellationPenalty(
        isPenaltyCancel,
        message ?: resources.getString(R.string.cancellation_confirm_message)
    )
