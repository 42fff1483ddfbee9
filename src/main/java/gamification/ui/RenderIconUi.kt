/*
 * Draws an icon inside a box whose background colour and shape come from the processed content.
 * The box takes its size from that content when it carries a real shape, and a fixed small size
 * otherwise; hasShape makes that choice.
 */
package gamification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import app.core.OutlineShape
import app.core.toProcessedContent
import app.tracing.Logger
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
fun RenderIconUi(iconComponent: UiComponent.IconComponent, modifier: Modifier) {
  Logger.logProvide()
  val processedContent = toProcessedContent(iconComponent.content)
  // For example, a null shape or an OutlineShape gives the fixed size16 box.
  val shapeModifier = if (hasShape(processedContent.shape)) { processedContent.size } else {
    Modifier.size(Dimens.size16)
  }
  Box(
    modifier = modifier
      .background(
        color = processedContent.backgroundColor,
        shape = processedContent.shape)
      .then(shapeModifier),
    contentAlignment = Alignment.Center) {
    val content = processedContent.icon
    // The icon reuses the caller's modifier, is padded, sits at the box's end edge and has no
    // content description.
    Icon(
      painter = painterResource(id = content),
      contentDescription = null,
      modifier = modifier
        .padding(Dimens.iconPadding)
        .align(Alignment.CenterEnd),
      tint = processedContent.iconColor)
  }
}

/**
 * Whether [shape] is set and is not exactly an [OutlineShape].
 */
fun hasShape(shape: Shape?): Boolean {
  Logger.logProvide()
  return when {
    shape == null -> false
    // The class is compared exactly, so a subclass of OutlineShape still counts as a shape.
    shape.javaClass == OutlineShape::class.java -> false
    else -> true
  }
}
