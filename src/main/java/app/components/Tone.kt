/*
 * Two-value tone choice: accent or gray.
 */
package app.components

enum class Tone {
    ACCENT, GRAY
}
