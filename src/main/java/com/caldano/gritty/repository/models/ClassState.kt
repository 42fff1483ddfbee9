package com.caldano.gritty.repository.models

/**
 * What a class offers the current user, from the user's own booking first and then the class
 * status (see app.display.getClassState).
 */
enum class ClassState {
    RESERVE,
    WAITLISTED,
    RESERVED,
    GUEST_RESERVED,
    WAITLIST_ONLY,
    WAITLIST_FULL,
    CLASS_FULL,
}
