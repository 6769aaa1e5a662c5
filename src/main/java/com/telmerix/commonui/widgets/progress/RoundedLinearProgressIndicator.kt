/*
 * Draws a track box with a clipped fill box inside it, sized as a fraction of the width.
 */
package com.telmerix.commonui.widgets.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/** A bar filled to progress (0..1; values outside are drawn at the nearest end), with round ends. */
@Composable
fun RoundedLinearProgressIndicator(
    progress: Double,
    modifier: Modifier = Modifier,
    progressColor: Color,
    trackColor: Color,
) {
    // Corners of 50 percent give semicircular ends at any height.
    val shape = RoundedCornerShape(percent = 50)
    Box(modifier.fillMaxWidth().clip(shape).background(trackColor)) {
        // NaN passes coerceIn unchanged and fillMaxWidth rejects it, so NaN maps to 0. For
        // example, 1.4 gives 1f and -0.2 gives 0f.
        val fraction = if (progress.isNaN()) 0f else progress.toFloat().coerceIn(0f, 1f)
        Box(Modifier.fillMaxHeight().fillMaxWidth(fraction).clip(shape).background(progressColor))
    }
}
