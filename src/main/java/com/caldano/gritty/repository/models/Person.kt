package com.caldano.gritty.repository.models

/**
 * Who a class is booked for: the member or a guest.
 */
enum class Person {
    SELF,
    GUEST,
}
