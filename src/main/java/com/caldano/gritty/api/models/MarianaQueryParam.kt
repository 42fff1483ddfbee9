/*
 * Holds either one identifiable resource or a list of them and returns their ids as the query
 * string from toString. The constructor used decides which of resource and resources is set; the
 * other stays null.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

class MarianaQueryParam<T: MarianaIdentifiable> {
  val resource: T?
  val resources: List<T>?

  private val queryParamString: String

    constructor(resource: T) {
    Logger.logConstruct()
        queryParamString = resource.id
        this.resource = resource
        this.resources = null
    }

  override fun toString(): String {
    return queryParamString
  }

    constructor(resources: List<T>) {
    Logger.logConstruct()
        // Comma-separated ids of all resources
        val buff = StringBuilder()
        // For ids a, b and c this builds "a,b,c", with no trailing comma. An empty list builds an
        // empty string.
        resources.forEachIndexed { index, resource ->
            buff.append(resource.id)
            if (index != resources.lastIndex)
                buff.append(",")
        }
        this.queryParamString = buff.toString()
        this.resources = resources
        this.resource = null
    }
}
