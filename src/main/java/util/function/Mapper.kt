package util.function

/**
 * Maps a value of type [T] to a value of type [R].
 */
fun interface Mapper<T, R> {
    /**
     * Single abstract method, so callers can pass a lambda as a Mapper.
     */
    fun apply(input: T): R
}
