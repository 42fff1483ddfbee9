/*
 * Four logging levels, NONE through BODY, ordered by declaration.
 */
package logging;

public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
