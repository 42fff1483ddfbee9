package com.caldano.gritty.api.models

/**
 * The "meta" block of a paged response.
 */
interface ResponseMeta<T> {
    val meta: T
}
