/*
 * Builds every error body as an empty map, whatever request, response or error is passed.
 */
package app.errors

import j6.ErrorBuilder
import mk.Request
import mk.Response

class ErrorBodyProvider : ErrorBuilder {

    override fun buildErrorBody(request: Request, response: Response?, error: Throwable?): Map<String, Any> {
        return mapOf()
    }
}
