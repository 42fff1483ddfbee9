package com.caldano.gritty.repository.models

/**
 * Class-wide booking status sent by the API; NONE when the class has none of these. Parcels carry
 * the constant by name.
 */
enum class ClassStatus {
    WAITLIST_ONLY,
    WAITLIST_FULL,
    CLASS_FULL,
    NONE,
}
