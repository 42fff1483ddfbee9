/*
 * Button color options, each mapped to a distinct integer code.
 */
package button

enum class ButtonColor(val color: Int) {
    ACCENT(0),

    GRAY(1),

    PRIMARY(2),

    THIN_GRAY(3),

    DYNAMIC(4)
}
