/*
 * Styles tagged parts of string resources for Compose text.
 */
package com.telmerix.commonui.helpers

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * The backreference makes a closing tag match its own name, and the lazy part stops at the nearest
 * close. Tags nested inside a matched part stay as literal text.
 */
private val tagged = Regex("<(\\w+)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL)

/**
 * The formatted string resource, with each <tag>…</tag> part styled by spanStyles[tag]; the tags
 * themselves are dropped, and a tag without a style leaves its text plain.
 */
@Composable
fun annotatedStringResource(
    @StringRes id: Int,
    spanStyles: Map<String, SpanStyle> = emptyMap(),
    vararg formatArgs: Any,
): AnnotatedString = annotate(stringResource(id, *formatArgs), spanStyles)

/**
 * Example: "Win <bold>5</bold> now" gives "Win ", then "5" in the bold style, then " now". An
 * unclosed "<bold>" stays as plain text.
 */
fun annotate(text: String, spanStyles: Map<String, SpanStyle>): AnnotatedString = buildAnnotatedString {
    var last = 0
    tagged.findAll(text).forEach { match ->
        append(text.substring(last, match.range.first))
        val style = spanStyles[match.groupValues[1]]
        if (style != null) withStyle(style) { append(match.groupValues[2]) } else append(match.groupValues[2])
        last = match.range.last + 1
    }
    append(text.substring(last))
}
