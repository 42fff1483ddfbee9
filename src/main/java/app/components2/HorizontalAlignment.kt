/*
 * Side on which an Icon is placed; Icon defaults to END.
 */
package app.components2

enum class HorizontalAlignment {
    START, END
}
