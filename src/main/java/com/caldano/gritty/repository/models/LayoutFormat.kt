package com.caldano.gritty.repository.models

/**
 * How spots are taken in a class: PAS (pick a spot on the room map), FCFS (first come, first
 * served) or OTHER. Parcels carry the constant by name.
 */
enum class LayoutFormat {
    FCFS,
    PAS,
    OTHER,
}
