/*
 * Reformats an Account's birth date with the pattern YYYY-MM-dd, giving null when no birth date is
 * set.
 */
package com.caldano.gritty.repository.models

import app.core.reformatToShortDate

fun Account.getFormattedBirthDate(): String? {
    return birthDate?.reformatToShortDate("YYYY-MM-dd")
}
