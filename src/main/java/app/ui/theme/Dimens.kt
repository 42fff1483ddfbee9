/*
 * Holds the app's dp sizes: a raw scale named by its value, then semantic names reusing that scale
 * for spacing, icons, progress bars and badge separators.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val size0 = 0.dp
    val size06 = 0.6.dp
    val size1 = 1.dp
    val size2 = 2.dp
    val size3 = 3.dp
    val size4 = 4.dp
    val size5 = 5.dp
    val size7 = 7.dp
    val size8 = 8.dp
    /**
     * The only negative entry; Compose's padding modifier rejects negative values, so this fits
     * offsets rather than padding.
     */
    val sizeNeg8 = -8.dp
    val size10 = 10.dp
    val size12 = 12.dp
    val size16 = 16.dp
    val size18 = 18.dp
    val size20 = 20.dp
    val size24 = 24.dp
    val size28 = 28.dp
    val size32 = 32.dp
    val size36 = 36.dp
    val size40 = 40.dp
    val size48 = 48.dp
    val size56 = 56.dp
    val size58 = 58.dp
    val size62 = 62.dp
    val size72 = 72.dp
    val size80 = 80.dp
    val size96 = 96.dp
    val size90 = 90.dp
    val size100 = 100.dp
    val size130 = 130.dp
    val size120 = 120.dp
    val size125 = 125.dp
    val size140 = 140.dp
    val size160 = 160.dp
    val size178 = 178.dp
    val size180 = 180.dp
    val size200 = 200.dp

    /**
     * Semantic names alias the scale, so several share one value: verticalPadding and
     * progressBarHeight are both 8.dp, and iconPadding, iconCornerRadius and progressCornerRadius
     * are 4.dp.
     */
    val componentSpacing = size8
    val horizontalPadding = size16
    val verticalPadding = size8
    val iconPadding = size4
    val iconCornerRadius = size4
    val iconSizeSmall = size24
    val iconSizeMedium = size32
    val iconSizeLarge = size40
    val progressTopPadding = size8
    val progressBarHeight = size8
    val progressCornerRadius = size4
    val badgeSeparatorHeight = size24
    val badgeDashWidth = size8
    val badgeDashHeight = size2
}
