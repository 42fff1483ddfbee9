/*
 * Unchecked exception wrapper keeping the given throwable as its cause.
 */
package errors

class WrappedThrowable(message: String, cause: Throwable? = null) : RuntimeException(message, cause) {
    /**
     * A null message on the wrapped throwable becomes an empty string.
     */
    constructor(t: Throwable) : this(t.message ?: "", t)
}
