/*
 * Provides building blocks for simple screens: a page frame with a top bar and a back button,
 * static text paragraphs followed by space, and full-width navigation buttons. The back and link
 * buttons act through the injected ActionDispatch, popping the back stack or navigating to an
 * AppScreen. Callers therefore need no navigation code of their own.
 */
package com.telmerix.madslots.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.madslots.R
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import org.koin.compose.koinInject

/** A page with a top bar (its title and a back button) over its content, scrolling unless told not to. */
@Composable
fun PlainPage(
    @StringRes title: Int,
    dispatch: ActionDispatch = koinInject(),
    scroll: Boolean = true,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Column(Modifier.fillMaxSize()) {
        // The back button reads the content color inside the bar, so it matches the bar's own text
        // rather than the default text-button color.
        TopAppBar(
            title = { Text(stringResource(title)) },
            navigationIcon = {
                val barContent = LocalContentColor.current
                TextButton(onClick = { dispatch.popBackstack() }, colors = ButtonDefaults.textButtonColors(contentColor = barContent)) {
                    Text(stringResource(R.string.back))
                }
            },
        )
        // With scroll off, the content gets neither scrolling nor the 16 dp padding and must
        // handle both itself. With scroll on, the padding comes after verticalScroll, so it sits
        // inside the scrolled area and moves with the content.
        Column(
            Modifier.fillMaxSize().then(if (scroll) Modifier.verticalScroll(rememberScrollState()).padding(16.dp) else Modifier),
            content = content,
        )
    }
}

/** One static text of a plain page, with the space that follows it. */
@Composable
fun PageText(@StringRes text: Int, style: TextStyle, centered: Boolean = false) {
    // Only centered text fills the width, because centering needs room to center in. Otherwise the
    // text wraps its content, and a null alignment leaves the style's default.
    GenericText(
        text = stringResource(text),
        modifier = if (centered) Modifier.fillMaxWidth() else Modifier,
        style = style,
        textAlign = if (centered) TextAlign.Center else null,
    )
    // Keeps 8 dp between consecutive texts, and also after the last one.
    Spacer(Modifier.height(8.dp))
}

/** A full-width button of a plain page that opens another screen. */
@Composable
fun PageLink(@StringRes text: Int, screen: AppScreen, style: TextStyle, dispatch: ActionDispatch = koinInject()) {
    Button(onClick = { dispatch.navigateTo(screen) }, modifier = Modifier.fillMaxWidth()) {
        GenericText(text = stringResource(text), style = style)
    }
}
