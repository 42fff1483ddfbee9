package button

/**
 * what the style of the button is
 */
enum class ButtonStyle(val colorStyle: Int) {
    /**
     * Values step by ten, leaving them apart from ButtonColor values.
     */
    PRIMARY(10),

    SECONDARY(20)
}
