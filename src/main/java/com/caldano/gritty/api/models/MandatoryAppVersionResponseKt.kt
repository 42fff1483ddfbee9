/*
 * Maps the API response to the repository model, copying its four fields in order.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.MandatoryAppVersion

fun MandatoryAppVersionResponse.toMandatoryAppVersion(): MandatoryAppVersion =
    MandatoryAppVersion(id, appName, appVersion, isMandatory)
