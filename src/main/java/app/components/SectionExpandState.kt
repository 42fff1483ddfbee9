/*
 * Lists the two states a section can be in: expanded or collapsed.
 */
package app.components

enum class SectionExpandState {
    EXPANDED, COLLAPSED
}
