/*
 * Emphasis levels, each carrying a string value.
 */
package app.core

enum class Emphasis(val value: String) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    NONE("")
}
