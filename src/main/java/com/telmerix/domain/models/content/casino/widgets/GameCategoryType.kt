/*
 * GameCategory.type always holds one, because that field is not nullable.
 */
package com.telmerix.domain.models.content.casino.widgets

/** Layouts of a game category row. */
enum class GameCategoryType {
    GRID,
    HORIZONTAL_BIG_ICONS,
    HORIZONTAL,
    FEATURED_DOUBLE_ROW,
    UNKNOWN,
}
