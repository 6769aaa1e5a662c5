/*
 * Each constant's tag is the key annotate looks up in spanStyles.
 */
package com.telmerix.commonui.helpers

/** Tags that string resources put around the parts that get a span style, e.g. <bold>…</bold>. */
enum class AnnotatedStringTag(val tag: String) {
    BOLD("bold"),
}
