package com.caldano.gritty.repository.models

/**
 * Order of a reservation list, by class start time; queryParam is the value of the "ordering"
 * query parameter.
 */
enum class ReservationOrder(val queryParam: String) {
    CLASS_START_TIME_ASC("class_session__start_datetime"),
    CLASS_START_TIME_DESC("-class_session__start_datetime"),
}
