/*
 * Converts loosely typed string fields from API models into Compose rendering values and sealed
 * UiComponent types. toProcessedContent passes a nullable Content to the icon, size, color and
 * shape mappers. Each mapper falls back to a default on null or unknown input, so even a null
 * Content yields a complete ProcessedContent. Component.toUiComponent dispatches on the component
 * name. For unmatched names it builds a row through toRowUiComponent, which throws on unknown
 * names instead of falling back. Every function logs a trace call before doing its work.
 */
package app.core

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import app.tracing.Logger
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.caldano.gritty.api.models.Component
import com.caldano.gritty.api.models.Content
import com.caldano.gritty.api.models.ProcessedContent
import com.caldano.gritty.api.models.RowComponent
import com.caldano.gritty.api.models.UiComponent
import com.caldano.homelifestyleclub.R

fun toProcessedContent(content: Content?): ProcessedContent {
    Logger.instance.logTrace()
    return ProcessedContent(
        icon = toIconResId(content?.type),
        size = Modifier.toSizeModifier(content?.size),
        iconColor = toIconColor(content?.iconColor),
        backgroundColor = toBackgroundColor(content?.backgroundColor),
        shape = toIconShape(content?.iconShape)
    )
}

/**
 * Matching ignores case, so "Thumbs_Up" gives the thumbs-up icon, while null or "star" gets the
 * megaphone.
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
 * Unlike the icon, shape and size mappers, this match is case-sensitive, so "Base_Color_Green_50"
 * falls through to Color.Unspecified.
 */
fun toBackgroundColor(backgroundColor: String?): Color {
    Logger.instance.logTrace()
    return when (backgroundColor) {
        "base_color_green_50" -> ColorPalette.green50
        "base_color_yellow_50" -> ColorPalette.yellow50
        "base_color_red_50" -> ColorPalette.red50
        else -> Color.Unspecified
    }
}

/**
 * Uses the same case-sensitive matching as toBackgroundColor, but for the 500 shades.
 */
fun toIconColor(iconColor: String?): Color {
    Logger.instance.logTrace()
    return when (iconColor) {
        "base_color_green_500" -> ColorPalette.green500
        "base_color_yellow_500" -> ColorPalette.yellow500
        "base_color_red_500" -> ColorPalette.red500
        else -> Color.Unspecified
    }
}

/**
 * A null or unrecognized shape falls back to OutlineShape.
 */
fun toIconShape(iconShape: String?): Shape {
    Logger.instance.logTrace()
    return when (iconShape?.lowercase()) {
        "square" -> RoundedCornerShape(Dimens.iconCornerRadius)
        "circle" -> CircleShape
        else -> OutlineShape()
    }
}

/**
 * The result is applied to the receiver, so it chains onto an existing modifier. The else branch
 * repeats "small", so null or unknown sizes render at iconSizeSmall.
 */
fun Modifier.toSizeModifier(size: String?): Modifier {
    Logger.instance.logTrace()
    return when (size?.lowercase()) {
        "small" -> this.size(Dimens.iconSizeSmall)
        "medium" -> this.size(Dimens.iconSizeMedium)
        "large" -> this.size(Dimens.iconSizeLarge)
        else -> this.size(Dimens.iconSizeSmall)
    }
}

/**
 * The style comes from the button's content type. A null content or type yields Emphasis.NONE.
 */
fun UiComponent.ButtonComponent.toButtonStyle(): Emphasis {
    Logger.instance.logTrace()
    return when (content?.type?.lowercase()) {
        "primary" -> Emphasis.PRIMARY
        "secondary" -> Emphasis.SECONDARY
        else -> Emphasis.NONE
    }
}

/**
 * Any other type, including null, renders as DESCRIPTION.
 */
fun UiComponent.TextComponent.toTextStyle(): TextStyle {
    Logger.instance.logTrace()
    return when (content?.type?.lowercase()) {
        "header" -> TextStyle.HEADER
        "subheader" -> TextStyle.SUB_HEADER
        else -> TextStyle.DESCRIPTION
    }
}

fun Component.toUiComponent(): UiComponent {
    Logger.instance.logTrace()
    return when (component) {
        "badges" -> UiComponent.BadgesComponent(badges = badges)
        "button" -> UiComponent.ButtonComponent(content = content, action = action)
        "text" -> UiComponent.TextComponent(content = content)
        "rich_text" -> UiComponent.RichTextComponent(content = content)
        "progress_bar" -> UiComponent.ProgressBarComponent(progressBar = progressBar)
        else -> {
            // componentRow is only consulted when the name matched nothing above. A "button" that
            // also carries a componentRow still becomes a ButtonComponent.
            if (componentRow != null) {
                UiComponent.RowComponents(components = componentRow.map { it.toRowUiComponent() })
            } else {
                // An unrecognized top-level component is returned as a value rather than thrown,
                // unlike unknown row entries.
                UiComponent.UnknownComponent("Unknown component type: $component")
            }
        }
    }
}

fun RowComponent.toRowUiComponent(): UiComponent {
    Logger.instance.logTrace()
    // Rows accept only text, rich_text and icon. Any other name throws IllegalArgumentException,
    // which escapes the map in toUiComponent and aborts building the whole row.
    return when (component) {
        "text" -> UiComponent.TextComponent(content = content)
        "rich_text" -> UiComponent.RichTextComponent(content = content)
        "icon" -> UiComponent.IconComponent(content = content)
        else -> throw IllegalArgumentException("Unknown row component type: $component")
    }
}
