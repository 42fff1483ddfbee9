/*
 * Unchecked exception that carries a message and an optional cause.
 */
package errors

class MessageException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
