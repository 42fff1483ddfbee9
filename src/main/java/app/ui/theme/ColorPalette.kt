/*
 * Central color constants: raw named colors first, then role aliases mapping uses such as text,
 * badges, progress and 50/500 tints onto them.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val Charcoal = Color(0xFF272431)
    val Slate = Color(0xFF6A6D7D)
    val NearBlack = Color(0xFF1C1C1E)
    val LightGray = Color(0xFFC8CACC)
    val PaleGray = Color(0xFFE4E6E9)
    val Green = Color(0xFF03A67D)
    val SilverGray = Color(0xFFC8CACC)
    val Red = Color(0xFFC5000C)
    /**
     * Same literal as Green, just as SilverGray matches LightGray; Color compares by value, so
     * these are equal.
     */
    val Emerald = Color(0xFF03A67D)
    val Yellow = Color(0xFFFFD05C)
    val Blush = Color(0xFFFFEBEC)
    val Mint = Color(0xFFDEEEE5)
    val Cream = Color(0xFFFFF9E8)

    /**
     * Aliases read the raw constants, so changing one raw value recolors every alias built on it.
     */
    val green50 = Mint
    val green500 = Green
    val yellow50 = Cream
    val yellow500 = Yellow
    val red50 = Blush
    val red500 = Red
    val headerTextColor = Charcoal
    val textColor = Slate
    val buttonTextColor = Charcoal
    val activeBadgeColor = Green
    val inactiveBadgeColor = SilverGray
    val progressEmptyColor = PaleGray
    val progressCompleteColor = Emerald
}
