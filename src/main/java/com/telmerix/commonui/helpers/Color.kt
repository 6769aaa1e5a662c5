/*
 * Resolves a colour resource id to a Compose Color for the current configuration.
 */
package com.telmerix.commonui.helpers

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

@Composable
fun color(@ColorRes color: Int): Color = colorResource(color)
