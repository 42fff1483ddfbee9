/*
 * Builds a flat map of reporting attributes from a throwable, choosing a branch by exception type.
 * Every branch emits the same five keys, and "error" always equals "error_type". The message joins
 * the throwable's text and extraMessage with a space and drops nulls, so "timeout" and "retry"
 * give "timeout retry", and two nulls give an empty string. "code" is null for the
 * ApiResponseException and fallback branches.
 */
package errorreporting

import app.api.NetworkErrorException
import app.errors.ApiResponseException
import app.errors.GraphQLQueryException

fun Throwable.errors(extraMessage: String?): Map<String, String?> {
    return when (this) {
        is ApiResponseException -> mapOf(
            "error" to errorType,
            "error_type" to errorType,
            "error_stacktrace" to stackTraceToString(),
            "error_message" to listOfNotNull(message, extraMessage).joinToString(" "),
            "code" to null
        )

        is GraphQLQueryException -> mapOf(
            "error" to errorType,
            "error_type" to errorType,
            "error_stacktrace" to stackTraceToString(),
            "error_message" to listOfNotNull(error?.errorMessage ?: message, extraMessage).joinToString(" "),
            "code" to (error?.errorCode ?: errorId.toString())
        )

        is NetworkErrorException -> {
            // If error or its type is null, the class's simple name is used. Only the first 100
            // characters of the message are kept, and extraMessage is added after that cut, so it
            // is never shortened.
            mapOf(
                "error" to (error?.type ?: javaClass.simpleName),
                "error_type" to (error?.type ?: javaClass.simpleName),
                "error_stacktrace" to stackTraceToString(),
                "error_message" to listOfNotNull(
                    (error?.errorMessage ?: message)?.take(100),
                    extraMessage
                ).joinToString(" "),
                "code" to (error?.errorCode ?: errorId.toString())
            )
        }

        else -> mapOf(
            "error" to javaClass.simpleName,
            "error_type" to javaClass.simpleName,
            "error_stacktrace" to stackTraceToString(),
            "error_message" to listOfNotNull(message?.take(100), extraMessage).joinToString(" "),
            "code" to null
        )

    }
}
