package app.core

import androidx.compose.foundation.layout.q
import androidx.compose.ui.Modifier
import app.tracing.Logger
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens
import c1.i1_2
import c1.q2_2
import com.caldano.gritty.api.models.Component
import com.caldano.gritty.api.models.Content
import com.caldano.gritty.api.models.ProcessedContent
import com.caldano.gritty.api.models.RowComponent
import com.caldano.gritty.api.models.UiComponent
import com.caldano.homelifestyleclub.R

/**
 * Null content still yields a full result; every field falls back to its default.
 */
fun toProcessedContent(content: Content?): ProcessedContent {
    Logger.instance.logTrace()
    return ProcessedContent(
        iconId = toIconResId(content?.type),
        size = Modifier.toSizeModifier(content?.size),
        iconColor = toIconColor(content?.iconColor),
        backgroundColor = toBackgroundColor(content?.backgroundColor),
        iconShape = toIconShape(content?.iconShape)
    )
}

/**
 * Case-insensitive; unknown or null types show the megaphone icon.
 */
fun toIconResId(type: String?): Int {
    Logger.instance.logTrace()
    return when (type?.lowercase()) {
        "thumbs_up" -> R.drawable.ic_thumbs_up
        "lightning_bolt" -> R.drawable.ic_lightning_bolt
        else -> R.drawable.ic_megaphone
    }
}

/**
 * Keys match exactly, case-sensitive; unknown or null values fall back to the same default as icon
 * color.
 */
fun toBackgroundColor(backgroundColor: String?): Long {
    Logger.instance.logTrace()
    return when (backgroundColor) {
        "base_color_green_50" -> ColorPalette.getGreen50()
        "base_color_yellow_50" -> ColorPalette.getYellow50()
        "base_color_red_50" -> ColorPalette.getRed50()
        else -> i1_2.b.f()
    }
}

fun toIconColor(iconColor: String?): Long {
    Logger.instance.logTrace()
    return when (iconColor) {
        "base_color_green_500" -> ColorPalette.getGreen500()
        "base_color_yellow_500" -> ColorPalette.getYellow500()
        "base_color_red_500" -> ColorPalette.getRed500()
        else -> i1_2.b.f()
    }
}

/**
 * Square uses the shared corner radius; anything else, including null, gets an outline shape.
 */
fun toIconShape(iconShape: String?): q2_2 {
    Logger.instance.logTrace()
    return when (iconShape?.lowercase()) {
        "square" -> e0.g_2.c(Dimens.iconCornerRadius)
        "circle" -> e0.g_2.f()
        else -> OutlineShape()
    }
}

/**
 * Unknown or null sizes fall back to the small size, same as "small".
 */
fun Modifier.toSizeModifier(size: String?): Modifier {
    Logger.instance.logTrace()
    return when (size?.lowercase()) {
        "small" -> q(Dimens.iconSizeSmall)
        "medium" -> q(Dimens.iconSizeMedium)
        "large" -> q(Dimens.iconSizeLarge)
        else -> q(Dimens.iconSizeSmall)
    }
}

/**
 * Unmatched or missing content type gives NONE.
 */
fun UiComponent.ButtonComponent.toButtonStyle(): ButtonStyle {
    Logger.instance.logTrace()
    return when (content?.type?.lowercase()) {
        "primary" -> ButtonStyle.PRIMARY
        "secondary" -> ButtonStyle.SECONDARY
        else -> ButtonStyle.NONE
    }
}

fun UiComponent.TextComponent.toTextStyle(): TextStyle {
    Logger.instance.logTrace()
    return when (content?.type?.lowercase()) {
        "header" -> TextStyle.HEADER
        "subheader" -> TextStyle.SUB_HEADER
        else -> TextStyle.DESCRIPTION
    }
}

/**
 * Component names match exactly; an unknown name with a row list becomes a row, otherwise a
 * placeholder carrying the name.
 */
fun Component.toUiComponent(): UiComponent {
    Logger.instance.logTrace()
    return when (component) {
        "badges" -> UiComponent.BadgesComponent(badges = badges)
        "button" -> UiComponent.ButtonComponent(content = content, action = action)
        "text" -> UiComponent.TextComponent(content = content)
        "rich_text" -> UiComponent.RichTextComponent(content = content)
        "progress_bar" -> UiComponent.ProgressBarComponent(progressBar = progressBar)
        else -> {
            if (componentRow != null) {
                // Each row item is converted strictly, so one unknown row type throws and aborts
                // the whole component.
                UiComponent.RowComponents(rowComponents = componentRow.map { it.toRowUiComponent() })
            } else {
                UiComponent.UnknownComponent("Unknown component type: $component")
            }
        }
    }
}

/**
 * Unlike top-level components, an unknown row type throws IllegalArgumentException instead of
 * returning a placeholder.
 */
fun RowComponent.toRowUiComponent(): UiComponent {
    Logger.instance.logTrace()
    return when (component) {
        "text" -> UiComponent.TextComponent(content = content)
        "rich_text" -> UiComponent.RichTextComponent(content = content)
        "icon" -> UiComponent.IconComponent(content = content)
        else -> throw IllegalArgumentException("Unknown row component type: $component")
    }
}
