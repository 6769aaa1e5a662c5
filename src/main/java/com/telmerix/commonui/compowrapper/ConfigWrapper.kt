/*
 * Copies five text styles from the current Material theme into a FontPack, resolves AppConfig from
 * Koin by type, and calls content once with both packed together.
 */
package com.telmerix.commonui.compowrapper

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import org.koin.compose.koinInject

/** Runs content with the theme's text styles and the app settings bound in Koin. */
@Composable
fun ConfigWrapper(content: @Composable (ConfigPack) -> Unit) {
    val typography = MaterialTheme.typography
    val fontPack = FontPack(
        h6 = typography.h6,
        subtitle1 = typography.subtitle1,
        body2 = typography.body2,
        caption = typography.caption,
        button = typography.button,
    )
    content(ConfigPack(LookPack(fontPack), koinInject()))
}
