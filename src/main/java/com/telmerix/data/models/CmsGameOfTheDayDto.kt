package com.telmerix.data.models

/** CMS game of the day widget. */
data class CmsGameOfTheDayDto(
    val id: String? = null,
    val title: String? = null,
    val game: CmsGameRefDto = CmsGameRefDto(),
    val image: String = "",
)

/** Reference to a game. */
data class CmsGameRefDto(
    val gameId: String? = null,
    val vendorId: String? = null,
)
