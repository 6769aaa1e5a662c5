package com.telmerix.madslots.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmerix.madslots.R
import com.telmerix.presentation.navigation.ActionDispatch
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
        TopAppBar(
            title = { Text(stringResource(title)) },
            navigationIcon = {
                val barContent = LocalContentColor.current
                TextButton(onClick = { dispatch.popBackstack() }, colors = ButtonDefaults.textButtonColors(contentColor = barContent)) {
                    Text(stringResource(R.string.back))
                }
            },
        )
        Column(
            Modifier.fillMaxSize().then(if (scroll) Modifier.verticalScroll(rememberScrollState()).padding(16.dp) else Modifier),
            content = content,
        )
    }
}
