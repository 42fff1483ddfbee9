/*
 * Models the UI components a response can describe as a closed set of variants. Most variants
 * carry nullable payloads; RowComponents holds a non-null list of nested components, and
 * UnknownComponent holds only a message string.
 */
package com.caldano.gritty.api.models

sealed class UiComponent {

    data class TextComponent(
        val content: Content?,
    ) : UiComponent()

    data class RichTextComponent(
        val content: Content?,
    ) : UiComponent()

    data class IconComponent(
        val content: Content?,
    ) : UiComponent()

    data class ButtonComponent(
        val content: Content?,
        val action: Action?,
    ) : UiComponent()

    data class RowComponents(
        val components: List<UiComponent>,
    ) : UiComponent()

    data class ProgressBarComponent(
        val progressBar: ProgressBar?,
    ) : UiComponent()

    data class BadgesComponent(
        val badges: List<Badges>?,
    ) : UiComponent()

    data class UnknownComponent(
        val message: String,
    ) : UiComponent()
}
