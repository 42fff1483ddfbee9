/*
 * Builds a MarianaQueryParam only when there is something to send: a null receiver or an empty
 * list gives null.
 */
@file:JvmName("MarianaQueryParamKt")

package com.caldano.gritty.api.models

import app.tracing.Logger

fun <T: MarianaIdentifiable> T?.toQueryParam(): MarianaQueryParam<T>? {
  Logger.logQuery()
  return this?.let { MarianaQueryParam(it) }
}

fun <T: MarianaIdentifiable>  List<T>.toQueryParam(): MarianaQueryParam<T>? {
  Logger.logQuery()
  return if (this.isNotEmpty()) MarianaQueryParam(this) else null
}
